/*
 * Hosts a WebViewFragment configured entirely from intent extras: page type from "funcation", URL
 * from "oauthUrl", id from "organizationId" and search text from "validationParamName". start sets
 * only the page type, while startWithParams sets all four. Any extra that is absent arrives as 0
 * or null.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.galronor.kezhiphone.ui.product.detail.WebViewFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

public class FreeSearchActivity extends BaseActivity {

    private void initFragment() {
        RelativeLayout layout = findViewById(R.id.container);
        WebViewFragment fragment = WebViewFragment.newInstance();
        // Each setter runs before the transaction adds the fragment, so it is fully configured
        // when attached.
        fragment.setPageType(getIntent().getIntExtra("funcation", 0));
        fragment.setUrl(getIntent().getStringExtra("oauthUrl"));
        fragment.setContentId(getIntent().getLongExtra("organizationId", 0));
        fragment.onSearchText(getIntent().getStringExtra("validationParamName"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }

    public static void start(Activity ctx, int function) {
        Intent intent = new Intent(ctx, FreeSearchActivity.class);
        intent.putExtra("funcation", function);
        ActivityUtils.start(ctx, intent);
    }

    /**
     * orgId is stored as "organizationId" and passed back to the fragment through setContentId.
     */
    public static void startWithParams(Activity ctx, int functionType, String functionUrl, String params, long orgId) {
        Intent intent = new Intent(ctx, FreeSearchActivity.class);
        intent.putExtra("funcation", functionType);
        intent.putExtra("oauthUrl", functionUrl);
        intent.putExtra("validationParamName", params);
        intent.putExtra("organizationId", orgId);
        ActivityUtils.start(ctx, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427373);
        initFragment();
    }
}
