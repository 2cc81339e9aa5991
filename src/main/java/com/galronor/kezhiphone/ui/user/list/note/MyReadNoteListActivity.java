/*
 * Hosts a NotebookDetailFragment inside the shared simple layout and shows a back button. The
 * activity forwards every activity result to that fragment. start() attaches the selected Notebook
 * under the key "notebook".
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

public class MyReadNoteListActivity extends TitleBar1Activity {
    private BaseFragment contentFragment;

    public static void start(Activity context, Notebook notebook) {
        Intent starter = new Intent(context, MyReadNoteListActivity.class);
        starter.putExtra("notebook", notebook);
        ActivityUtils.start(context, starter);
    }

    /**
     * The fragment is created directly and swapped in by the activity, so results that reach the
     * activity are passed on here. The null check covers results that arrive before onCreate has
     * assigned contentFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentFragment = new NotebookDetailFragment();
        switchFragment(contentFragment, R.id.fragment_container);
        showDefaultBack();
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_simple;
    }


}
