/*
 * Hosts the app's home web page in a JavaScript-bridge WebView and connects it to native screens,
 * permissions and app-wide events. initView builds the WebView in code, and setupWebView installs
 * the clients and the named bridge handlers that the page calls to open native activities, save
 * images, scan codes or read tokens. EventBus events from elsewhere in the app are turned into
 * callHandler calls into the page, such as login info, device token, search keywords and storage
 * clearing. Load progress and the page title decide whether the loading view, the WebView or the
 * error layout is shown, and whether the parent's bars are visible. The parent host and toolbar
 * controller are found in onCreate, before any progress callback can use them.
 */
package com.galronor.kezhiphone.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.CheckedFlag;
import com.galronor.kezhiphone.base.events.ClearCacheEvent;
import com.galronor.kezhiphone.base.events.ClearStorageEvent;
import com.galronor.kezhiphone.base.events.DeviceTokenEvent;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.GoBackEvent;
import com.galronor.kezhiphone.base.events.H5PageEvent;
import com.galronor.kezhiphone.base.events.LoginInfoEvent;
import com.galronor.kezhiphone.base.events.ReadFlag;
import com.galronor.kezhiphone.base.events.SelectedFlag;
import com.galronor.kezhiphone.base.events.StringPair;
import com.galronor.kezhiphone.base.events.UserInfoEvent;
import com.galronor.kezhiphone.base.events.VisibleFlag;
import com.galronor.kezhiphone.ui.dialogs.ContactDialog;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.integral.IntegralActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.product.SubjectDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.SettingActivity;
import com.galronor.kezhiphone.ui.user.model.TitleHolder;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.list.library.MyLibraryActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.DetailData;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseLazyFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.simple.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class H5Fragment extends BaseLazyFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Built in initView rather than inflated from the layout, and destroyed by releaseWebView when
     * the fragment is destroyed.
     */
    private BridgeWebView webView;
    private ViewGroup loadingView;
    private ImageView loadingImage;
    /**
     * Counts progress reports in the 95 to 100 range; once it is above zero, lower progress values
     * no longer bring the loading view back.
     */
    private int loadProgressCount = 0;
    private RelativeLayout errorLayout;
    private RelativeLayout webContainer;
    private ImageView errorImage;
    private TextView reloadText;
    /**
     * Set only by findParentHost; onLoadProgress skips all bar updates while this or
     * toolbarController is null.
     */
    private HomeFragment hostFragment;
    private HomeFragment2 toolbarController;

    public boolean visible = true;
    /**
     * Set from the page title in onReceivedTitle and read by onLoadProgress to choose between the
     * error layout and the normal views.
     */
    private boolean pageFailed;

    private Handler handler = new Handler();

    /**
     * Reply rule for the savePicture bridge call: on success the saved file path goes back to the
     * page, and on failure a non-empty message does. A null callback is ignored, so native callers
     * can skip the reply.
     */
    private void invokeCallback(CallBackFunction callback, boolean success, String message) {
        if (callback == null) return;
        // 约定：成功返回完整路径；失败返回非空消息
        if (!success && TextUtils.isEmpty(message)) {
            // A throwable with a null message reaches here from the error consumer in
            // saveBase64Image, so this default keeps the page from getting an empty reply.
            message = "保存失败";
        }
        callback.onCallBack(message);
    }

    /**
     * H5 调用此方法传入 base64 图片，客户端保存到公共相册目录
     * 期望 data 为纯 base64 或 data:image/... 格式的字符串
     */
    private void savePicture(String base64, CallBackFunction callback) {
        // Both the permission request and the dialog need an activity, so without one the page
        // gets a failure reply at once.
        if(getCurrentActivity() == null){
            invokeCallback(callback, false, "当前页面不可用");
            return;
        }
        // Asks for write and read storage together; the result arrives in the Consumer below, not
        // in onRequestPermissionsResult.
        if (!PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
            PermissionRequester.requestPermissions(getCurrentActivity(), GlobalState.storagePermissionKey,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean granted) {
                            // Both branches end in a reply to the page: saveBase64Image answers on
                            // success or error, and the denied branch answers directly.
                            if (granted) {
                                // 权限已授予，继续保存
                                saveBase64Image(base64,callback);
                            } else {
                                // 权限被拒绝，显示引导提示
                                SPUtils.putBoolean(getCurrentActivity(), GlobalState.storagePermissionKey, true);
                                // The same dialog class is used for camera denial with argument 2,
                                // so the number passed here picks which guide it shows.
                                CameraPermissionDialog dialog = new CameraPermissionDialog(getCurrentActivity(), 1);
                                dialog.show();
                                invokeCallback(callback, false, "未获取存储权限");
                            }
                        }
                    });
        } else {
            // 已持有权限，直接保存
            saveBase64Image(base64,callback);
        }
    }

    private Integer getBackStepIndex() {
        WebBackForwardList list = webView.copyBackForwardList();
        int i = list.getSize() - 1;
        Integer x = 0;
        while (i >= 0) {
            String url = list.getItemAtIndex(i).getUrl();
            i--;
        }
        return x;
    }

    private void goBackOrForwardByHistory() {
        Integer index = getBackStepIndex();
        WebBackForwardList list = webView.copyBackForwardList();
        String msg = "going " + String.valueOf(index - list.getCurrentIndex());
        // goBackOrForward takes a relative offset, so the absolute target from getBackStepIndex is
        // turned into a step count. For example, a target of 0 with the current index at 3 gives
        // -3, which goes back three entries.
        webView.goBackOrForward(index - list.getCurrentIndex());
    }

    /**
     * Finds the HomeFragment that owns the search bar and the HomeFragment2 that owns the toolbar.
     * A direct parent of type HomeFragment is used first; otherwise every fragment in the fragment
     * manager is scanned, and later matches replace earlier ones.
     */
    private void findParentHost() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            hostFragment = (HomeFragment) parentFragment;
            toolbarController = hostFragment.getListFragment();
        } else {
            // getFragmentManager is null when the fragment is not attached, and the scan is then
            // skipped, leaving both references null.
            List<Fragment> fragmentList = getFragmentManager() == null ? null : getFragmentManager().getFragments();

            if (fragmentList != null && fragmentList.size() > 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment instanceof HomeFragment) {
                        hostFragment = (HomeFragment) fragment;
                        toolbarController = hostFragment.getListFragment();
                    } else if (fragment instanceof HomeFragment2) {
                        toolbarController = (HomeFragment2) fragment;
                    }
                }
            }
        }
    }

    /**
     * Creates the fragment with an arg_init flag of true in its arguments, so any code that reads
     * the arguments finds the flag set.
     */
    public static H5Fragment newInstance() {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_init", true);
        fragment.setArguments(args);

        return fragment;
    }

    public H5Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webView != null) {
            webView.canGoBack();
        }
    }

    /**
     * The view can be rebuilt while the fragment object stays alive, and EventBus throws if a
     * subscriber registers twice, so the check must come before register.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(H5Fragment.this)) {
            EventBus.getDefault().register(H5Fragment.this);
        }
        initView(view);
    }

    /**
     * Each time the fragment resumes, it tells the page through the hiddenSearch handler with
     * empty data; the reply is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            String data = "";
            webView.callHandler("hiddenSearch", data, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    /**
     * At first creation the WebView does not exist yet, so releaseWebView does nothing here.
     * findParentHost runs before the view is built, so the bar references are ready before any
     * progress callback.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseWebView();
        findParentHost();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus before releasing the WebView, so no event handler can call into a
     * destroyed WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseWebView();
    }

    /**
     * Tears down in order: child views, the app cache directory, the WebView cache and history,
     * and then destroy. destroy must come last because a WebView may not be used after it.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.removeAllViews();

            clearAppCache();
            webView.clearCache(true);
            webView.clearHistory();

            webView.destroy();
        }
    }

    private void initView(View view) {
        errorLayout = view.findViewById(R.id.rl_baocuo);
        webContainer = view.findViewById(R.id.rl_webview);
        errorImage = view.findViewById(R.id.nv_error);
        reloadText = view.findViewById(R.id.bo_refresh);
        loadingView = view.findViewById(galronor.netsdk.R.id.home_loading);
        loadingImage = view.findViewById(galronor.netsdk.R.id.loading_img);

        // The loading animation starts before the first load, and onLoadProgress stops it once
        // progress reaches 95.
        startAnimation(loadingImage);
        // Destroys a WebView left from an earlier view before replacing it, because the new
        // instance overwrites the field.
        if (webView != null) {
            webView.destroy();
        }
        webView = new BridgeWebView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // Inserted at index 0 so it sits beneath any other children of the container, which are
        // drawn later and therefore on top.
        webContainer.addView(webView, 0);

        // The first load skips the cache. Back navigation in goBackOrFinish and onClick switches
        // to LOAD_CACHE_ELSE_NETWORK, and nothing in this class switches it back.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The library's DefaultHandler receives page messages that do not name one of the handlers
        // registered in setupWebView.
        webView.setDefaultHandler(new DefaultHandler());

        reloadText.setOnClickListener(this);
        view.findViewById(R.id.topbar_left_btn).setOnClickListener(this);

        setupWebView();
        // The same home address is loaded again by the refresh button and by an empty TitleHolder
        // event.
        webView.loadUrl(BaseUrl.BASE_HOME_URL + "index.html#/index");
    }

    private void setupWebView() {
        {
            //属性设置
            WebSettings settings = webView.getSettings();
            // A fixed zoom of 100 keeps the page's text size from following the system font scale.
            settings.setTextZoom(100);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Posted on every progress tick: CheckedFlag(true) means the WebView is at the
                // start of its history and CheckedFlag(false) means it can go back.
                if (webView.canGoBack()) {
                    EventBus.getDefault().post(new CheckedFlag(false));
                } else {
                    EventBus.getDefault().post(new CheckedFlag(true));
                }

                onLoadProgress(newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Any of these three error phrases in the title marks the page as failed. Any
                // other title clears the flag, so a later good page hides the error layout again
                // at the next progress tick.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("网页无法打开")) {
                    pageFailed = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("找不到网页")) {
                    pageFailed = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("404 - 找不到文件或目录")) {
                    pageFailed = true;
                    ToastUtil.showShort(title);
                } else {
                    pageFailed = false;
                }
            }
        });

        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {//监听长按事件
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        // Must be a BridgeWebViewClient subclass, because the bridge's message passing depends on
        // that client.
        webView.setWebViewClient(new H5WebViewClient(webView));

        // Each handler below is called by name from the page with a data string and a reply
        // function. Handlers that never call the function leave the page's callback unanswered.
        webView.registerHandler("toUserCenter", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                new ContactDialog(getActivity()).show();
            }

        });
        webView.registerHandler("toScanCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                H5Fragment.this.checkCameraPermissions();
            }

        });
        // The reply is the fixed string "1", whatever the data holds.
        webView.registerHandler("getSearchStatus", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("1");
            }

        });
        webView.registerHandler("goIntegralActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // GlobalState.isRunning is the gate here and in toFeedback: when it is true the
                // target screen opens, and otherwise the login screen opens.
                if (GlobalState.isRunning){
                    ActivityUtils.start(getActivity(), IntegralActivity.class);
                }else {
                    LoginActivity.launch(getCurrentActivity());
                }

            }

        });
        webView.registerHandler("toDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply goes back before the data is parsed, so the page gets "好" even when
                // the JSON cannot be parsed and the handler returns early.
                function.onCallBack("好");
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData == null) return;
                // detailType selects the target screen: 2 and 5 open content detail, 3 opens
                // online reading, 4 opens the subject, and 6 opens the audio and video reader. An
                // unknown type shows an invalid-type toast.
                switch (detailData.detailType) {
                    case 1:
                        if (TextUtils.isEmpty(detailData.letter) || detailData.id == 0L) {
                            ToastUtil.showShort("暂无数据！");
                            return;
                        }
                        break;
                    case 2:
                        //内容详情界面
                        if (detailData.id != 0L) {
                            // A non-zero local id is used first; when it is 0, the content is
                            // opened by its external id.
                            ContentDetailActivity.launch(getCurrentActivity(), detailData.id);
                        } else {
                            ContentDetailActivity.start(getCurrentActivity(), detailData.externalId);
                        }

                        break;
                    case 3: {
                        // 内容在线阅读
                        Content content = new Content();
                        content.setExternalId(detailData.getSkuExternalId());
                        // Removes every '#', not only the first one. For example, "a/#/b" becomes
                        // "a//b", and that result is passed on as the content URL.
                        String urlStr = detailData.Url.contains("#") ? detailData.Url.replace("#", "") : detailData.Url;
                        content.setUrl(urlStr);
                        int pageNumber = detailData.getPageNumber();
                        // The page number is stored as the content's read count, so the opener
                        // receives it through the read count.
                        content.setReadCount(pageNumber);

                        ContentOpener.openContent(getActivity(), content, 22, false, true, detailData.getTitle());
                        break;
                    }
                    case 4:
                        //进入书籍所属专题
                        SubjectDetailActivity.start(getCurrentActivity(), detailData.id);
                        break;
                    case 5:
                        ContentDetailActivity.launch(getCurrentActivity(), detailData.id);
                        break;
                    case 6:
                        //展示音视频书籍详情
                        ReadItem readItem = ReadItem.create(3);
                        readItem.setLocalId(detailData.id);
                        VideoBookReadActivity.start(getCurrentActivity(), readItem);
                        break;
                    case 191:
                        ToastUtil.showShort("191！");
                        break;
                    default:
                        ToastUtil.showShort("类型无效！");
                        break;
                }
            }

        });

        // Unlike toDetail, this handler sends no reply and shows a long toast when the data cannot
        // be parsed.
        webView.registerHandler("toTopicDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData != null) {
                    SubjectDetailActivity.start(getCurrentActivity(), detailData.id);
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_LONG).show();
                }
            }

        });

        webView.registerHandler("toLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LoginActivity.launch(getCurrentActivity());
            }

        });
        webView.registerHandler("savePicture", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                //将图片的Bitmap数据进行保存
                savePicture(data,function);
            }

        });
        webView.registerHandler("showHeaderBar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("好");
            }

        });
        // Does the same as toDetail case 3, but returns early when the URL is missing and uses the
        // resource title instead of the title.
        webView.registerHandler("openQuestion", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData == null || detailData.Url == null) return;

                Content content = new Content();
                content.setExternalId(detailData.getSkuExternalId());

                String urlStr = detailData.Url.contains("#") ? detailData.Url.replace("#", "") : detailData.Url;
                content.setUrl(urlStr);
                int pageNumber = detailData.getPageNumber();
                content.setReadCount(pageNumber);

                ContentOpener.openContent(getActivity(), content, 22, false, true, detailData.getResourceTitle());
            }

        });
        webView.registerHandler("openProduct", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("好");
                // The checks run in order and use contains, so the first digit found in that order
                // wins. For example, data "31" opens the factory app because "1" is checked before
                // "3". Data with none of 1 to 6 does nothing after the reply.
                if (!TextUtils.isEmpty(data) && data.contains("1")) {
                    openFactoryApp();
                } else if (!TextUtils.isEmpty(data) && data.contains("2")) {
                    ToastUtil.showLong("亲，敬请期待。");
                } else if (!TextUtils.isEmpty(data) && data.contains("3")) {
                    openCabpSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("4")) {
                    openExamSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("5")) {
                    openEduSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("6")) {
                    openThemeSite();
                }
            }

        });
        webView.registerHandler("getTokenInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String url = webView.getUrl();
                // Replies only when the current page's host equals the host of
                // BaseUrl.BASE_HOME_URL. A page from any other host, or a WebView with no URL yet,
                // gets no reply and no token.
                if (url == null || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseUrl.BASE_HOME_URL).getHost())) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("deviceToken", DeviceUtils.getMacAddress(AppContext.instance));
                params.put("accessToken", ApiClient.ACToken);
                params.put("appVersion", AppUtils.getAppInfo(getCurrentActivity()).versionName);
                // The value sent under the userId key is GlobalState.selectedCategoryId turned
                // into a string.
                params.put("userId", "" + GlobalState.selectedCategoryId);
                function.onCallBack(JSONObject.toJSONString(params));
                LogUtils.debug("Login", "H5获取本地信息 deviceToken:" + DeviceUtils.getMacAddress(AppContext.instance));
            }

        });
        webView.registerHandler("hideLoadingView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page end the loading state itself, instead of waiting for progress to
                // reach 95 in onLoadProgress.
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }

        });
        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is the fixed string "false", whatever the data holds.
                function.onCallBack("false");
            }

        });
        webView.registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                goBackOrFinish();
            }

        });
        webView.registerHandler("showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) ToastUtil.showShort(data);
            }

        });
        webView.registerHandler("toUserSetting", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                SettingActivity.start(getActivity());
            }

        });
        webView.registerHandler("toLibrary", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                MyLibraryActivity.launch(getCurrentActivity(), 6);
            }

        });
        webView.registerHandler("toFeedback", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (!GlobalState.isRunning) {
                    LoginActivity.launch(getCurrentActivity());
                } else {
                    FeedbackListActivity.start(getActivity(), "", "", "", "");
                }

            }
        });
    }

    /**
     * When there is history, posts ReadFlag(true), lets the previous page come from the cache if
     * it can, and goes back. At the start of history it only posts ReadFlag(false), leaving any
     * further step to the event's subscribers.
     */
    private void goBackOrFinish() {
        if (webView != null) {
            if (webView.canGoBack()) {

                EventBus.getDefault().post(new ReadFlag(true));
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();

            } else {
                EventBus.getDefault().post(new ReadFlag(false));
            }

        }
    }

    /**
     * Starts another app's activity by its exact package and class name. When
     * GlobalState.isRunning is true and both a stored phone number and a password exist, they go
     * in a LoginInfo bundle under name and cert.
     */
    private void openFactoryApp() {
        Intent intent = new Intent();
        if (GlobalState.isRunning){
            String phoneNumber = SPUtils.getString(getContext(),"phoneNumber");
            String password = SPUtils.getString(getContext(),"password");
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)){
                Bundle bundle = new Bundle();
                bundle.putString("name",phoneNumber);
                bundle.putString("cert",password);
                intent.putExtra("LoginInfo",bundle);
            }
        }
        try {
            intent.setClassName("com.galronor.jiangong", "com.galronor.jiangong.view.activity.GuideActivity");
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("请先安装\"i施工\"");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort("启动错误");
            e.printStackTrace();
        }
    }

    /**
     * Each of these four methods hands an ACTION_VIEW intent for a fixed address to whatever app
     * handles web links.
     */
    private void openExamSite() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("http://exam.presslink.example/");
        intent.setData(url);
        startActivity(intent);
    }

    private void openEduSite() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("http://edu.presslink.example/");
        intent.setData(url);
        startActivity(intent);
    }

    private void openCabpSite() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("http://www.bookpress.example/");
        intent.setData(url);
        startActivity(intent);
    }

    private void openThemeSite() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("http://www.presslink.example/theme/theme.action");
        intent.setData(url);
        startActivity(intent);
    }

    /**
     * 清除缓存
     */
    public void clearAppCache() {
        // Deletes the application cache directory and everything in it through deleteFile. This is
        // separate from the WebView's own cache, which releaseWebView clears next.
        File file = getActivity().getApplicationContext().getCacheDir();
        deleteFile(file.getAbsoluteFile());
    }

    /**
     * 递归删除文件或目录
     */
    public void deleteFile(File file) {
        // Recurses into directories first, because a directory can only be deleted once it is
        // empty. The final delete then removes the directory itself.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            // A missing path is only logged; it does not count as an error.
            Log.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }

    class H5WebViewClient extends BridgeWebViewClient {
        public H5WebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page load, so each page, and each page navigated to, gets
            // the access token when one exists.
            sendLoginInfo();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.e("H5Fragment", "H5Fragment --onPageStarted " + url);
            // Matches any URL that contains the home base address. This fragment's own
            // SelectedFlag subscriber acts only on true, so this false event does not send the
            // page to search.
            if (url.contains(BaseUrl.BASE_HOME_URL)){
                EventBus.getDefault().post(new SelectedFlag(false));
            }

            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load for any certificate error; no error page is
            // shown.
            if (handler != null) {
                handler.cancel();
            }

        }
    }

    /**
     * Sends GlobalState.sessionId to the page under the deviceToken key. getTokenInfo fills the
     * same key from DeviceUtils.getMacAddress instead.
     */
    public void sendDeviceToken() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceToken", GlobalState.sessionId);
        String user = JSONObject.toJSONString(params);
        LogUtils.debug("setDevicetokenToHtml", user);
        webView.callHandler("setNativeDeviceToken", user, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
            }
        });
    }

    public void sendLoginInfo() {
        // Does nothing without an access token. With one, it also reads GlobalState.userInfo to
        // send recommendReadFull.
        if (!StringUtils.isEmpty(ApiClient.ACToken)) {
            Map<String, String> params = new HashMap<>();
            params.put("accessToken", ApiClient.ACToken);
            params.put("recommendReadFull", GlobalState.userInfo.getRecommendReadFull() +"");
            String user = JSONObject.toJSONString(params);
            LogUtils.debug("Login", "登陆成功后：accessToken to html");
            webView.callHandler("getLoginSucceed", user, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The refresh button reloads the home address. The left button goes back one page using
        // the cache when history exists, and otherwise does nothing.
        switch (v.getId()) {
            case R.id.bo_refresh:// 刷新
                webView.loadUrl(BaseUrl.BASE_HOME_URL + "index.html#/index");
                break;
            case R.id.topbar_left_btn:
                if (webView.canGoBack()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView.goBack();
                }
                break;
            default:
                break;
        }
    }


    /**
     * No thread mode is given, so EventBus runs this on whichever thread posts the GoBackEvent.
     */
    @Subscribe
    public void onEventMainThread(GoBackEvent event) {
        if (event != null) {
            goBackOrFinish();
        }
    }


    /**
     * ClearCacheEvent and ClearStorageEvent both call the page's clearStorage handler with the
     * same text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearCacheEvent clearCacheEvent) {
        if (clearCacheEvent != null) {
            String user = "清除缓存";
            webView.callHandler("clearStorage", user, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearStorageEvent event) {
        if (event != null) {
            String user = "清除缓存";
            webView.callHandler("clearStorage", user, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFlag event) {
        // Only a true flag sends the page to search; false flags, such as the one H5WebViewClient
        // posts, are ignored.
        if (event != null && event.selected) {
            final String user = "跳转搜索界面";
            webView.callHandler("toSearch", user, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringPair event) {
        // The first value names the page handler and the second becomes the keyword. For example,
        // a pair of "search" and "abc" calls handler "search" with {"keyword":"abc"}.
        if (event != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", event.getSecond());
            String user = JSONObject.toJSONString(params);
            webView.callHandler(event.getFirst(), user, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceTokenEvent deviceTokenEvent) {
        sendDeviceToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5PageEvent h5PageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag flag) {
        // The device token is always sent, even for a null flag; login info is sent only when the
        // flag says enabled.
        sendDeviceToken();
        if (flag != null) {
            if(flag.enabled){
                sendLoginInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        if (userInfoEvent != null) {
            sendLoginInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoEvent o) {
        sendLoginInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibleFlag event) {
        if (event != null) {
            // The history jump below runs even when the event is null, but only if the WebView can
            // go back.
            visible = event.visible;
        }
        if (webView.canGoBack()) {
            goBackOrForwardByHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleHolder event) {
        // The title is used as a URL to load. If the WebView does not exist yet, the URL is kept
        // in AppConfig2.blankUrl instead. An empty title loads the home page.
        if (event != null) {
            if (!StringUtils.isEmpty(event.title)) {
                if (webView != null) {
                    webView.loadUrl(event.title);
                } else {
                    AppConfig2.blankUrl = event.title;
                }
                Log.e("HOME", "UIR=" + event.title);
            } else {
                webView.loadUrl(BaseUrl.BASE_HOME_URL + "index.html#/index");
                Log.e("HOME", "UIR=NULL");
            }

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which reports it through the
        // PermissionCallbacks methods of this class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检测相机权限并启动扫描
     */
    @AfterPermissionGranted(1)
    private void checkCameraPermissions() {
        // Opens the scan screen directly when the camera permission is already held. Otherwise it
        // asks for the permission with request code 2; on denial it saves the camera flag in
        // SPUtils and shows the guide dialog in camera mode.
        if (!PermissionsUtils.checkCameraPermissions(getCurrentActivity())) {
            PermissionRequester.requestPermissions(getCurrentActivity(), GlobalState.cameraPermissionKey,
                    new String[]{Manifest.permission.CAMERA}, 2, null, new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean granted) {
                            if (granted) {
                                //权限已授予，启动扫描
                                Intent intent = new Intent(getCurrentActivity(), ScanActivity.class);
                                getCurrentActivity().startActivity(intent);
                            } else {
                                // 权限被拒绝，显示引导提示
                                SPUtils.putBoolean(getCurrentActivity(), GlobalState.cameraPermissionKey, true);
                                CameraPermissionDialog dialog = new CameraPermissionDialog(getCurrentActivity(), 2);
                                dialog.show();
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(getCurrentActivity(), ScanActivity.class);
            getCurrentActivity().startActivity(intent);
        }

    }

    /**
     * Called on every progress tick from the WebChromeClient. When the page failed, it shows the
     * error layout, and at 100 percent it also shows a no-network toast if there is no connection.
     * Otherwise it manages the loading view and the bars.
     */
    public void onLoadProgress(int progress) {
        if (pageFailed) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);

            if (progress == 100 && !NetworkUtils.isConnected(getContext())) {
                ToastUtil.showLong(getResources().getString(R.string.no_network));
            }

        } else {
            errorImage.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            // For example, if progress goes 30, 96, 100, the first tick at 30 shows the loading
            // view, the tick at 96 hides it and stops the animation, and by then the count is 1. A
            // later tick at 40 then leaves the page visible.
            if (progress >= 95 && progress <= 100) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    stopAnimation(loadingImage);
                    webView.setVisibility(View.VISIBLE);
                }
                loadProgressCount++;
            } else if (loadProgressCount <= 0) {
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            // Bars follow the history: with a page to go back to, both the toolbar and the search
            // bar are hidden; at the start of history both are shown.
            if (toolbarController == null) return;
            if (hostFragment == null) return;

            if (webView.canGoBack()) {
                toolbarController.setBarVisible(false);
                hostFragment.setSearchBarVisible(false);
            } else {
                toolbarController.setBarVisible(true);
                hostFragment.setSearchBarVisible(true);
            }


        }
    }

    /**
     * 将 base64 图片转为 Bitmap 并保存到 Pictures/可知/ 下
     */
    private void saveBase64Image(String base64, CallBackFunction callback) {
        // Empty data fails at once on the calling thread, before any background work starts.
        if (TextUtils.isEmpty(base64)) {
            ToastUtil.showShort("图片数据为空");
            invokeCallback(callback, false, "图片数据为空");
            return;
        }

        // Decoding and writing run on the io scheduler; the toast and the reply run on the main
        // thread. Any exception thrown in map goes to the error consumer.
        io.reactivex.Observable.just(base64)
                .subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<String, String>() {
                    @Override
                    public String apply(String input) {
                        String trimmed = input.trim();
                        String dataPart = trimmed;
                        // Keeps only the text after the first comma, which removes a data-URI
                        // prefix. For example, "data:image/png;base64,XXXX" becomes "XXXX", and
                        // plain base64 with no comma passes through unchanged.
                        if (trimmed.contains(",")) {
                            int idx = trimmed.indexOf(",");
                            dataPart = trimmed.substring(idx + 1);
                        }
                        // 去掉空白字符
                        dataPart = dataPart.replaceAll("\\s", "");

                        // 解码
                        byte[] bytes = Base64.decode(dataPart, Base64.DEFAULT);
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Bytes that are not a decodable image give a null bitmap, which is turned
                        // into an error with a message for the page.
                        if (bitmap == null) {
                            throw new IllegalArgumentException("图片解析失败");
                        }
                        String root = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath();
                        // Files go into a folder named 可知 inside the shared Pictures directory.
                        // The file name comes from DateUtils.getDateName with a .jpg extension.
                        String les_group_root = root + java.io.File.separator + "可知" + java.io.File.separator;
                        String path = hc.library.common.utils.ImageUtils.saveBitmap(bitmap, les_group_root + DateUtils.getDateName() + ".jpg");
                        if (TextUtils.isEmpty(path)) {
                            throw new IllegalStateException("图片保存失败");
                        }
                        // Scanning the new file lets gallery apps list it. The scan is skipped
                        // when the fragment has no activity, but the file is kept.
                        if (getCurrentActivity() != null) {
                            android.media.MediaScannerConnection.scanFile(
                                    getCurrentActivity(),
                                    new String[]{path},
                                    new String[]{"image/jpeg"},
                                    null
                            );
                        }
                        return path;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        ToastUtil.showShort("图片保存到：" + path);
                        invokeCallback(callback, true, path);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShort("图片保存失败");
                        // The throwable's message becomes the failure reply; invokeCallback
                        // replaces a null or empty message with its default text.
                        invokeCallback(callback, false, throwable.getMessage());
                    }
                });
    }
}
