/*
 * Hosts the category-picking fragment for one category and type key, and reports that key back
 * when the user leaves with Back. Activity results delivered here are forwarded to the fragment
 * unless they are cancelled.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.model.Category;

/**
 * Hosts a CategorySelectFragment for one category and type key, both passed as intent extras by start.
 */
public class ReadSetAddActivity extends BaseActivity
{
    /**
     * Created in onCreate and given the extras before it is shown.
     */
    private CategorySelectFragment contentFragment;

    /**
     * Type key from the type extra, sent back as the name extra in onBackPressed.
     */
    private String type = "";

    public static void start(Activity activity, Category category, String type)
    {

        Intent intent = new Intent(activity, ReadSetAddActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("type", type);
        ActivityUtils.start(activity, intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are only logged; results with any other code reach the fragment.
        if (resultCode == RESULT_CANCELED)
        {
            LogUtils.info("ReadSetAddActivity", "onActivityResult:resultCode:" + resultCode);
            return;
        }

        if (contentFragment != null)
        {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed()
    {
        // Result code 1 with a name extra is what ReadSetDetailsActivity.onActivityResult reads to
        // switch its group. setResult is called before super.onBackPressed so the result is set
        // before the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("name", type);
        setResult(1, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_readset_searchframe);

        type = this.getIntent().getStringExtra("type");
        // The category comes back as the Serializable extra that start put in. The fragment
        // receives the type and the category before switchFragment places it in R.id.container.
        Category category = (Category) this.getIntent().getSerializableExtra("category");
        if (contentFragment == null)
        {
            contentFragment = new CategorySelectFragment();
        }
        contentFragment.setCategoryType(type);
        contentFragment.setCategory(category);

        switchFragment(contentFragment, R.id.container);
    }

}
