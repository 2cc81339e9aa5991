/*
 * Routes a request to read a content item or a downloaded file to a reader. Public entry points
 * pick a route by file extension. They look up the download record, decrypt local epub or pdf
 * copies into a cache folder, or ask the server for an authorization certificate. Each route ends
 * in an RxJava Observable whose map step runs on the io scheduler and yields either a ReadItem or
 * a String message. The caller's Consumer receives that result on the main thread; if there is no
 * Consumer, a default one opens the item or shows a toast. The source object must be a
 * BaseFragment or BaseActivity, and the selected category, token and user are read from
 * GlobalState at call time.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.db.manager.AuthorizeStrategyManager;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.entity.UserInfo2;
import com.galronor.kezhiphone.module.bean.DownloadItem;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.localbean.AuthorzieParameters;
import galronor.netsdk.localbean.NetUtils;
import galronor.netsdk.localbean.SplitFile;
import galronor.netsdk.model.AuthorizeCert;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.UserInfo;

/**
 * All members are static and the class keeps no fields, so every call works from the GlobalState
 * and manager values current at the moment it runs.
 */
public class ContentReader {

    /**
     * Opens an item already in the download list of the selected category, found by the content's
     * external id, always with true as the authorize flag. A null record is not checked here; the
     * openDownloadFrom helpers turn it into the generic error.
     */
    private static void openDownloadedContent(Object source, final Content content, Consumer<Serializable> callback) {
        if (content == null) {
            emitErrorMessage(callback);
            return;
        }

        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfoByExternalId(content.getExternalId(), GlobalState.selectedCategoryId);

        // Fragments and activities take separate helpers because the permission check, the
        // lifecycle binding and the default consumer each need the host; any other source type, or
        // null, reports the generic error.
        if (source != null) {
            if (source instanceof BaseFragment) {
                openDownloadFromFragment((BaseFragment) source, downloadInfo, true, callback);
            } else if (source instanceof BaseActivity) {
                openDownloadFromActivity((BaseActivity) source, downloadInfo, true, callback);
            } else {
                emitErrorMessage(callback);
            }
        } else
            emitErrorMessage(callback);

    }

    /**
     * Passes false as the guest flag, so dispatchByExternalId always takes the openEpubById route
     * and the autoDown value true is not used on that route.
     */
    private static void openFileByExternalId(final Object source, final String externalId, Consumer<Serializable> callback) {

        dispatchByExternalId(source, externalId, false, true, callback);
    }

    private static void dispatchByExternalId(final Object source, final String externalId,
                                             boolean compatibleGuest,
                                             final boolean autoDown,
                                             Consumer<Serializable> callback) {
        // With compatibleGuest false, the external id is decrypted and opened from the hidden
        // cache by openEpubById. With true, the record is looked up with the extra lookup flag and
        // opened as stored, using autoDown as the authorize flag. openContentByType feeds its
        // useNetwork and authorize arguments into these two slots.
        if (!compatibleGuest) {
            openEpubById(source, externalId, callback);
        } else {
            openDownloadedById(source, externalId, autoDown, callback);
        }
    }

    /**
     * Authorizes an image or video content item over the network and turns the certificate into a
     * ReadItem; secretKey is handed to authorizeContent as its fileType argument. The blocking
     * authorize call sits in the map step, so subscribeOn(io) keeps it off the main thread, and
     * observeOn delivers the result on the main thread. Without a callback, the default consumer
     * is built on the host activity.
     */
    private static void loadOnlineContent(Object source, final Content content, final String secretKey, Consumer<Serializable> callback) {
        if (source != null) {
            if (source instanceof BaseFragment) {
                Observable.just(content)
                        .map(authorizeContent(source, secretKey))
                        .compose(((BaseFragment) source).<Serializable>bindToLifecycle()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback == null ? createReaderConsumer(((BaseFragment) source).getActivity()) : callback);
            } else if (source instanceof BaseActivity) {
                Observable.just(content)
                        .map(authorizeContent(source, secretKey))
                        .compose(((BaseActivity) source).<Serializable>bindToLifecycle()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback == null ? createReaderConsumer((BaseActivity) source) : callback);
            } else
                emitErrorMessage(callback);
        } else {
            emitErrorMessage(callback);
        }
    }

    /**
     * An empty external id stops early with the generic error. Otherwise the record is looked up
     * in the selected category with the three-argument overload and its last flag set to true.
     * openEpubById instead passes false with the category shifted by 100.
     */
    private static void openDownloadedById(final Object source, String externalId, final boolean autoDown, Consumer<Serializable> callback) {
        if (TextUtils.isEmpty(externalId)) {
            emitErrorMessage(callback);
            return;
        }

        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, GlobalState.selectedCategoryId, true);

        if (source != null)
            if (source instanceof BaseFragment) {
                openDownloadFromFragment((BaseFragment) source, downloadInfo, autoDown, callback);
            } else if (source instanceof BaseActivity) {
                openDownloadFromActivity((BaseActivity) source, downloadInfo, autoDown, callback);
            } else
                emitErrorMessage(callback);
        else
            emitErrorMessage(callback);
    }

    private static void openOfflineContent(Object source, final Content content, boolean authorize, Consumer<Serializable> callback) {
        if (content == null) {
            emitErrorMessage(callback);
            return;
        }

        // The online route is tried only when the authorization manager holds at least one IP
        // range for this category and external id. A null or empty list sends a fixed message
        // through emitMessage instead, so a grant must already be stored before this route can
        // open anything.
        List<String> linkIps = AuthorizeStrategyManager.Instance.getIpRanges(GlobalState.selectedCategoryId, content.getExternalId());
        if (linkIps == null || linkIps.isEmpty()) {
            emitMessage("无法在线阅读", callback);
            return;
        }

        if (source != null)
            if (source instanceof BaseFragment) {
                openOnlineFromFragment((BaseFragment) source, content, authorize, callback);
            } else if (source instanceof BaseActivity) {
                openOnlineFromActivity((BaseActivity) source, content, authorize, callback);
            } else
                emitErrorMessage(callback);
        else
            emitErrorMessage(callback);
    }

    private static void openContent(Object source, final Content content, boolean useNetwork, boolean authorize, Consumer<Serializable> callback)
    {
        if (content == null) {
            emitErrorMessage(callback);
            return;
        }

        // A local download is preferred. If a record exists for the external id in the selected
        // category, it is opened from disk. Otherwise the content goes through the IP-range check
        // and online authorization.
        DownloadInfo download = DownloadManager.getInstance().getDownloadInfoByExternalId(content.getExternalId(), GlobalState.selectedCategoryId);
        if (download != null) {
            openDownloadedContent(source, content, callback);
        } else {
            openOfflineContent(source, content, authorize, callback);
        }
    }


    /**
     * Builds the map step for reading a content item online. A transient DownloadInfo carrying the
     * content id and an isOnline string of "true" is authorized first. On success, the result is a
     * ReadItem with type code 2, the code the pdf branch of buildReaderFromDownload also uses. It
     * gets an empty path, the title as cover, locked set to true, and the default file id as
     * timestamp.
     */
    private static Function<Content, Serializable> buildReaderFromContent(final Context context, final boolean authorize) {
        return new Function<Content, Serializable>() {
            @Override
            public Serializable apply(Content content) {
                DownloadInfo item = new DownloadInfo();
                item.setResourceId(content.getId());
                item.setIsOnline(String.valueOf(true));

                // authorizeDownload returns a String on failure, Boolean true when offline with an
                // unexpired cached grant, or the fetched Content online. Only the String case
                // stops here; the other two both go on to build the ReadItem.
                Serializable ret = authorizeDownload(context, item, authorize);
                if (ret instanceof String) {
                    return ret;
                }

                String coverUrl = StringUtils.valueOfString(content.getTitle());
                // Reading progress comes from the read-history store, keyed by category, content
                // id and object type, and is handed to the reader as the item's score.
                double score = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId,
                        content.getId(), content.getObjectType());

                ReadItem readItem = ReadItem.create(2);
                readItem.setLocalIdFrom(content.getId(), content.getId());
                readItem.setPath("");
                readItem.setCover(coverUrl);
                readItem.setLocked(true);
                readItem.setTimestamp(content.getDefaultFileId());
                readItem.setExternalId(content.getExternalId());
                readItem.setResourceType(content.getObjectType());
                readItem.setScore(score);
                // The key is whatever authorizeDownload set on the transient record. It is
                // empty-handed here when authorization was skipped or came from the offline cache,
                // since those routes never call setSecretKey.
                readItem.setSecretKey(item.getSecretKey());

                return readItem;
            }
        };
    }

    /**
     * Turns a DownloadInfo into something the consumer can act on. A finished epub or pdf whose
     * file exists becomes a ReadItem, a video or image becomes a ReadItem pointing at the remote
     * url, and anything else becomes a String message. The target path decides epub, the file
     * suffix plus an existing file decides pdf, and the url decides video and image, checked in
     * that order.
     */
    private static Function<DownloadInfo, Serializable> buildReaderFromDownload(final Context context, final boolean authorize)
    {
        return new Function<DownloadInfo, Serializable>() {
            @Override
            public Serializable apply(DownloadInfo downloadInfo) {
                // Default answer for a null record or for a record that matches no branch below.
                Serializable ret = "资源错误";
                if (downloadInfo == null) {
                    return ret;
                }

                String localUri = downloadInfo.getTargetPath();
                String fileName = downloadInfo.getFileName();
                if (!TextUtils.isEmpty(localUri) && FileTypeUtils.isEpub(localUri)) {
                    switch (downloadInfo.getState()){
                        // A finished epub whose target file still exists becomes a ReadItem with
                        // type code 1. If the path is empty or the file is gone, there is no
                        // break, so control falls into the DOWNLOADING case and the downloading
                        // message is returned.
                        case DownloadManager.FINISH://已完成显示
                            if(!TextUtils.isEmpty(downloadInfo.getTargetPath())){
                                File file = new File(downloadInfo.getTargetPath());
                                if (file.exists()) {
                                    ReadItem readItem = ReadItem.create(1);
                                    readItem.setLocalIdFrom(downloadInfo.getResourceId(), downloadInfo.getResourceId());
                                    readItem.setPath(downloadInfo.getTargetPath());
                                    readItem.setCover(fileName);
                                    readItem.setTimestamp(downloadInfo.getFileId());
                                    readItem.setExternalId(downloadInfo.getExternalId());
                                    //将原始状态信息转移到readitem中
                                    readItem.fromDownloadInfo(downloadInfo);
                                    readItem.setResourceType(downloadInfo.getResourceType());
                                    // Local epubs carry the literal key "down" rather than any key
                                    // held by the record.
                                    readItem.setSecretKey("down");
                                    // Locked is the record's isOnline string converted to a
                                    // boolean.
                                    readItem.setLocked(StringUtils.valueOfBoolean(downloadInfo.getIsOnline()));
                                    return readItem;
                                }
                            }
                        case DownloadManager.DOWNLOADING:
                            return "正在下载...";
                        // Any other download state reports the downloading message while a target
                        // path is set, and the resource-error message when it is empty.
                        default:
                            if(!TextUtils.isEmpty(downloadInfo.getTargetPath())){
                                return "正在下载...";
                            }
                            return ret;
                    }
                } else if (!TextUtils.isEmpty(localUri) && FileTypeUtils.isPdf(downloadInfo.getFileSuffix())
                        && new File(localUri).exists()) {
                    // The pdf branch has already required the file to exist, so the inner checks
                    // repeat that test. Unlike the epub branch, it does not copy the resource
                    // type, and it sets a fixed key constant.
                    switch (downloadInfo.getState()){
                        case DownloadManager.FINISH://已完成显示
                            if(!TextUtils.isEmpty(downloadInfo.getTargetPath())){
                                File file = new File(downloadInfo.getTargetPath());
                                if (file.exists()) {
                                    ReadItem readItem = ReadItem.create(2);
                                    readItem.setLocalIdFrom(downloadInfo.getResourceId(), downloadInfo.getResourceId());
                                    readItem.setPath(downloadInfo.getTargetPath());
                                    readItem.setCover(fileName);
                                    readItem.setTimestamp(downloadInfo.getFileId());
                                    readItem.setExternalId(downloadInfo.getExternalId());
                                    //将原始状态信息转移到readitem中
                                    readItem.fromDownloadInfo(downloadInfo);
                                    readItem.setSecretKey("YOUR_FILE_KEY");
                                    readItem.setLocked(StringUtils.valueOfBoolean(downloadInfo.getIsOnline()));
                                    return readItem;
                                }
                            }
                        case DownloadManager.DOWNLOADING:
                            return "正在下载...";
                        default:
                            if(!TextUtils.isEmpty(downloadInfo.getTargetPath())){
                                return "正在下载...";
                            }
                            return ret;
                    }
                } else if (FileTypeUtils.isVideo(downloadInfo.getUrl())) {
                    ReadItem readItem = ReadItem.create(3);
                    readItem.setLocalIdFrom(downloadInfo.getResourceId(), downloadInfo.getResourceId());
                    readItem.setPath(downloadInfo.getUrl());
                    readItem.setCover(downloadInfo.getFileName());
                    readItem.setTimestamp(downloadInfo.getFileId());
                    readItem.setSecretKey(downloadInfo.getSecretKey());
                    readItem.setLocked(StringUtils.valueOfBoolean(downloadInfo.getIsOnline()));
                    ret = readItem;
                } else if (FileTypeUtils.isImage(downloadInfo.getUrl())) {
                    ReadItem readItem = ReadItem.create(4);
                    readItem.setLocalIdFrom(downloadInfo.getResourceId(), downloadInfo.getResourceId());
                    readItem.setPath(downloadInfo.getUrl());
                    readItem.setCover(downloadInfo.getFileName());
                    readItem.setTimestamp(downloadInfo.getFileId());
                    readItem.setSecretKey(downloadInfo.getSecretKey());
                    readItem.setLocked(StringUtils.valueOfBoolean(downloadInfo.getIsOnline()));
                    ret = readItem;
                }
                return ret;
            }
        };
    }


    // if need auth, inject DownloadInfo with relate url and secret key
    // else do nothing
    private static Serializable authorizeDownload(Context context, DownloadInfo item, boolean authorize) {
        // Contract for callers: a String is an error message to show, and anything else means
        // carry on. The offline route returns Boolean true after checking the cache. The online
        // route returns the Content from the detail call and, when authorizing, also stores the
        // certificate key on item.
        if (item == null) {
            return "资源错误";
        }

        // 检查缓存中的授权密钥是否过期
        AuthorizeStrategyManager manager = AuthorizeStrategyManager.Instance;
        // The cached grant is read before the connectivity check because the offline route depends
        // on it alone.
        UserInfo2 cachedAuthonize = manager.findByUserAndExternalId(GlobalState.selectedCategoryId, item.getExternalId());
        // With no connection the server cannot be asked. Reading is allowed only if a cached grant
        // exists and the expiry held in its city field lies in the future.
        if (!NetworkUtils.isConnected(context)) {
            //当前为断网状态下，那么久判断本地时间是否在密钥过期时间之内

            if (cachedAuthonize == null) {
                return "权限验证错误，请连接网络进行验证";
            }


            String expireTime;
            expireTime = cachedAuthonize.getCity();
            if(TextUtils.isEmpty(expireTime)){
                return "权限验证错误，请连接网络进行验证";
            }

            // Both times are parsed with one pattern and compared as millisecond values. For
            // example, an expiry one hour after now gives a larger expireDate, so the check
            // passes. An expiry equal to now counts as expired, and any parse failure also returns
            // the expired message.
            String currentTime = DateUtils.getDateTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate,expireDate;
            try {
                currentDate  = sdf.parse(currentTime);
                expireDate = sdf.parse(expireTime);
                if(currentDate.getTime() >= expireDate.getTime()){
                    return "权限验证错误，当前时间已过期，请连接网络进行验证";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "权限验证错误，当前时间已过期，请连接网络进行验证";
            }


            // Offline success returns Boolean true, not a Content, and leaves the item's secret
            // key untouched.
            return true;
        }


        // Online route: fetch fresh details with the current share key. They are then wrapped in a
        // DownloadItem whose url holds the AuthorizeToken extend value, whose file name holds the
        // authorization url, and whose tag holds the cover url.
        long resourceId = item.getResourceId();

        // get session valid
        BaseResponse<Content> response = Content.detail(context, resourceId, 0L,
                ShareStrategyManager.getValidShareKey(), null);
        Content content = null;
        DownloadItem downloadItem = null;
        // A null response or null data leaves downloadItem null, which yields the details-failed
        // message below.
        if (response != null && response.getData() != null) {
            content = response.getData();
            if (content != null) {
                downloadItem = new DownloadItem(context, null, "", content.getTitle(), content.getDefaultFileExtension(),
                        content.getId(), content.getObjectType(), content.getObjectType(), content.getExternalId(),
                        "", content.getAuthor(), context);
                downloadItem.setUrl(StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken"));
                downloadItem.setFileName(content.getAuthorizeUrl());
                downloadItem.setExternalId(content.getExternalId());
                downloadItem.setTag(content.getCoverUrl());
            }
        }

        if (downloadItem == null) {
            return "权限验证错误，资源详情获取失败";
        }

        // An empty authorization url leaves no endpoint for a certificate request, so the method
        // stops before any authorize call.
        if (TextUtils.isEmpty(downloadItem.getFileName()))
            return "权限验证错误，资源授权地址为空";

        // get permission & set file's domain
        if (authorize) {
            BaseResponse<AuthorizeCert> ret = NetUtils.authorize(downloadItem.getFileName(), context,
                    buildAuthorizeJson(downloadItem.getUrl(), downloadItem.getExternalId(),
                            StringUtils.valueOfBoolean(item.getIsOnline())), null);
            if (ret != null) {
                if (ret.isSuccess() && ret.getData() != null) {
                    AuthorizeCert cert = ret.getData();
                    String url = cert.getUrl();
                    String key = cert.getKey();

                    // The certificate url must be non-empty and start with http, and the key must
                    // be non-empty. Either failure returns a message before anything is saved.
                    if (TextUtils.isEmpty(url) || !url.startsWith("http"))
                        return "权限验证错误，授权文件Url有误";

                    if (TextUtils.isEmpty(key))
                        return "权限验证错误，授权密钥为空";

                    // The certificate url and key go into the task id and cover url fields of the
                    // DownloadItem. The key also goes onto the caller's DownloadInfo, which is how
                    // buildReaderFromContent obtains it.
                    downloadItem.setTaskId(url);
                    downloadItem.setCoverUrl(key);
                    item.setSecretKey(key);

                    String targetPath = downloadItem.getTargetPath();
                    // Every slash in the target path is replaced, leaving no path separator in the
                    // stored value; an empty path is stored back unchanged.
                    if (!StringUtils.isEmpty(targetPath) && targetPath.contains("/")) {
                        targetPath = targetPath.replaceAll("/", "、");
                    }
                    downloadItem.setTargetPath(targetPath);
                    collectSplitUrls(cert);
                    // save item to Authorize database
                    manager.saveFromCert(downloadItem, cert);
                    // After the grant is saved through the authorization manager, the download
                    // record is updated so it carries the new secret key.
                    DownloadManager.getInstance().updateDownloadInfo(item);
                    return content;
                } else if (!TextUtils.isEmpty(ret.getDescription())) {
                    return "权限验证错误，" + ret.getDescription();
                }
            }

            return "权限验证错误，授权错误";// 认证失败
        }

        return content;
    }

    /**
     * Default consumer when the caller gives none. A non-empty String is shown as a short toast. A
     * ReadItem is opened in the given activity, and any exception from open becomes a toast. An
     * empty String or any other object shows the reading-error toast.
     */
    private static Consumer<Serializable> createReaderConsumer(final Activity context) {
        return new Consumer<Serializable>() {
            @Override
            public void accept(Serializable serializable) {
                if (serializable instanceof String) {
                    String msg = (String) serializable;

                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showShort(msg);
                        return;
                    }
                }

                if (serializable instanceof ReadItem) {
                    try {
                        ((ReadItem) serializable).open(context);
                        return;
                    } catch (Exception e) {
                        ToastUtil.showShort("异常错误");
                        return;
                    }
                }

                ToastUtil.showShort("阅读异常错误");
            }
        };
    }


    /**
     * Reports the generic error text through emitMessage.
     */
    private static void emitErrorMessage(Consumer<Serializable> callback) {
        emitMessage("异常错误", callback);
    }

    /**
     * The message is delivered asynchronously on the main thread, so the calling method has
     * already returned when the callback runs. Without a callback, a fixed format-error toast is
     * shown instead of the given text.
     */
    private static void emitMessage(String message, Consumer<Serializable> callback) {
        if (callback != null) {
            Observable.just(message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            ToastUtil.showShort("文件格式错误！");
        }
    }

    public static void collectSplitUrls(AuthorizeCert cert) {
        // A null certificate, or one with no split files, returns at once.
        if (cert == null)
            return;

        if (null != cert.getSplitFiles()) {
            ArrayList<String> splits = new ArrayList<>();
            for (SplitFile file : cert.getSplitFiles()) {
                splits.add(file.getUrl());
            }
        }
    }



    // authorize additional parameters
    public static String buildAuthorizeJsonWithUrl(String url, String externalId, String fileType, boolean isOnline) {
        // device info
        String nameUuid = DeviceUtils.getMachineName();
        // Device values are read at call time, so a token replaced in GlobalState is used on the
        // next request; the last AuthorzieDevice argument is the fixed value 1.
        String tokenUuid = GlobalState.tokenValue;
        String mac = DeviceUtils.getMacAddress(AppContext.instance);
        String km = ShareStrategyManager.getValidShareKey();
        String sys = "可知";
        // user info
        int age = 0;
        String picUrl = null;
        String gender = null;
        String isVip = null;
        String occupation = null;
        String country = null;
        String degree = null;
        String uuid = null;
        // Each getter fills the local it is assigned to, and those locals are passed to
        // AuthorzieUserInfo in a fixed order, so the assignments and the argument order must be
        // kept in step when editing.
        if (null != GlobalState.userInfo) {
            UserInfo info = GlobalState.userInfo;
            age = info.getAge();
            picUrl = info.getUserFace();
            gender = info.getSex();
            isVip = info.getRealName();
            occupation = info.getProfession();
            country = info.getNickName();
            degree = info.getEducation();
            uuid = info.getExternalId();
        }

        // The constructor overload that takes a url comes first here; buildAuthorizeJson below
        // builds the same body through the overload without one.
        AuthorzieParameters parameters = new AuthorzieParameters(url, externalId, fileType, sys,
                isOnline, km, new AuthorzieParameters.AuthorzieDevice(nameUuid, tokenUuid, mac, 1),
                new AuthorzieParameters.AuthorzieUserInfo(age, picUrl, gender, isVip, occupation, country, degree, uuid));
        return AuthorzieParameters.getJson(parameters);
    }

    // authorize additional parameters
    public static String buildAuthorizeJson(String externalId, String fileType, boolean isOnline) {
        // device info
        String nameUuid = DeviceUtils.getMachineName();
        // Collects the same device and user values as buildAuthorizeJsonWithUrl; a change to
        // either collection should be mirrored in the other.
        String tokenUuid = GlobalState.tokenValue;
        String mac = DeviceUtils.getMacAddress(AppContext.instance);
        String km = ShareStrategyManager.getValidShareKey();
        String sys = "可知";
        // user info
        int age = 0;
        String picUrl = null;
        String gender = null;
        String isVip = null;
        String occupation = null;
        String country = null;
        String degree = null;
        String uuid = null;
        if (null != GlobalState.userInfo) {
            UserInfo info = GlobalState.userInfo;
            age = info.getAge();
            picUrl = info.getUserFace();
            gender = info.getSex();
            isVip = info.getRealName();
            occupation = info.getProfession();
            country = info.getNickName();
            degree = info.getEducation();
            uuid = info.getExternalId();
        }

        // Uses the AuthorzieParameters constructor without a url argument.
        AuthorzieParameters parameters = new AuthorzieParameters(externalId, fileType, sys,
                isOnline, km, new AuthorzieParameters.AuthorzieDevice(nameUuid, tokenUuid, mac, 1),
                new AuthorzieParameters.AuthorzieUserInfo(age, picUrl, gender, isVip, occupation, country, degree, uuid));
        return AuthorzieParameters.getJson(parameters);
    }

    // authorize all kind of content read
    private static Function<Content, Serializable> authorizeContent(final Object source, final String fileType) {
        // Returns the map step used by loadOnlineContent. It checks the content, the device token
        // and the authorization url, then requests a certificate using the content's
        // AuthorizeToken and the given fileType. A video or image certificate url becomes a
        // ReadItem with type code 3 or 4 carrying the certificate key, and every failure comes
        // back as a String for the consumer to show.
        return new Function<Content, Serializable>() {
            @Override
            public Serializable apply(Content item) {
                Content content = item;
                if (content == null)
                    return "资源错误";

                // With no device token in GlobalState, no request is made.
                if (TextUtils.isEmpty(GlobalState.tokenValue))
                    return "设备注册错误";

                String secretKey = null;
                // The value is cast to String. A missing AuthorizeToken entry leaves secretKey
                // null, and the request is still sent.
                if (content.getExtendData() != null)
                    secretKey = (String) content.getExtendData().get("AuthorizeToken");
                String url = content.getAuthorizeUrl();
                if (TextUtils.isEmpty(url))
                    return "资源授权地址有误";

                // get permission & set file's domain
                BaseResponse<AuthorizeCert> ret = NetUtils.authorize(url, source, buildAuthorizeJsonWithUrl(content.getExternalId(),
                        secretKey, fileType, true), null);
                // The blocking authorize call runs on the io thread chosen by the caller's
                // subscribeOn.
                if (ret != null) {
                    if (ret.isSuccess() && ret.getData() != null) {
                        AuthorizeCert cert = ret.getData();
                        String authUrl = cert.getUrl();
                        String authKey = cert.getKey();

                        if (TextUtils.isEmpty(authUrl))
                            return "授权文件Url有误";

                        if (TextUtils.isEmpty(authKey))
                            return "授权密钥为空";

                        // The certificate url, not the content's extension, decides the reader
                        // type here. A url that is neither video nor image is rejected even when
                        // openContentByType routed the content as one.
                        if(FileTypeUtils.isVideo(authUrl)){
                            ReadItem readItem = ReadItem.create(3);
                            readItem.setLocalIdFrom(content.getId(), content.getId());
                            readItem.setPath(authUrl);
                            readItem.setCover(content.getTitle());
                            readItem.setTimestamp(content.getDefaultFileId());
                            readItem.setExternalId(content.getExternalId());
                            readItem.setSecretKey(authKey);
                            return readItem;
                        }else if(FileTypeUtils.isImage(authUrl)){
                            ReadItem readItem = ReadItem.create(4);
                            readItem.setLocalIdFrom(content.getId(), content.getId());
                            readItem.setPath(authUrl);
                            readItem.setCover(content.getTitle());
                            readItem.setTimestamp(content.getDefaultFileId());
                            readItem.setExternalId(content.getExternalId());
                            readItem.setSecretKey(authKey);
                            return readItem;
                        }else{
                            return "不支持此类型文件阅读";
                        }
                    } else if (!TextUtils.isEmpty(ret.getDescription())) {
                        // A failed response's description is returned as it is, without the prefix
                        // authorizeDownload adds.
                        return ret.getDescription();
                    }
                }

                return "授权错误";// 认证失败
            }
        };
    }

    /**
     * Uses the given categoryId instead of GlobalState and decrypts and opens epub or pdf. Any
     * other extension does nothing, and the consumer is never called. content must not be null,
     * because its extension is read before any check.
     */
    public static void openByFileType(Object sourceContext, Content content, long categoryId, Consumer<Serializable> consumer){
        if (FileTypeUtils.isEpub(content.getDefaultFileExtension())) {
            openEpub(sourceContext, content, categoryId, consumer);
        } else if (FileTypeUtils.isPdf(content.getDefaultFileExtension())) {
            openPdf(sourceContext, content,categoryId, consumer);
        }
    }

    /**
     * Variant without a callback: results go to the default consumer, and error reports become
     * emitMessage's fixed toast.
     */
    public static void openById(Object source, String externalId) {
        openByIdWithCallback(source, externalId, null);
    }

    /**
     * Looks the record up in the download list keyed by the selected category minus 100, with the
     * lookup flag false. Epub, pdf, image and video suffixes all take the same
     * openFileByExternalId route. Any other suffix, or no record at all, gives the generic error.
     */
    public static void openByIdWithCallback(Object source, String externalId, Consumer<Serializable> callback) {
        if (TextUtils.isEmpty(externalId)) {
            emitErrorMessage(callback);
            return;
        }

        DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, GlobalState.selectedCategoryId - 100L, false);

        if (info != null) {
            if (FileTypeUtils.isEpub(info.getFileSuffix())) {
                openFileByExternalId(source, info.getExternalId(), callback);
            } else if (FileTypeUtils.isPdf(info.getFileSuffix())) {
                openFileByExternalId(source, info.getExternalId(), callback);
            } else if (FileTypeUtils.isImage(info.getFileSuffix())) {
                openFileByExternalId(source, info.getExternalId(), callback);
            } else if (FileTypeUtils.isVideo(info.getFileSuffix())) {
                openFileByExternalId(source, info.getExternalId(), callback);
            } else if (FileTypeUtils.isReadableOrPlayable(info.getFileSuffix())) {
                emitErrorMessage(callback);
            } else {
                emitErrorMessage(callback);
            }
            return;
        }
        emitErrorMessage(callback);
    }

    /**
     * Main entry point; the default file extension picks the route. Pdf prefers a local download
     * and falls back to online authorization. Image and video always authorize online, passing
     * secretKey as the fileType. Readable-but-unhandled and unsupported types show a toast and
     * also report the generic error.
     */
    public static void openContentByType(Object source, final Content content, final String secretKey,
                                         boolean useNetwork, boolean authorize, final Consumer<Serializable> callback) {

        // A null content shows a toast directly and also reports through emitErrorMessage, so with
        // no callback two toasts appear.
        if (content == null) {
            ToastUtil.showShort("资源错误");
            emitErrorMessage(callback);
            return;
        }

        if (FileTypeUtils.isEpub(content.getDefaultFileExtension())) {
            dispatchByExternalId(source, content.getExternalId(), useNetwork, authorize, callback);
        } else if (FileTypeUtils.isPdf(content.getDefaultFileExtension())) {
            openContent(source, content, useNetwork, authorize, callback);
        } else if (FileTypeUtils.isImage(content.getDefaultFileExtension())) {
            loadOnlineContent(source, content, secretKey, callback);
        }else if (FileTypeUtils.isVideo(content.getDefaultFileExtension())) {
            loadOnlineContent(source, content, secretKey, callback);
        }else if (FileTypeUtils.isReadableOrPlayable(content.getDefaultFileExtension())) {
            ToastUtil.showShort("资源错误");
            emitErrorMessage(callback);
        }else {
            ToastUtil.showShort("不支持此类型文件阅读");
            emitErrorMessage(callback);
        }

    }

    //从本地进行获取
    private static void openDownloadFromActivity(final BaseActivity source, final DownloadInfo downloadInfo,final boolean authorize, final Consumer<Serializable> callback) {
        // Needs both a host and a record. Write-storage permission is requested first. Only when
        // it is granted does the record go through buildReaderFromDownload on the io thread,
        // composed with the activity's bindToLifecycle transformer.
        if(source != null && downloadInfo != null){
            PermissionsUtils.checkWriteStoragePermissions(source, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        Observable.just(downloadInfo).map(buildReaderFromDownload(source,authorize)).compose(source.<Serializable>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback == null ? createReaderConsumer(source) : callback);
                    } else {
                        // A denied permission shows a long warning toast and also reports the
                        // generic error, so a caller's callback hears about the denial.
                        ToastUtil.showLongToast(source, R.string.warning_cannot_read_without_permission);
                        emitErrorMessage(callback);
                    }
                }
            });
        } else
            emitErrorMessage(callback);
    }

    //从第三方在线进行获取授权
    private static void openOnlineFromActivity(final BaseActivity activity, final Content content, final boolean authorize, final Consumer<Serializable> callback) {
        // Same permission gate as the download route, but the content is mapped with
        // buildReaderFromContent, whose authorization network calls run inside the io-thread map
        // step.
        if(activity != null && content != null){
            PermissionsUtils.checkWriteStoragePermissions(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        Observable.just(content).map(buildReaderFromContent(activity,authorize)).compose(activity.<Serializable>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback == null ? createReaderConsumer(activity) : callback);
                    } else {
                        ToastUtil.showLongToast(activity, R.string.warning_cannot_read_without_permission);
                        emitErrorMessage(callback);
                    }
                }
            });
        } else
            emitErrorMessage(callback);
    }

    //从本地进行获取
    private static void openDownloadFromFragment(final BaseFragment source, final DownloadInfo downloadInfo, final boolean authorize, final Consumer<Serializable> callback) {
        // Fragment form of the download route. The permission check uses the fragment's activity,
        // the mapping uses its context, and the default consumer opens the item in its activity.
        if (source != null && downloadInfo != null) {
            PermissionsUtils.checkWriteStoragePermissions(source.getActivity(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        Observable.just(downloadInfo).map(buildReaderFromDownload(source.getContext(), authorize)).compose(source.<Serializable>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback == null ? createReaderConsumer(source.getActivity()) : callback);
                    } else {
                        ToastUtil.showLongToast(source.getContext(), R.string.warning_cannot_read_without_permission);
                        emitErrorMessage(callback);
                    }
                }
            });
        } else {
            emitErrorMessage(callback);
        }
    }

    //从第三方在线进行获取授权
    private static void openOnlineFromFragment(final BaseFragment source, final Content content,final boolean authorize, final Consumer<Serializable> callback) {
        // Fragment form of openOnlineFromActivity, using the fragment's activity for the
        // permission check and the default consumer.
        if (source != null && content != null) {
            PermissionsUtils.checkWriteStoragePermissions(source.getActivity(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        Observable.just(content).map(buildReaderFromContent(source.getContext(),authorize)).compose(source.<Serializable>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback == null ? createReaderConsumer(source.getActivity()) : callback);
                    } else {
                        ToastUtil.showLongToast(source.getContext(), R.string.warning_cannot_read_without_permission);
                        emitErrorMessage(callback);
                    }
                }
            });
        } else {
            emitErrorMessage(callback);
        }
    }

    /**
     * Decrypts the downloaded epub into a d folder under the record's target folder, then points
     * the record at the decrypted copy and opens it through the download route with authorize
     * true. The record is looked up with the given category id. If no record exists, the resulting
     * null dereference inside the try lands in the catch and reports the generic error.
     */
    private static void openEpub(final Object context,final Content content,long categoryId, final Consumer<Serializable> consumer){
        if(content == null){
            emitErrorMessage(consumer);
            return;
        }
        final String externalId = content.getExternalId();
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, categoryId,false);
        try {

            // The decrypted copy is named after the external id, so one copy per item is reused
            // across opens. The .epub ending also lets buildReaderFromDownload's path check choose
            // its epub branch.
            String uriString = info.getTargetFolder() + "/d/" + externalId + ".epub";

            File file = new File(uriString);
            File rawFile = new File(info.getTargetPath());

            // Decryption runs when there is no decrypted copy, or when the copy is more than 16
            // bytes shorter than the encrypted file. Example: an encrypted file of 1,000,016 bytes
            // and a copy of 1,000,000 gives 1,000,016 < 1,000,016, which is false, so the copy is
            // reused. A partial copy of 400,000 gives 400,016 < 1,000,016, so it is decrypted
            // again.
            if (!file.exists() || (file.exists() && (file.length() + 16) < rawFile.length())) {
                FileCrypto.decryptFile(rawFile, info.getTargetFolder() + "/d/", externalId + ".epub", "YOUR_FILE_KEY_16");
            }
            // Existence is checked again after decryption because decryptFile may leave no file;
            // without a copy, the generic error is reported.
            if (file.exists()){
                if (context != null) {
                    // The target path and resource id are changed on the record object that is
                    // passed on, so buildReaderFromDownload reads the decrypted copy under the
                    // content's id.
                    info.setTargetPath(uriString);
                    info.setResourceId(content.getId());

                    if (context instanceof BaseFragment) {
                        openDownloadFromFragment((BaseFragment) context, info, true,consumer);
                    } else if (context instanceof BaseActivity) {
                        openDownloadFromActivity((BaseActivity) context, info,true,consumer);
                    } else {
                        emitErrorMessage(consumer);
                    }
                } else {
                    emitErrorMessage(consumer);
                }
            }else{
                emitErrorMessage(consumer);
            }

        }catch (Exception ex){
            emitErrorMessage(consumer);
        }

    }

    /**
     * Works like openEpub, except the decrypted copy goes to the hidden cache folder named after
     * the external id with an _d suffix, under a .pdf name.
     */
    private static void openPdf(final Object context,final Content content,long categoryId, final Consumer<Serializable> consumer){
        if(content == null){
            emitErrorMessage(consumer);
            return;
        }
        final String externalId = content.getExternalId();
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, categoryId, false);
        try {
            String uriString = StoragePaths.hiddenCacheDir + externalId + "_d/" + externalId + ".pdf";
            File file = new File(uriString);
            File rawFile = new File(info.getTargetPath());
            // Same staleness rule as openEpub: decrypt again when the copy is missing or more than
            // 16 bytes shorter than the encrypted file.
            if (!file.exists() || (file.exists() && (file.length() + 16) < rawFile.length())) {
                FileCrypto.decryptFile(rawFile, StoragePaths.hiddenCacheDir + externalId + "_d", externalId + ".pdf", "YOUR_FILE_KEY_16");
            }
                if (file.exists()) {
                    if (context != null) {
                        // The record keeps its own file suffix, and that suffix is what
                        // buildReaderFromDownload's pdf branch tests, together with the existence
                        // of this new path.
                        info.setTargetPath(uriString);
                        info.setResourceId(content.getId());

                        if (context instanceof BaseFragment) {
                            openDownloadFromFragment((BaseFragment) context, info, true,consumer);
                        } else if (context instanceof BaseActivity) {
                            openDownloadFromActivity((BaseActivity) context, info,true,consumer);
                        } else {
                            emitErrorMessage(consumer);
                        }
                    } else {
                        emitErrorMessage(consumer);
                    }
                }else{
                    emitErrorMessage(consumer);
                }

        }catch (Exception ex){
            emitErrorMessage(consumer);
        }

    }

    /**
     * Same as openEpub, but it uses the download list's key (selectedCategoryId - 100) and the
     * hidden cache "<externalId>_d/" folder, and it leaves the resource id unchanged.
     */
    private static void openEpubById(final Object context, final String externalId, final Consumer<Serializable> consumer){
        if(TextUtils.isEmpty(externalId)){
            emitErrorMessage(consumer);
            return;
        }
        // A missing record leaves info null, and the dereference below falls into the catch,
        // reporting the generic error.
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, GlobalState.selectedCategoryId - 100L,false);
        try {
            String uriString = StoragePaths.hiddenCacheDir + externalId + "_d/" + externalId + ".epub";
            File file = new File(uriString);
            File rawFile = new File(info.getTargetPath());
            // Same staleness rule as openEpub, applied to the copy in the hidden cache folder.
            if (!file.exists() || (file.exists() && (file.length() + 16) < rawFile.length())) {
                FileCrypto.decryptFile(rawFile, StoragePaths.hiddenCacheDir + externalId + "_d", externalId + ".epub", "YOUR_FILE_KEY_16");
            }
            if (file.exists()) {
                if (context != null) {
                    // Only the target path is replaced, so the ReadItem keeps the record's stored
                    // resource id.
                    info.setTargetPath(uriString);
                    if (context instanceof BaseFragment) {
                        openDownloadFromFragment((BaseFragment) context, info, true,consumer);
                    } else if (context instanceof BaseActivity) {
                        openDownloadFromActivity((BaseActivity) context, info,true,consumer);
                    } else {
                        emitErrorMessage(consumer);
                    }
                } else {
                    emitErrorMessage(consumer);
                }
            }else{
                emitErrorMessage(consumer);
            }

        }catch (Exception ex){
            emitErrorMessage(consumer);
        }

    }

}
