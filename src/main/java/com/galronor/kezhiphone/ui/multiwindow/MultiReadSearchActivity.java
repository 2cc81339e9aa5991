/*
 * Full-screen host for the in-text SearchFragment, fed with a ReadItem passed in the launching
 * intent. start stores the item under this class's simple name, and onCreate inflates the layout
 * and adds the fragment to container_host. Pressing back first sends a CloseSearch message through
 * MessageManager and then runs the default back handling.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galronor.kezhiphone.binding.MultiReadSearchBindingBase;
import com.galronor.kezhiphone.ui.search.SearchFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;

import galronor.netsdk.R;

import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;

public class MultiReadSearchActivity extends BaseActivity {

    public MultiReadSearchActivity() {
        new ObservableField<>("文内搜索");
    }

    public static void start(Activity context, ReadItem readItem) {
        Intent intent = new Intent(context, MultiReadSearchActivity.class);
        // The extra key is this class's simple name. getReadParams reads with the same key, so
        // ReadItem must be Serializable.
        intent.putExtra(MultiReadSearchActivity.class.getSimpleName(), readItem);
        context.startActivity(intent);

    }

    private FragmentManager fragmentManager;
    private MultiReadSearchBindingBase binding;

    ReadItem getReadParams() {
        // Null when the activity was started without the extra.
        return (ReadItem) getIntent().getSerializableExtra(MultiReadSearchActivity.class.getSimpleName());
    }


    @Override
    public void onBackPressed() {
        //关闭搜索状态
        Message message = new Message();
        // Sent before super.onBackPressed, so listeners get it while this activity is still
        // running.
        MessageManager.getInstance().sendMessage(SearchInnerEvent.CloseSearch, message);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_read_search);
        binding.setActivity(this);

        binding.executePendingBindings();


        // Taken after setContentView, since showSearchFragment adds into container_host from this
        // layout.
        fragmentManager = getSupportFragmentManager();

        initBinding();

        showSearchFragment();

    }

    private void initBinding() {

    }


    private void showSearchFragment() {
        // A new fragment is built on every call, though it is only added when none with the same
        // tag exists.
        BaseFragment searchFragment = SearchFragment.newInstance(getReadParams());
        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // this check keeps a second copy from being stacked on top.
        if (fragmentManager.findFragmentByTag(searchFragment.getClass().getSimpleName()) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container_host, searchFragment, searchFragment.getClass().getSimpleName())
                    .show(searchFragment);
            transaction.show(searchFragment).commit();
        }
    }
}
