/*
 * Shows one feedback entry as read-only HTML in a rich editor, given its id through the "ID" extra
 * that start puts in the intent. onCreate binds the back arrow, then initEditor reads the id and
 * configures the editor, then loadFeedbackDetail fetches the entry off the main thread and writes
 * HTML into the editor in onPostExecute. That order matters because the load sends feedbackId and
 * its callback writes to richEditor. Tapping an image link inside the editor opens
 * FeedbackImageShowActivity with that image.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.richeditor.RichEditor;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Opinion;

public class FeedbackDetailActivity extends BaseActivity{
    @BindView(R.id.ivLeftTitle)
    ImageView ivLeftTitle;
    /**
     * Set from the "ID" extra in initEditor; 0 when the extra is absent.
     */
    private long feedbackId;
    RichEditor richEditor;

    /**
     * Escapes HTML special characters so the type text and time show as text; null becomes an
     * empty string, so the concatenation never inserts "null".
     */
    private static String encodeText(String text){
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    private void loadFeedbackDetail(){
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                // Runs on the background thread with the id read in initEditor; the third argument
                // is passed as null.
                return Opinion.detail(FeedbackDetailActivity.this.getCurrentActivity(), feedbackId, null);
            }

            @Override
            public void onPostExecute(BaseResponse item) {
                // A null response counts as a request failure, and the editor keeps whatever it
                // showed before.
                if(item == null){
                    ToastUtil.showRequestError();
                    return;
                }

                if(!item.isSuccess()){
                    // Uses the server's description when it has one, otherwise a fixed error
                    // message.
                    ToastUtil.showShortToast(FeedbackDetailActivity.this.getCurrentActivity(), StringUtils.isEmpty(item.getDescription()) ? "服务器响应出错" : item.getDescription());
                    return;
                }

                // Any other data type leaves the editor unchanged without a message.
                if(item.getData() instanceof Opinion){
                    // With a type description, a heading goes above the body and the top padding
                    // drops to 0; without one, only body and time are shown. Heading and time are
                    // escaped, while the content string is inserted as HTML.
                    if(!StringUtils.isEmpty(((Opinion)item.getData()).getTypeDescription())){
                        richEditor.setPadding(10, 0, 10, 10);
                        // The creation time is cut with substringEndIndex at 19 before escaping.
                        richEditor.setHtml(
                                "<h3  style=\"font-size:15px; color:#333333;font-weight:normal;\">" + encodeText(((Opinion)item.getData()).getTypeDescription()) + "</h3>" +
                                ((Opinion)item.getData()).getContent() +
                                "<p  style=\"font-size:12px; color:#999999;\">" + encodeText(StringUtils.substringEndIndex(((Opinion)item.getData()).getCreateTime(), 19)) + "</p>");
                    }else{
                        richEditor.setHtml(((Opinion)item.getData()).getContent() +
                                "<p  style=\"font-size:12px; color:#999999;\">" + encodeText(StringUtils.substringEndIndex(((Opinion)item.getData()).getCreateTime(), 19)) + "</p>");
                    }
                }
            }
        });
    }

    private void initEditor(){
        // Must run before loadFeedbackDetail, which sends this id.
        feedbackId = getIntent().getLongExtra("ID", 0);
        richEditor = (RichEditor) findClickView(2131232785);
        richEditor.setIsDetail(true);
        //字号1
        richEditor.setFontSize(1);
        richEditor.setEditorHeight(200);
        richEditor.setEditorFontSize(12);
        richEditor.setEditorFontColor(0xff666666);
        richEditor.setEditorBackgroundColor(0xfffafafa);
        //设置内边距
        richEditor.setPadding(10, 10, 10, 10);
        // Only links starting with "IMG" are handled: the first "IMG" is removed and the rest
        // opened as an image address, so "IMGpic.png" becomes "pic.png". Other links are ignored.
        richEditor.setOnDoMediaListener(new RichEditor.OnDoMediaListener() {
            @Override
            public void onDoMediaListener(String url) {
                if(url.startsWith("IMG")){
                    String imageUrl = url.replaceFirst("IMG", "");
                    FeedbackImageShowActivity.start(FeedbackDetailActivity.this, imageUrl);
                }
            }
        });
    }

    /**
     * Stores the id under "ID", the key initEditor reads back.
     */
    public static void start(Activity context, long detailId){
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("ID", detailId);
        ActivityUtils.start(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427369);
        // Needs setContentView first, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initEditor();
        loadFeedbackDetail();
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.ivLeftTitle)
    public void onViewClicked() {
        FeedbackDetailActivity.this.finish();
    }
}
