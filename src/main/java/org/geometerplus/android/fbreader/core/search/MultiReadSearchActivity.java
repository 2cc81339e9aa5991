/*
 * Hosts a single search fragment in the frame_container view. The static start method puts a
 * ResourceConfig into the launch Intent under its class's simple name. onCreate reads it back
 * under the same key and passes it to ReadSearchFragment.newInstance. A fresh fragment is added
 * and tagged with its class's simple name only while the container is empty.
 */
package org.geometerplus.android.fbreader.core.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import org.geometerplus.zlibrary.ui.android.R;

/**
 * MultiReadSearchActivity
 */

public class MultiReadSearchActivity extends AppCompatActivity {

    private static final int ContainerId = R.id.frame_container;
    private FragmentManager fragmentManager;

    /**
     * The extra key must match the one onCreate reads. Both use ResourceConfig's simple class
     * name.
     */
    public static void start(Activity activity, ResourceConfig resourceConfig) {
        Intent intent = new Intent(activity, MultiReadSearchActivity.class);
        intent.putExtra(ResourceConfig.class.getSimpleName(), resourceConfig);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_read_search);
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = ReadSearchFragment.newInstance((ResourceConfig) this.getIntent().getSerializableExtra(ResourceConfig.class.getSimpleName()));

        // When the container already holds a restored fragment, the search fragment is not added again.
        if (fragmentManager.findFragmentById(ContainerId) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(ContainerId, fragment, fragment.getClass().getSimpleName());
        transaction.show(fragment).commit();
    }
}
