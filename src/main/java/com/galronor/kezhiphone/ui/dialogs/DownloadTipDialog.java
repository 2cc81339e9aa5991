/*
 * Tracks one resource download in a dialog that the back key and outside taps cannot close.
 * onCreate inflates the layout, and initViews hands the URL to an AutoRefreshProgressBar. The
 * bar's DownloadListener drives the texts: an error message, a running percentage, or a completion
 * label followed by a history record written off the UI thread. The optional detail activity is
 * marked as downloaded while progress arrives. One button just closes the dialog; the other opens
 * the download list and then closes it.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.user.list.DownActivity;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.view.progress.AutoRefreshProgressBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class DownloadTipDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView progressText;
    private TextView statusText;
    private TextView tipText, cancelButton, openDownloadsButton;
    private AutoRefreshProgressBar progressBar;
    private String downloadUrl;
    /**
     * May be null; onProgress checks it before each use.
     */
    private ContentDetailActivity detailActivity;

    public DownloadTipDialog(@NonNull Context context, String url, ContentDetailActivity activity) {
        super(context);
        this.context = context;
        this.downloadUrl = url;
        this.detailActivity = activity;
    }

    private void initViews() {
        progressBar = findViewById(galronor.netsdk.R.id.progress);
        progressText = findViewById(R.id.progress_text);
        statusText = findViewById(R.id.txt_file_state);
        tipText = findViewById(R.id.txt_tip);
        cancelButton = findViewById(galronor.netsdk.R.id.cancel);
        openDownloadsButton = findViewById(R.id.confirm);
        // Html.fromHtml renders the tip with a bold, darker span around the page path.
        tipText.setText(Html.fromHtml("可在“<font color='#333333'><b>个人中心—我的下载</b></font>”页面查看"));
        openDownloadsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        progressBar.setDownloadListener(new DownloadListener() {
            @Override
            public void onError(DownloadInfo info, String msg, Exception e) {
                // An error shows the listener's message in place of the percentage; the status
                // text keeps its previous value.
                progressText.setText(msg);
            }

            @Override
            public void onFinish(DownloadInfo info) {
                progressText.setText("100.0%");
                statusText.setText("此书已下载完成");
                Log.e("AutoRefreshProgressBar","onFinish--");
                // The history entry is written only from onFinish, so an unfinished or failed
                // download leaves no record.
                recordHistory(info);
            }

            @Override
            public void onProgress(DownloadInfo info) {
                // Keeps two decimals: a progress of 0.12345 becomes 1234.5, rounds to 1235, and
                // divided by 100 gives 12.35, shown as "12.35%".
                progressText.setText(Math.round(info.getProgress() * 10000) * 1.0f / 100 + "%");
                // Runs on every progress callback, so the activity is flagged as downloaded as
                // soon as any progress is reported, before the download finishes.
                if (detailActivity != null) detailActivity.setDownloaded(true);

            }
        });
        // The bar receives the confirm button along with the URL and the category id minus 100.
        progressBar.update(downloadUrl, GlobalState.selectedCategoryId - 100, openDownloadsButton);
        progressBar.setCallBack(new AutoRefreshProgressBar.ClickActionCallBack() {
            @Override
            public void startDownload() {

            }

            @Override
            public void openResource(DownloadInfo downloadInfo) {

            }
        });
    }

    /**
     * The work is done in NormalAsyncTask's doInBackground. The file's description is passed as
     * the path and its file name as the title; the Consumer and onPostExecute ignore the result.
     */
    private void recordHistory(DownloadInfo downloadInfo) {
        Log.e("AutoRefreshProgressBar","onFinish--recordHistory");
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                HistoryRecorder.recordHistoryByPath(getContext(), downloadInfo.getDescription(),
                        104, 7,
                        downloadInfo.getFileName(), "", 0, 0.0, "资源下载", "",
                        "", 0, new Consumer() {
                            @Override
                            public void accept(Object object) throws Exception {
                            }
                        });
                // Nothing uses the return value, since onPostExecute has an empty body.
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> objects) {
            }
        });
    }


    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case galronor.netsdk.R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // Casts the context to Activity, so the dialog must be built with an Activity
                // context or a ClassCastException follows; 1000 is the request code.
                DownActivity.start((Activity) context,1000);
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags off, only the two buttons can close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.download_tip_dialog);
        initViews();
        initData();
    }

}
