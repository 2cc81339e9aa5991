/*
 * Drives an app-update screen: when the activity is created it fetches upgrade data in the
 * background, or reuses a cached UpgradeInfo, compares it with the installed version code and
 * fills one set of text and button widgets through setDialogContent. The positive button's current
 * label acts as the screen state, so a tap starts DownloadAppService, installs an already
 * downloaded APK or closes the screen. Progress arrives as BeanHandlerPair events on EventBus,
 * which switch the layout to a progress bar and hand over the Handler used to cancel the download.
 * Enforced upgrades hide the dismiss button, and a ModifyCancelEvent can stop the download and
 * exit the app.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.events.BeanHandlerPair;
import com.galronor.kezhiphone.module.bean.UpgradeInfo;
import com.galronor.kezhiphone.service.DownloadAppService;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.user.event.ModifyCancelEvent;
import com.galronor.kezhiphone.utils.ApkInstaller;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.app.AppManager;
import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.model.Upgrade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检查更新页面：获取版本信息，下载并安装新版本
 */
public class CheckUpdatesFragment extends LoadStatusFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // 控件
    private LinearLayout layout_update;
    private LinearLayout layout_checking;
    private TextView textViewVersion;//版本号
    private TextView tv_versionName;//版本号
    private TextView tv_msg;
    private SeekBar sb_progress;
    private Button btn_positive;
    private Button btn_negative;
    // 下载进度条，文字百分比
    private RelativeLayout pWidget;
    private TextView pTextView;
    /**
     * Usable track width in pixels: the screen width minus 30dp, used by onProgressChanged to
     * place the percentage label.
     */
    private int pWidth;

    /**
     * Host activity, captured in onCreate only when arguments exist; the version lookups, toasts
     * and install calls read it.
     */
    private Activity activity;

    /**
     * Set only when judgeVersion offers a download; onClick then starts the service instead of
     * closing the screen.
     */
    private boolean hasUpdate;

    /**
     * True once a download start was attempted or a progress event arrived; while it is set,
     * checkUpdate returns early and onClick refuses a second start.
     */
    private boolean downloading;

    /**
     * Handler delivered with the first progress event that carries one; cancelling sends it a
     * message whose obj is the text "取消下载" rather than stopping the service directly.
     */
    public Handler hand;
    /**
     * Expected location of the downloaded APK, set only when judgeVersion finds a matching
     * package; the install branch checks that the file exists before using it.
     */
    public String apkPath;
    /**
     * Intent used to start DownloadAppService, assigned on the worker thread in startList;
     * non-null means a start was attempted, and it is reused to stop the service.
     */
    private Intent mIntent = null;
    /**
     * Last download state applied to the UI; the initial -1 lets the first event through, and
     * repeated states are dropped.
     */
    private int finiStatus = -1;
    /**
     * Set after an install is launched or when progress reaches 100, so that onResume re-runs
     * judgeVersion.
     */
    private boolean result = false;
    /**
     * When true the check runs quietly: "already latest" and failure messages are not shown, and
     * some paths return without showing anything.
     */
    private boolean autoCheck;
    private UpgradeInfo upgradeInfo;
    /**
     * Suffix appended to every displayed version string; prepareCheck overwrites it from
     * BaseUrl.CURRENT_VERSION.
     */
    private String enforce = "a";

    /**
     * 判断版本
     */
    private void judgeVersion() {

        // Precondition: upgradeInfo is non-null. Only an installed version code below the server's
        // number leads to the install or download offers; an equal or higher code takes the else
        // branch.
        if (AppUtils.getAppInfo(activity).versionCode < upgradeInfo.getVersionNumber()) {
            if (activity != null) {
                // Looks for an already downloaded APK for this version; it counts only when its
                // version code equals the server's number, otherwise control falls through to the
                // download decision below.
                PackageInfo infoPackage = ApkInstaller.getApkPackageInfo(activity, upgradeInfo.getVersion());
                if (infoPackage != null && infoPackage.versionCode == upgradeInfo.getVersionNumber()) {
                    LogUtils.info("CheckUpdatesFragment", "onSuccess: " + autoCheck);
                    // An auto check on an enforced upgrade with the APK present shows nothing and
                    // clears autoCheck, so the next check is no longer quiet.
                    if (autoCheck && upgradeInfo.getIsEnforced() == 1) {
                        LogUtils.info("CheckUpdatesFragment", "initAppData: 首页进来 强制更新 获取到已下载");
                        autoCheck = false;
                    } else {
                        layout_checking.setVisibility(View.GONE);
                        if (layout_update.getVisibility() == View.GONE) {
                            layout_update.setVisibility(View.VISIBLE);
                        }
                        setDialogContent("发现新版本：可知" + upgradeInfo.getVersion() + enforce, upgradeInfo.getDescription(), "立即安装", "忽略安装", 0, 0, 0, 0);

                        // Built from the version name used for the lookup above, so the install
                        // button can open this file.
                        apkPath = StoragePaths.hiddenCacheDir + StoragePaths.appDirName + upgradeInfo.getVersion() + ".apk";
                    }

                    return;
                }
            }
        } else {
            // A manual check reports the current version as the latest; an auto check stays
            // silent.
            if (!autoCheck) {
                setDialogContent("可知" + AppUtils.getAppInfo(activity).versionName + enforce + "已是最新版本", "", "确定", "", 0, View.GONE, 0, View.GONE);
            }
            return;
        }

        // Version the user chose to skip with "忽略安装"; an auto check stays silent for exactly that
        // version number, while a manual check still offers it.
        int versionCode = StoragePaths.getAppVersion();
        if (versionCode == upgradeInfo.getVersionNumber() && autoCheck) {
            return;
        }
        // With no download URL nothing can be fetched, so the screen reports the current version
        // as the latest even though the server number is higher.
        if (StringUtils.isEmpty(upgradeInfo.getUrl())) {
            setDialogContent("当前版本：" + AppUtils.getAppInfo(activity).versionName + enforce + "已是最新版本", "", "确定", "", 0, View.GONE, 0, View.GONE);
        } else {
            // Auto checks never show the download offer here: enforced upgrades only clear
            // autoCheck and return, others do nothing.
            if (autoCheck) {
                if (upgradeInfo.getIsEnforced() == 1) {
                    LogUtils.info("CheckUpdatesFragment", "initAppData: 首页进来 强制更新");
                    autoCheck = false;
                    return;
                }
            } else {
                LogUtils.info("CheckUpdatesFragment", "initAppData: 首页在此 为1");
                setDialogContent("版本：v" + upgradeInfo.getVersion() + enforce, upgradeInfo.getDescription(), "立即更新", "该版本不再提示升级", 0, 0, 0, View.GONE);
                // Marks the offer so the positive button downloads; the dismiss button is hidden
                // by the View.GONE argument.
                hasUpdate = true;
            }

        }
    }

    /**
     * The arguments bundle is empty and the parameters are not stored; a non-null bundle is what
     * makes onCreate register with EventBus and capture the activity.
     */
    public static CheckUpdatesFragment newInstance(String param1, String param2) {
        CheckUpdatesFragment fragment = new CheckUpdatesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 设置弹窗各控件的文本及显示状态
     */
    private void setDialogContent(String version, String description, String confirmString, String cancelString, int textViewVersionVisible, int tv_msgVisible, int btn_positiveVisible, int btn_negativeVisible) {
        String msg = "setText: isAutoCheck：" + autoCheck
                + " version:" + version
                + " description:" + description
                + " confirm:" + confirmString
                + " cancel:" + cancelString
                + " versionVisibility:" + textViewVersionVisible
                + " descriptionVisibility:" + tv_msgVisible
                + " confirmVisibility:" + btn_positiveVisible
                + " cancelVisibility:" + btn_negativeVisible;

        // Each widget is null-checked, so a call made without a view leaves that widget alone;
        // both version views share one visibility argument.
        if (textViewVersion != null) {
            textViewVersion.setText(version);
            textViewVersion.setVisibility(textViewVersionVisible);
        }

        if (tv_versionName != null) {
            tv_versionName.setText("版本：" + version);
            tv_versionName.setVisibility(textViewVersionVisible);
        }

        // An empty description leaves tv_msg with its previous text and visibility, so a later
        // message without a description does not clear it.
        if (tv_msg != null && !StringUtils.isEmpty(description)) {
            // 有新版本时描述前加上更新日志标题
            if ("立即更新".equals(confirmString) || "立即安装".equals(confirmString)) {
                setChangeLogText(description, tv_msg);
            } else {
                tv_msg.setText(description);
            }
            tv_msg.setVisibility(tv_msgVisible);
        }

        if (btn_positive != null) {
            btn_positive.setText(confirmString);
            btn_positive.setVisibility(btn_positiveVisible);
        }

        if (btn_negative != null) {
            btn_negative.setText(cancelString);
            btn_negative.setVisibility(btn_negativeVisible);
        }

        // 强制更新时只显示确定按钮
        if (upgradeInfo != null && upgradeInfo.getIsEnforced() == 1) {
            if (btn_positive != null) {
                btn_positive.setVisibility(View.VISIBLE);
            }
            if (btn_negative != null) {
                btn_negative.setVisibility(View.GONE);
            }
            if (btn_positive != null && btn_positive.getText().toString().trim().equals("后台更新")) {
                btn_positive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 为描述添加更新日志标题并着色
     */
    private void setChangeLogText(String targetStr, TextView targetView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("【更新日志】\n");
        builder.append(targetStr);
        // The header "【更新日志】\n" is seven characters long, so the range 0 to 7 colours exactly the
        // header and its line break; the description keeps the view's own colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        targetView.setText(builder);
    }

    // 开启服务下载
    private void startList() {
        if (upgradeInfo == null) {
            return;
        }

        // The service is started from a new thread, and downloading and mIntent are set there
        // after the start call, so a fast second tap may still see downloading as false.
        new Thread() {
            public void run() {
                if (getContext() != null) {
                    mIntent = new Intent(getContext(), DownloadAppService.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("upgrade", upgradeInfo);
                    // From API 26 on, a service started while the app may be in the background
                    // must be started with startForegroundService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        getContext().startForegroundService(mIntent);
                    } else {
                        getContext().startService(mIntent);
                    }
                    downloading = true;
                }

            }
        }.start();

    }


    private void initView(View view) {
        layout_update = view.findViewById(R.id.layout_update);
        layout_checking = view.findViewById(R.id.layout_checking);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_versionName = view.findViewById(R.id.tv_versionName);
        textViewVersion = view.findViewById(R.id.tv_version);
        sb_progress = view.findViewById(R.id.sb_progress);
        tv_msg = view.findViewById(R.id.tv_msg);
        btn_positive = view.findViewById(R.id.btn_positive);
        btn_negative = view.findViewById(R.id.btn_negative);
        // 下载进度条上方添加百分比文字
        pWidget = view.findViewById(R.id.rl_p_container);
        // Example: on a 1080 px wide screen at density 3, 30dp is 90 px, giving a pWidth of 990.
        pWidth = ScreenUtils.getScreenWidth(activity) - PxDpUtils.dp2px(activity, 30f);
        pTextView = new TextView(activity);
        pTextView.setTextColor(0xff8fa9a9);
        pTextView.setTextSize(13);
        // The percentage label fills the container's height and is moved sideways by changing its
        // left margin in onProgressChanged.
        RelativeLayout.LayoutParams loRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pWidget.addView(pTextView, loRlp);
        // Logged after 100 ms so the label has been laid out and reports a real height.
        pWidget.postDelayed(new Runnable() {
            public void run() {
                LogUtils.info("CheckUpdatesFragment", "run: textView:" + pTextView.getHeight());
            }
        }, 100);
        btn_positive.setOnClickListener(this);
        btn_negative.setOnClickListener(this);
        sb_progress.setOnSeekBarChangeListener(this);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {

        // Without initialised global state no request is made, and a network error toast is shown
        // instead.
        if (!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            return;
        }
        // While a download runs, the screen keeps its progress state instead of being reset to a
        // check.
        if (downloading) {
            return;
        }

        // A result fetched earlier is reused, so repeated calls do not go to the network again.
        if (upgradeInfo != null) {
            judgeVersion();
            return;
        }
        setDialogContent("正在检查版本，请稍候...", "", "取消", "", 0, View.GONE, 0, View.GONE);

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<Upgrade>>() {
            @Override
            public BaseResponse<Upgrade> doInBackground() {
                // Runs off the main thread; a null response is passed on as null and handled as a
                // failure in onPostExecute.
                BaseResponse<Upgrade> response = Upgrade.upgradeCheck(null, "4", null);
                if (response != null) {
                    return response;
                }
                return null;
            }

            @Override
            public void onPostExecute(BaseResponse<Upgrade> response) {
                if (response == null) {
                    if (!autoCheck) {
                        setDialogContent("当前版本：" + AppUtils.getAppInfo(activity).versionName + enforce + "\n获取版本失败：", "", "确定", "", 0, View.GONE, 0, View.GONE);
                    }
                } else {
                    // A missing Data and an unsuccessful response get the same failure text; only
                    // a successful response with Data caches upgradeInfo and reaches judgeVersion.
                    if (response.Data != null) {
                        if (response.isSuccess()) {
                            upgradeInfo = UpgradeInfo.fromUpgrade(response.getData());
                            judgeVersion();
                        } else {
                            if (!autoCheck) {
                                setDialogContent("当前版本：" + AppUtils.getAppInfo(activity).versionName + enforce + "\n获取版本失败：", response.getDescription(), "确定", "", 0, View.GONE, 0, View.GONE);

                            }
                        }
                    } else {
                        if (!autoCheck) {
                            setDialogContent("当前版本：" + AppUtils.getAppInfo(activity).versionName + enforce + "\n获取版本失败：", response.getDescription(), "确定", "", 0, View.GONE, 0, View.GONE);
                        }
                    }
                }
            }

        });


    }

    public void prepareCheck() {

        // Values other than 0, 1 and 2 leave the suffix as it was, and it starts as "a".
        if (BaseUrl.CURRENT_VERSION == 1) {
            enforce = "d";
        } else if (BaseUrl.CURRENT_VERSION == 0) {
            enforce = "a";
        } else if (BaseUrl.CURRENT_VERSION == 2) {
            enforce = "";
        }
        checkUpdate();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the widgets exist when the first status text is set.
        prepareCheck();

    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                // Without storage permission the same label dispatch runs inside the permission
                // callback; with it, the branch further down runs directly.
                if (!PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
                    PermissionRequester.requestPermissions(getCurrentActivity(), GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) {
                            if (granted) {
                                // This copy of the label dispatch runs after the permission is
                                // granted; unlike the copy below, its download branch neither
                                // resets the state nor posts a progress event.
                                if (btn_positive.getText().toString().trim().equals("后台更新")) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    return;
                                }
                                if (btn_positive.getText().toString().trim().equals("立即安装")) {
                                    if (FileUtils.isFileExists(apkPath)) {
                                        result = true;
                                        ApkInstaller.installApk(activity, new File(apkPath));
                                        // 非强制更新时关闭页面
                                        if (upgradeInfo == null || upgradeInfo.getIsEnforced() == 1) {
                                        } else {
                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }
                                    } else {
                                        LogUtils.info("CheckUpdatesFragment", "onClick: 安装包不存在");
                                    }
                                    return;

                                }
                                if (hasUpdate) {
                                    if (!downloading) {
                                        if (mIntent != null) {

                                            ToastUtil.showShortToast(activity, "正在下载");
                                        }
                                        startList();
                                    } else {
                                        ToastUtil.showShortToast(activity, "正在连接网络，请稍后");
                                    }

                                } else {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                // On denial a flag is stored under the storage permission key and
                                // an explanation dialog is shown; nothing is downloaded.
                                SPUtils.putBoolean(getCurrentActivity(), GlobalState.storagePermissionKey, true);
                                new CameraPermissionDialog(getCurrentActivity(), 1).show();
                            }
                        }
                    });
                } else {
                    // The label is the screen state: "后台更新" during a download closes the screen
                    // and leaves the service running, "立即安装" installs the found APK, and any other
                    // label either starts a download or closes.
                    if (btn_positive.getText().toString().trim().equals("后台更新")) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        return;
                    }
                    if (btn_positive.getText().toString().trim().equals("立即安装")) {
                        // A missing file is only logged, and the screen stays as it is.
                        if (FileUtils.isFileExists(apkPath)) {
                            result = true;
                            // Setting result makes onResume re-check the version; an enforced
                            // upgrade keeps the screen open after the installer is launched, while
                            // a non-enforced one finishes the activity.
                            ApkInstaller.installApk(activity, new File(apkPath));
                            // 非强制更新时关闭页面
                            if (upgradeInfo == null || upgradeInfo.getIsEnforced() == 1) {
                            } else {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            LogUtils.info("CheckUpdatesFragment", "onClick: 安装包不存在");
                        }
                        return;

                    }
                    if (hasUpdate) {

                        if (!downloading) {
                            // A non-null intent means a start was attempted before, so the toast
                            // says a download is under way; startList still runs.
                            if (mIntent != null) {

                                ToastUtil.showShortToast(activity, "正在下载");
                            }
                            startList();
                            // State 0, posted with the current handler, is received by this
                            // fragment's own subscriber, which switches the layout to the progress
                            // bar at 0 before the service reports anything.
                            upgradeInfo.setState(0);
                            EventBus.getDefault().post(new BeanHandlerPair(upgradeInfo, hand));
                        } else {
                            ToastUtil.showShortToast(activity, "正在连接网络，请稍后");
                        }

                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
                break;
            case R.id.btn_negative:
                // Cancelling prefers the download's Handler; the service is stopped directly only
                // when no Handler has arrived yet.
                if (btn_negative.getText().toString().trim().equals("取消下载")) {
                    if (hand != null) {
                        Message msg = new Message();
                        msg.obj = "取消下载";
                        hand.sendMessage(msg);
                    } else if (mIntent != null) {
                        if (getContext() != null) {
                            getContext().stopService(mIntent);
                        }

                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                if (btn_negative.getText().toString().trim().equals("忽略安装")) {
                    // Storing the skipped version number makes later auto checks for that number
                    // stay silent in judgeVersion.
                    StoragePaths.setAppVersion(upgradeInfo.getVersionNumber());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistering first keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (getArguments() != null) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);

            activity = getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BeanHandlerPair eve) {
        if (eve != null) {
            // Any progress event marks a download as running, even when the view is not ready.
            downloading = true;
            if (sb_progress != null) {
                // Repeated states are dropped; the first event passes unless its state is -1, the
                // starting value of finiStatus.
                if (finiStatus == eve.bean.getState()) {
                    return;
                }
                finiStatus = eve.bean.getState();
                // Each new state rewrites the texts to "后台更新" and "取消下载", which onClick reads as
                // the downloading state.
                setDialogContent(eve.bean.getVersion() + enforce, eve.bean.getDescription(), "后台更新", "取消下载", 0, 0, 0, 0);
                if (sb_progress.getVisibility() == View.GONE) {
                    sb_progress.setVisibility(View.VISIBLE);
                }
                if (layout_update.getVisibility() == View.VISIBLE) {
                    layout_update.setVisibility(View.GONE);
                }
                if (layout_checking.getVisibility() == View.GONE) {
                    layout_checking.setVisibility(View.VISIBLE);
                }

                // Only the first non-null handler is kept; later events do not replace it.
                if (hand == null && eve.handler != null) {
                    hand = eve.handler;
                }

                // The state is used directly as the bar's progress, which triggers
                // onProgressChanged to move the percentage label.
                sb_progress.setProgress(eve.bean.getState());
            }
            // Reaching 100 sets result, so onResume re-runs judgeVersion when the user comes back
            // to the screen.
            if (eve.bean.getState() == 100) {
                result = true;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label travels across 90 percent of pWidth. Example: a pWidth of 990 gives a pPer of
        // 8.91, and progress 50 gives a left margin of 445.
        float pPer = (float) (pWidth / 100f * 0.9);
        pTextView.setText(progress + "%");
        RelativeLayout.LayoutParams loRlp = (RelativeLayout.LayoutParams) pTextView.getLayoutParams();
        int l = (int) (progress * pPer);
        loRlp.leftMargin = l;
        // At 100 the margin is pulled back by 10 px, so in the example 891 becomes 881 and the
        // label sits nearer the right edge.
        if (progress == 100) {
            loRlp.leftMargin = l - 10;
        }
        pTextView.setLayoutParams(loRlp);
        // The right edge and width are computed only for the log line below.
        int r = l + pTextView.getWidth();
        int w = pTextView.getWidth();
        Log.e("CheckUpdatesFragment", "pWidth " + pWidget.getWidth() + "  l: " + l + "  r: " + r + "  with:  " + w);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_checkupdate;
    }

    /**
     * 已开始安装或下载完成时，回到页面重新判断版本
     */
    @Override
    public void onResume() {
        super.onResume();
        // After an install was launched, judgeVersion compares against the version code now
        // installed; if that code is no longer lower, a manual check reports it as the latest.
        if (result) {
            judgeVersion();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        showSuccess();
    }

    @Subscribe
    public void onEventMainThread(ModifyCancelEvent eve) {
        if (eve != null) {
            // Only enforced upgrades cancel the download here; in every case the activity is
            // finished afterwards.
            if (upgradeInfo != null && upgradeInfo.getIsEnforced() == 1) {
                if (hand != null) {
                    Message msg = new Message();
                    msg.obj = "取消下载";
                    hand.sendMessage(msg);
                } else if (mIntent != null) {
                    if (getContext() != null) {
                        getContext().stopService(mIntent);
                    }
                }
                AppUtils.AppInfo localPackageInfo = AppUtils.getAppInfo(activity);
                // If the installed version is still below the required one, all download tasks are
                // paused and the whole app exits.
                if (localPackageInfo.versionCode < upgradeInfo.getVersionNumber()) {
                    DownloadService.getDownloadManager().pauseAllTask();
                    AppManager.getInstance().AppExit(activity);
                }
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

}
