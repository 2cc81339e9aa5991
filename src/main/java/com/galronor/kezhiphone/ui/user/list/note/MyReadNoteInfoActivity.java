/*
 * Shows the detail screen for a single notebook record. start() puts the Notebook into the
 * launching Intent under the key "notebook". onCreate reads it back under the same key and hands
 * it to a NotebookInfoFragment, which fills the shared simple layout's fragment container. The
 * title is left blank.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.TitleBar1Activity;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.model.Notebook;

/**
 * 笔记本-笔记信息
 */
public class MyReadNoteInfoActivity extends TitleBar1Activity {
    private BaseFragment contentFragment;
    private Notebook notebook;

    public static void start(Activity context, Notebook notebook) {
        Intent starter = new Intent(context, MyReadNoteInfoActivity.class);
        starter.putExtra("notebook", notebook);
        // Unlike MyReadNoteListActivity.start, this passes an extra value 16 to
        // ActivityUtils.start.
        ActivityUtils.start(context, starter, 16);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must use the same "notebook" key written in start(). If the activity is launched without
        // that extra, the fragment receives null.
        notebook = (Notebook) getIntent().getSerializableExtra("notebook");

        contentFragment = new NotebookInfoFragment(notebook);
        switchFragment(contentFragment, R.id.fragment_container);

        showDefaultBack();
        setTitle("");

    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_simple;
    }


}
