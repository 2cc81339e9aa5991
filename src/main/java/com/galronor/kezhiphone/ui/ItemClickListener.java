/*
 * Click handler for a bookmark row that opens the row's content once storage permission is held.
 * Without read and write storage permission it requests both and leaves the outcome to
 * ShelfCheckConsumer. With permission it opens content that is on the shelf or ordered, and
 * otherwise shows a toast.
 */
package com.galronor.kezhiphone.ui;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.app.GlobalState;

import hc.library.common.utils.PermissionsUtils;

import galronor.netsdk.model.Content;


class ItemClickListener implements View.OnClickListener {

    /**
     * Both fields are package-visible so that ShelfCheckConsumer can repeat the check for the same
     * row.
     */
    final BookMarkDetailActivity.BookMarkAdapter adapter;
    final Content content;

    ItemClickListener(BookMarkDetailActivity.BookMarkAdapter adapter, Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        BookMarkDetailActivity activity = adapter.getHostActivity();
        if (!PermissionsUtils.checkReadWriteStoragePermissions(activity)) {
            PermissionRequester.requestPermissions(activity, GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null
                    , new ShelfCheckConsumer(this));

        } else {
            // Content is openable when it is on the shelf, or when its extend data maps IsOrdered
            // to the string "true".
            if (content.getIsOnShelf() ||
                    (content.getExtendData().containsKey("IsOrdered") &&
                            "true".equals(content.getExtendData().get("IsOrdered")))) {
                ContentOpener.openContent(activity, content, 5, false, false,"");
            } else {
                Toast.makeText(activity, "该资源已下架", Toast.LENGTH_LONG).show();
            }
        }
    }

}
