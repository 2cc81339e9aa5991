/*
 * Shows an upgrade prompt built from an UpgradeInfo. On confirmation it either installs an APK
 * that was already downloaded or starts a download service. setUpgradeInfo must be called before
 * the first show, because onCreate runs initViews, which fills in the version and description and
 * then calls refreshButtonState. refreshButtonState picks the button labels and sets either
 * apkPath or needUpdate. After a storage permission check, onClick branches on the confirm label
 * and on these fields.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.module.bean.UpgradeInfo;
import com.galronor.kezhiphone.service.DownloadAppService;
import com.galronor.kezhiphone.utils.ApkInstaller;

import hc.library.common.utils.AppUtils;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import galronor.netsdk.R;

/**
 * @description: 升级弹窗
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener
{

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView descriptionView;
    private ImageView closeButton;
    private UpgradeInfo upgradeInfo;
    private TextView versionView;
    private Activity activity;
    //下载服务
    private Intent downloadIntent = null;

    /**
     * Full path of a downloaded APK whose version code matches the offer. Only refreshButtonState
     * assigns it, so it stays null when no such file was found.
     */
    public String apkPath;

    /**
     * Guards against starting the download service twice. It is only ever set to true, so once a
     * download has begun, later confirms on this dialog show a wait message instead.
     */
    private boolean downloading;
    /**
     * True only when the installed app is older and no matching APK was found, which is the case
     * where confirm should start a download.
     */
    private boolean needUpdate;

    public UpgradeDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // needed for permission checks, toasts and installing.
        activity = (Activity) context;
    }

    private void refreshButtonState() {

        // Only acts when the installed version code is lower than the offered one, e.g. installed
        // 41 and offered 42. For an equal or newer app the layout's default labels stay and
        // needUpdate remains false, so confirm does nothing.
        if (AppUtils.getAppInfo(activity).versionCode < upgradeInfo.getVersionNumber()) {
            if (activity != null) {
                // Looks for an already downloaded APK for this version name. It only counts if its
                // own version code equals the offered number; an APK built for another version
                // code falls through to the download labels.
                PackageInfo packageInfo = ApkInstaller.getApkPackageInfo(activity, upgradeInfo.getVersion());
                if (packageInfo != null && packageInfo.versionCode == upgradeInfo.getVersionNumber()) {
                    confirmButton.setText("立即安装");
                    cancelButton.setText("忽略安装");
                    // Concatenates the cache dir, app dir name, version name and ".apk" as they
                    // are. Returning here leaves needUpdate false, so only the install branch can
                    // run.
                    apkPath = StoragePaths.hiddenCacheDir + StoragePaths.appDirName + upgradeInfo.getVersion() + ".apk";
                    return;
                }
            }
            confirmButton.setText("立即更新");
            cancelButton.setText("稍后更新");
            needUpdate = true;
        }
    }

    private void initViews()
    {

        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);
        descriptionView = (TextView) findViewById(R.id.update_content);
        closeButton = (ImageView) findViewById(R.id.close);
        versionView = (TextView) findViewById(R.id.version);
        if (upgradeInfo != null)
        {
            versionView.setText("v" + upgradeInfo.getVersion());
            descriptionView.setText(upgradeInfo.getDescription());
        }

        refreshButtonState();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * 开启下载app服务
     */
    private void startDownloadService()
    {
        // Without upgrade info there is nothing to hand to the service.
        if (upgradeInfo == null) return;
        // The service is started off the main thread, and downloading is set on the calling thread
        // before that thread starts.
        downloading = true;
        new Thread()
        {
            @Override
            public void run()
            {
                // The service receives the whole UpgradeInfo under the "upgrade" extra.
                downloadIntent = new Intent(getContext(), DownloadAppService.class);
                downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                downloadIntent.putExtra("upgrade", upgradeInfo);
                // From Android 8.0, a service started while the app may be in the background has
                // to go through startForegroundService, and that service must then call
                // startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    getContext().startForegroundService(downloadIntent);
                }
                else
                {
                    getContext().startService(downloadIntent);
                }

                downloading = true;
            }
        }.start();

    }

    /**
     * 设置升级信息
     */
    public void setUpgradeInfo(UpgradeInfo upgradeInfo)
    {
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        // Cancel and the close icon both just dismiss, with no other effect.
        if (id == R.id.cancel || id == R.id.close)
        {
            dismiss();
        }
        else if (id == R.id.confirm)
        {
            // Both installing and downloading need external storage read and write access. The
            // outcome of the permission request arrives in the Consumer as a single Boolean.
            PermissionsUtils.checkPermissions(activity,
                    new Consumer<Boolean>()
                    {
                        @Override
                        public void accept(Boolean agreeAllPermission)
                        {
                            if (agreeAllPermission)
                            {
                                // Branches on the confirm label that refreshButtonState chose, so
                                // the label text and this comparison must stay identical.
                                if (confirmButton.getText().toString().trim().equals("立即安装")) {
                                    // The APK can disappear after the dialog was built, so its
                                    // existence is checked again right before installing.
                                    if (FileUtils.isFileExists(apkPath)) {
                                        ApkInstaller.installApk(activity, new File(apkPath));
                                    } else {
                                        ToastUtil.showShort("onClick: 安装包不存在");
                                    }
                                } else {
                                    // When neither an APK nor an update applies, the tap does
                                    // nothing.
                                    if (needUpdate) {
                                        if (!downloading) {
                                            startDownloadService();
                                            dismiss();
                                        } else {
                                            ToastUtil.showShortToast(activity, "正在连接网络，请稍后");
                                        }
                                    }
                                }
                            }
                            else
                            {
                                Toast.makeText(activity, "请授权app文件读写权限！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);

        initViews();

    }
}
