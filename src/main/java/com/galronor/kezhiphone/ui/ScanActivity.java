/*
 * Opens the capture screen as soon as it is created and routes whatever code comes back.
 * onActivityResult treats text without "http" as a barcode: codes starting with 7, 978 or 979 go
 * to queryBarcode, and other codes get a not-supported hint. Anything else is parsed by
 * handleScanUrl as a link into a document reader, a lesson player or a content detail page.
 * queryBarcode works off the main thread in two steps: it first settles organizationId from the
 * logged-in user or a server lookup, then looks the code up for that organization, and shows
 * either the result or a message in resultLayout.
 */
package com.galronor.kezhiphone.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.utils.ContentOpener;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.ScanIsbn;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,View.OnClickListener{
    /**
     * Set in onCreate and cleared in onDestroy while it still points at the destroyed instance.
     */
    public static ScanActivity instance;

    private ImageView backButton;
    private TextView hintText;
    private TextView barcodeText;
    private ImageView statusImage;

    private LinearLayout resultLayout;

    // Const
    private static final int RC_CAMERA = 1;
    /**
     * The capture screen must return the scanned text under the "SCAN_RESULT" extra, which
     * onActivityResult reads.
     */
    private Class<?> captureActivityClass = EasyCaptureActivity.class;
    /**
     * Written from the background steps of queryBarcode; it stays 0 unless the user or the server
     * supplies an id, and it keeps that value across later scans on the same screen.
     */
    private long organizationId = 0;

    /**
     * 检查相机权限
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void checkCameraPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // The AfterPermissionGranted annotation makes EasyPermissions run this method again once
        // RC_CAMERA is granted, which then starts the capture.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //扫一扫页面跳转
            startCapture(captureActivityClass);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.runtime_camera_permission_hint), RC_CAMERA, perms);
        }
    }

    /***
    *初始化控件
    */
    private void initViews() {
        resultLayout  = (LinearLayout) findViewById(R.id.resultLayout);
        backButton = (ImageView) findViewById(R.id.back);
        hintText = (TextView) findViewById(R.id.hintText);
        barcodeText= (TextView) findViewById(R.id.barcodeText);
        statusImage = (ImageView) findViewById(R.id.statusImage);
        backButton.setOnClickListener(this);
    }

    public ScanActivity() {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把回调交给 EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private boolean isBarcode(String content) {
        if (!content.contains("http")) {
            return true;
        }
        return false;
    }

    private void handleScanUrl(String url) {
        // Each lookup gives null when the parameter is absent; the branches below test for that
        // before using the values.
        String objectType = Uri.parse(url).getQueryParameter("objectType");
        String process = Uri.parse(url).getQueryParameter("process");
        String id = Uri.parse(url).getQueryParameter("id");
        String externalId = Uri.parse(url).getQueryParameter("contentexternalid");
        String orgExternalId = Uri.parse(url).getQueryParameter("OrganizationExternalId");//暂时没用
        String pdfUrl = Uri.parse(url).getQueryParameter("url");
        String title = Uri.parse(url).getQueryParameter("title");

        try {
        // The reader check comes first, so a link containing both "pdfReader" and "lessons" opens
        // the reader. This branch needs both id and contentexternalid, while the other branches
        // only need id.
        if (url.contains("pdfReader") || url.contains("epubReader")) {

            Content content = new Content();
            if (StringUtils.isEmpty(id) || StringUtils.isEmpty(externalId)) {
                Toast.makeText(this, "获取参数错误，请重试！", Toast.LENGTH_SHORT).show();
            } else {
                // Long.valueOf throws NumberFormatException on a non-numeric id, which the catch
                // below turns into the same parameter-error toast.
                content.setId(Long.valueOf(id));
                // A missing process value defaults to "0".
                content.setProcess(StringUtils.isEmpty(process) ? "0" : process);
                content.setExternalId(externalId);
                if (url.contains("pdfReader")) {
                    content.setDefaultFileExtension(".pdf");
                } else {
                    content.setDefaultFileExtension(".epub");
                }
                // Unlike the lesson and detail branches, this path leaves ScanActivity open
                // underneath.
                ContentOpener.openContent(this, content, 9, true, false, "");
            }
        } else if (url.contains("lessons")) {
            if (!StringUtils.isEmpty(id)) {
                ReadItem item = ReadItem.create(3);
                item.setLocalId(Long.valueOf(id));
                VideoBookReadActivity.start(this, item);
                finish();
            } else {
                Toast.makeText(this, "获取参数错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        } else {
            //其他跳转
            if (!StringUtils.isEmpty(id)) {
                ContentDetailActivity.launch(this, Long.valueOf(id));
                finish();
            } else {
                Toast.makeText(this, "获取参数错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "获取参数错误，请重试！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 判断机构id并查询条形码对应内容
     */
    public void queryBarcode(final String scanContent){
        // The loading dialog shown here is cancelled by both the success consumer and the error
        // consumer.
        LoadingDialogUtils.showDetailLoading(ScanActivity.this);
        barcodeText.setText("条形码：" + scanContent);
        // Both map steps run on an IO thread because of subscribeOn, and their results reach the
        // consumers on the main thread.
        Observable.just(0)
                .map(new Function<Integer, Serializable>() {
                    @Override
                    public Serializable apply(Integer type) {
                        // 先获取机构信息
                        if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                            // 用户已登录，使用用户所属机构
                            organizationId = GlobalState.userInfo.getOrganization().getId();
                            // Returns 0 only as a placeholder; the next step ignores anything that
                            // is not an Organization, so the id taken from the user is kept.
                            return 0;
                        } else {
                            BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance, ShareStrategyManager.getValidShareKey(), "false",
                                    StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // success
                                    if (response.getData() != null) return response.getData();
                                    // A success response without data, or a failure, passes its
                                    // description string along; the next step ignores strings and
                                    // still runs the barcode lookup, so this text is never shown.
                                    // A null description makes RxJava 2 reject the mapped value
                                    // and end the stream in the error consumer.
                                    return response.getDescription();
                                } else {
                                    // fail
                                    return response.getDescription();
                                }
                            } else {
                                return "当前网络不稳定，请稍后再试";
                            }
                        }
                    }
                })
                .map(new Function<Serializable, Serializable>() {
                    @Override
                    public Serializable apply(Serializable type) {
                        // Only an Organization that carries organization info changes the id. On a
                        // failed lookup the barcode query runs with whatever id the field already
                        // held, which is 0 on the first scan.
                        if (type instanceof Organization) {
                            if (((Organization) type).getOrganizationInfo() != null) {
                                organizationId = ((Organization) type).getOrganizationInfo().getId();
                            }
                        }

                            // 获取内容所需参数已备齐，调用获取内容API
                        BaseResponse response = ScanIsbn.create2(ScanActivity.this, scanContent,organizationId,0.0,0L,null);
                            if (response != null) {
                                // Success needs both the flag and non-null data; otherwise the
                                // server's description is shown as the message.
                                if (response.Success && response.getData() != null) {
                                    // success
                                    return (Serializable) response.getData();
                                }
                                // fail
                                return response.getDescription();
                            } else {
                                return    getResources().getString(R.string.network_error_hint);
                            }
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Serializable>() {
                    @Override
                    public void accept(Serializable serializable) {
                        LoadingDialogUtils.cancel();
                        // An on-shelf item opens its detail page and closes this screen, and an
                        // off-shelf item shows the off-shelf hint. A String is shown as is, and
                        // any other type only closes the loading dialog.
                        if (serializable instanceof ScanIsbn) {
                            ScanIsbn content = (ScanIsbn) serializable;
                            if (content.getIsOnShelf()){
                                ContentDetailActivity.launch(ScanActivity.this, content.getId());
                                ScanActivity.this.finish();
                            }else {
                                resultLayout.setVisibility(View.VISIBLE);
                                hintText.setText("该资源已下架！");
                            }
                        } else if (serializable instanceof String) {
                            resultLayout.setVisibility(View.VISIBLE);
                            hintText.setText((String) serializable);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An exception thrown in either map step ends up here and is shown as the
                        // generic network message.
                        LoadingDialogUtils.cancel();
                        resultLayout.setVisibility(View.VISIBLE);
                        hintText.setText(getResources().getString(R.string.network_error_hint));
                    }
                });
    }

    private void startCapture(Class<?> captureActivity) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_bottom_in, R.anim.push_bottom_out);
        // RC_CAMERA also serves as the request code for the capture result that onActivityResult
        // checks.
        ActivityCompat.startActivityForResult(this ,new Intent(this,captureActivity), RC_CAMERA, options.toBundle());

    }

     @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
          super.onActivityResult(requestCode, resultCode, intent);
          // A cancelled capture, a null intent or another request code leaves the screen exactly
          // as it was.
          if (resultCode == Activity.RESULT_OK) {
             if(intent!=null){
                 if (requestCode == RC_CAMERA) {
                     String content = intent.getStringExtra("SCAN_RESULT");
                     if (isBarcode(content)) {
                         // Example: "9787030000000" starts with 978 and is queried, while
                         // "6901234567892" matches none of the prefixes and gets the not-supported
                         // image and hint.
                         if (content.startsWith("7") || content.startsWith("978") || content.startsWith("979")) {
                             // ISBN
                             //通过条形码获取数据
                             queryBarcode(content);
                         } else {
                             statusImage.setImageResource(R.mipmap.book_not_supported);
                             barcodeText.setText("条形码：" + content);
                             resultLayout.setVisibility(View.VISIBLE);
                             hintText.setText("请扫描书籍条形码~");
                         }
                     } else {
                         handleScanUrl(content);
                     }
                 }
             }
          }
     }

     @Override
     protected void onStop() {
         super.onStop();
     }

    @Override
    protected void onPause() {
        super.onPause();
    }

     @Override
     protected void onResume() {
         super.onResume();
     }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowFloating = false;
        instance = this;
        setContentView(R.layout.activity_scan_code);
        initViews();
        
        // The capture screen opens immediately, and this layout stays behind it to show the
        // outcome when it returns.
        startCapture(captureActivityClass);
    }
}
