/*
 * Full-screen image viewer: it loads the address passed in the "url" extra into one ImageView
 * through ImageUtils2. It closes on a tap anywhere on the root layout or on the close view. A zoom
 * animation plays on opening, and finish and onBackPressed each set the zoom-out animation for
 * leaving.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.base.BaseActivity;

import galronor.netsdk.R;

public class FeedbackImageShowActivity extends BaseActivity {
    private ImageView imageView;
    private RelativeLayout rootLayout;
    String imageUrl;
    /**
     * Opens with startActivity directly and stores the address under "url", the key onCreate
     * reads.
     */
    public static void start(Activity activity,String imgurl){
        Intent intent=new Intent(activity,FeedbackImageShowActivity.class);
        intent.putExtra("url",imgurl);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so it applies to this exit transition.
        overridePendingTransition(R.anim.zoom_hold, R.anim.zoom_out);
    }

    @Override
    public void onBackPressed() {
        // Sets the same exit animation when the back key closes the screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_hold, R.anim.zoom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the zoom-in for the transition that opens this screen.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_hold);
        super.onCreate(savedInstanceState);
        setContentView(2131427507);
        imageView=findViewById(2131231386);
        rootLayout=findViewById(2131232380);
        Intent intent=getIntent();

        imageUrl=intent.getStringExtra("url");

        // Loads the image with 0 and null for the remaining options.
        ImageUtils2.loadImage(FeedbackImageShowActivity.this,imageUrl,0,imageView, null,null,null,null);
        // A tap anywhere on the background closes the viewer.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackImageShowActivity.this.finish();
            }
        });

        findClickView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackImageShowActivity.this.finish();
            }
        });
    }
}
