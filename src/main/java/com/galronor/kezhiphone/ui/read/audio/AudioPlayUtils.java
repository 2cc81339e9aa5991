/*
 * Plays a content item's audio chapters. loadAndPlayContents fetches the content and its chapter
 * list on an IO thread, drops chapters that have no media file and hands the rest to AudioPlayer.
 * playTableOfContent authorizes one chapter through a fresh AudioReader, resolves the playlist
 * URL, and then either reuses a downloaded m3u8 or starts a download. rewriteM3u8File and
 * saveM3u8AndPlay turn segment lines into absolute URLs and key lines into a fixed authorize URI,
 * then play the file through the local proxy. Everything runs through shared static fields, so
 * audioReader, contentExternalId, secretKey and baseUrl must be set by the earlier steps before
 * the later ones read them.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.multiwindow.ReadSettings;
import com.galronor.kezhiphone.ui.sidebar.ContentTipsHelper;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.audio.AudioReader;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.norveto.administrator.m3u8.proxy.M3u8Proxy;
import com.norveto.administrator.m3u8.core.parse.util.M3u8Parser;
import com.norveto.videoplay.vodplayerview.utils.TimeFormatUtils;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.TableOfContent;

/**
 * Holds only static members; most public methods forward to AudioPlayer.getInstance() and do
 * nothing, or return a default, when there is no instance.
 */
public class AudioPlayUtils {
    /**
     * Set by createContentLoader. playTableOfContent stops with a toast while this is null, and
     * reportPlayProgress reads its title and id.
     */
    public static Content currentContent;

    /**
     * Position, within the filtered chapter list, of the chapter that matched the history file
     * name; stays -1 when no chapter matched.
     */
    public static int currentIndex = -1;
    /**
     * When true, restoreSeekPosition seeks by the fraction in progress instead of by
     * historyProgress, then clears this flag.
     */
    public static boolean seekByProgress;

    /**
     * Set to true when authorization fails with code 34; nothing in this class sets it back to
     * false.
     */
    public static boolean authorizeDenied;

    /**
     * Fraction of the track duration taken from seekStartItem.getScore(); restoreSeekPosition
     * skips the seek when it is 0 or -1.
     */
    public static double progress;
    public static String formattedTime;

    /**
     * Position in milliseconds, worked out as history process times the file duration in seconds
     * times 1000; 0 means no history seek.
     */
    public static int historyProgress;

    /**
     * Replaced on every playTableOfContent call; playLocalM3u8 uses it to derive the proxy key, so
     * authorization must run first.
     */
    static AudioReader audioReader;
    static boolean seekPending;

    /**
     * External id of the chapter's first media file; downloadMedia uses it as the lookup and task
     * key.
     */
    private static String contentExternalId;
    /**
     * Playlist URL from the authorize certificate, read later by createPrefixUrlMapper.
     */
    private static String mediaUrl;

    private static String secretKey;

    /**
     * Created lazily from DownloadService, yet the lookups below go through
     * DownloadManager.getInstance().
     */
    private static DownloadManager downloadManager;
    /**
     * Directory prefix of the last m3u8 URL passed to downloadMedia. The download listener uses it
     * for whichever download finishes, so overlapping downloads share one value.
     */
    private static String baseUrl;

    /**
     * Calls playNext(true) on the player; does nothing when there is no player instance.
     */
    public static void pausePlayer() {
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().playNext(true);
        }
    }

    /**
     * Calls togglePlay on the player, if one exists.
     */
    public static void stopPlayer() {
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().togglePlay();
        }
    }

    public static void rewriteM3u8File(final String filePath, DownloadInfo info, String prefixUrl) {
        Observable.just(0)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) {
                        StringBuffer stringBuffer = new StringBuffer();
                        String temp = "";
                        BufferedReader bf = null;
                        try {
                            bf = new BufferedReader(new FileReader(filePath));
                            while ((temp = bf.readLine()) != null) {
                                // Lines starting with "part" are tested before the ".ts" rule;
                                // both prepend the prefix only when the line has no "http", so
                                // absolute lines are left as they are.
                                if (temp.startsWith("part") && !temp.contains("http")) {
                                    stringBuffer.append(prefixUrl);
                                    stringBuffer.append(temp);
                                } else if (temp.contains("URI=") && temp.contains("http")) {
                                    // Cutting at the last "http" keeps the attribute text up to
                                    // and including the opening quote of URI.
                                    String pre = temp.substring(0, temp.lastIndexOf("http"));
                                    stringBuffer.append(pre + "content/authorize\"");
                                } else if (temp.contains(".ts") && !temp.contains("http")) {
                                    stringBuffer.append(prefixUrl);
                                    stringBuffer.append(temp);
                                } else {
                                    stringBuffer.append(temp);
                                }
                                // A separator follows every line, the last one included.
                                stringBuffer.append(System.getProperty("line.separator"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (bf != null) {
                                try {
                                    bf.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        return stringBuffer.toString();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String m3u8Content) {
                        // An empty result, for example from a file that could not be opened, skips
                        // both saving and playing.
                        if (!TextUtils.isEmpty(m3u8Content)) {
                            saveM3u8AndPlay(m3u8Content, filePath, info);
                        }
                    }
                });

    }

    /**
     * Calls suspend on the player, if one exists.
     */
    public static void resumePlayer() {
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().suspend();
        }
    }

    /**
     * Only one kind of seek runs per call, and seekByProgress wins. With progress 0.5 and a
     * duration of 200000, it seeks to 100000. Each flag is cleared once checked, even when no seek
     * is made. It expects the player instance to exist.
     */
    public static void restoreSeekPosition() {
        if (seekByProgress) {
            if (progress != 0 && progress != -1) {
                AudioPlayer.getInstance().seekTo((int) (progress * AudioPlayer.getInstance().getDuration()));
            }
            seekByProgress = false;
        } else if (seekPending) {
            if (historyProgress != 0) {
                AudioPlayer.getInstance().seekTo(historyProgress);
            }
            seekPending = false;
        }
    }

    public static void playLocalM3u8(DownloadInfo info, String path) {
        if (TextUtils.isEmpty(path)) {
            path = info.getTargetPath();
        }
        if (StringUtils.isEmpty(path)) {
            ToastUtil.showShort("资源认证失败");
            return;
        }
        M3u8Proxy.setDownloadInfo(info);
        M3u8Proxy.setKey(audioReader.getKey(info.getSecretKey()));
        String uri = String.format("http://127.0.0.1:%d%s", 8081, path);
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().setMediaUrl(uri);
        }
    }

    /**
     * Asks the player to start publishing progress updates.
     */
    public static void startRefreshTimer() {
        Log.e("playService", "startRefreshTime");
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().startProgressPublish();
        }
    }

    /**
     * Takes the first media file of the current chapter, or id 0 when there is none. The
     * organization id is 0 without a logged-in user or organization. Needs context and
     * currentContent to be set.
     */
    public static void reportPlayProgress(double progress) {
        DataFile dataFile = null;
        if (getCurrentTableOfContent() != null && getCurrentTableOfContent().getMultimediaFiles() != null && !getCurrentTableOfContent().getMultimediaFiles().isEmpty()) {
            dataFile = getCurrentTableOfContent().getMultimediaFiles().get(0);
        }
        long organizerId = 0;
        if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
            organizerId = GlobalState.userInfo.getOrganization().getId();
        }

        HistoryRecorder.recordAction(AudioPlayUtils.context, 3, AudioPlayUtils.currentContent.getTitle(), AudioPlayUtils.currentContent.getId(), 156, organizerId, "", progress, dataFile != null ? dataFile.getId() : 0);

    }

    /**
     * Used as the Android context for history recording and for the content and chapter requests;
     * it is assigned outside these methods.
     */
    public static Context context;

    /**
     * Seeks to historyProgress whatever the seek flags say; 0 means there is nothing to restore.
     */
    public static void seekToHistory() {
        if (historyProgress != 0) {
            Log.e("AudioPlayUtils", "userSeekTo  histroyProgress： " + historyProgress);
            AudioPlayer.getInstance().seekTo(historyProgress);
        }
    }

    /**
     * Overwrites the playlist file off the main thread. Success plays it with an empty path, so
     * playLocalM3u8 uses the download's target path; failure shows a toast.
     */
    public static void saveM3u8AndPlay(final String content, final String filePath, final DownloadInfo info) {
        Observable.just(0)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) {
                        BufferedWriter writer = null;
                        try {
                            writer = new BufferedWriter(new FileWriter(filePath));
                            writer.write(content);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            playLocalM3u8(info, "");
                        } else {
                            ToastUtil.showShort("加载失败");
                        }
                    }
                });
    }

    /**
     * A locked chapter shows content tips, and an empty authorize URL shows a toast. A chapter
     * with no media files returns silently. Otherwise the first media file is authorized. A
     * seekStartTime other than -1 is written to the player's startTime once authorization
     * succeeds.
     */
    public static void playTableOfContent(final long seekStartTime, final TableOfContent tableOfContent) {
        if (AudioPlayUtils.currentContent == null) {
            ToastUtil.showLong("详情获取失败！");
            return;
        }
        if (tableOfContent.getIsLock()) {
            ContentTipsHelper.showContentTips(AudioPlayUtils.currentContent, AppContext.instance.currentActivity.get());
        } else if (TextUtils.isEmpty(AudioPlayUtils.currentContent.getAuthorizeUrl())) {
            ToastUtil.showLong("资源授权地址有误");
        } else {
            if (tableOfContent.getMultimediaFiles() == null || tableOfContent.getMultimediaFiles().isEmpty()) {
                return;
            }
            final DataFile dataFile = tableOfContent.getMultimediaFiles().get(0);

            // Set before authorizing, because downloadMedia later reads it for the download
            // lookup.
            AudioPlayUtils.contentExternalId = dataFile.getExternalId();

            audioReader = new AudioReader() {
                @Override
                public void onAuthorizeSucceed(AuthorizeCert cert) {
                    // Without a certificate and strategy nothing happens, so playback does not
                    // start.
                    if (cert != null && cert.getStrategy() != null) {

                        if (seekStartTime != -1) {
                            AudioPlayer.getInstance().startTime = seekStartTime;
                        }
                        AudioPlayUtils.mediaUrl = cert.getUrl();
                        AudioPlayUtils.secretKey = cert.getKey();

                        // 下载
                        Observable.just(0)
                                .map(createPrefixUrlMapper()) // 对mediaUrl做修改
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(createDownloadedSaver(dataFile.getFileName())) // 发起下载
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }

                @Override
                public void onAuthorizeError(int code, String msg) {
                    super.onAuthorizeError(code, msg);
                    // -1 opens the login screen, 34 only sets authorizeDenied, and any other code
                    // shows the server message.
                    if (code == -1) {
                        LoginActivity.start3(AppContext.instance.currentActivity.get());
                    } else if (code == 34) {
                        AudioPlayUtils.authorizeDenied = true;
                    } else {
                        ToastUtil.showLong(msg);
                    }
                }
            };
            // User details are filled into the reader before the authorize request is sent.
            ReadSettings.fillUserInfo(audioReader);

            audioReader.toAuthorizeAudio(AudioPlayUtils.currentContent.getAuthorizeUrl(), AudioPlayUtils.currentContent.getId(),
                    AudioPlayUtils.currentContent.getExternalId(), AudioPlayUtils.contentExternalId);
        }
    }

    /**
     * Either reuses a finished local copy of the playlist or queues a new download. Both routes
     * end in rewriteM3u8File, either straight away or from the listener's onFinish.
     */
    private static void downloadMedia(String url, String secretKey, String fileName) {
        // A URL ending in .mp4 returns here, with no download and no playback from this method.
        if (url.contains(".mp4") && url.endsWith(".mp4")) { // 不需要下载
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort("加载失败");
            return;
        }
        if (downloadManager == null) {
            // 这两个地方调动了不同的download Manager
            downloadManager = DownloadService.getDownloadManager();
        }
        DownloadInfo downloadInfo = null;
        if (!StringUtils.isEmpty(url)) {
            downloadInfo = DownloadManager.getInstance().getDownloadInfoByExternalId(contentExternalId, GlobalState.selectedCategoryId, url);
        }
        if (downloadInfo != null && downloadInfo.isAvilable() && downloadInfo.getTargetPath() != null && new File(downloadInfo.getTargetPath()).exists()) {
            downloadInfo.setSecretKey(secretKey);
            String prefixUrl = url.substring(0, url.lastIndexOf("/") + 1);
            rewriteM3u8File(downloadInfo.getTargetPath(), downloadInfo, prefixUrl);
            return;
        }

        // An unavailable record is removed before a new task is added for the same content.
        if (downloadInfo != null && !downloadInfo.isAvilable()) {
            downloadManager.removeTask(downloadInfo.getExternalId(), downloadInfo.getUserId(), false);
        }

        final GetRequest request = OkGo.get(url);
        if (!TextUtils.isEmpty(url) && url.contains(".m3u8")) {
            // Only m3u8 URLs update baseUrl; for any other URL the earlier value stays.
            baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
        }
        DownloadListener listener = new AudioDownloadListener();

        // For example, "Lesson 1.mp4" becomes "Lesson 1" before the regex cleanup, and the result
        // names a folder under videoDir and the selected category.
        if (fileName.contains(".mp4")) {
            fileName = fileName.replace(".mp4", "");
        }
        String fName = StringUtils.getStringForRegex(fileName);
        localDir = StoragePaths.videoDir + GlobalState.selectedCategoryId + File.separator + fName.trim() + File.separator;

        String name = "";
        if (!TextUtils.isEmpty(url)) {
            // The local file name is the last URL path segment with spaces removed, and spaces are
            // also removed from the directory.
            name = url.substring(url.lastIndexOf("/") + 1).replace(" ", "");
        }
        localDir = localDir.replace(" ", "");
        // Removes any stale file with the same name so the new task writes a fresh copy.
        if (new File(localDir + File.separator + name).exists()) {
            new File(localDir + File.separator + name).delete();
        }

        downloadManager.addTask(name, url, localDir, contentExternalId, 0, GlobalState.selectedCategoryId, request, listener, false);
        // The record is looked up again after addTask so the secret key can be attached to it for
        // playLocalM3u8 to read.
        downloadInfo = DownloadManager.getInstance().getDownloadInfoByExternalId(contentExternalId, GlobalState.selectedCategoryId, url);

        // An empty key shows a toast; the key is still stored on the record below.
        if (TextUtils.isEmpty(secretKey)) {
            ToastUtil.showShort("secretKey错误");
            if (downloadInfo != null) {
                downloadInfo.setSecretKey("");
            }
        }
        if (downloadInfo != null) {
            downloadInfo.setSecretKey(secretKey);
        }
    }

    /**
     * Only errors and completion act: errors show a toast, and a finished download has its
     * playlist rewritten with baseUrl, which leads on to saving and playback.
     */
    private static class AudioDownloadListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            ToastUtil.showShort("下载失败！");
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // 重新整理m3u8文件，回调得到修改好的文件地址
            rewriteM3u8File(downloadInfo.getTargetPath(), downloadInfo, baseUrl);
        }
    }

    /**
     * Target folder of the latest download, rebuilt on every new task.
     */
    private static String localDir;

    /**
     * Returns the chapter list, or "" when there is none; Serializable lets one type carry both.
     * Id 0 gives "" at once. A given content is used as is; otherwise details are fetched, and a
     * failed fetch leaves the earlier currentContent in place. The chapter request sends an
     * authorize JSON built from the AuthorizeToken in the content's extend data.
     */
    private static Function<Long, Serializable> createContentLoader(final Content content) {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long id) {
                if (id != 0) {
                    BaseResponse<Content> contentBaseResponse;
                    if (content == null) {
                        contentBaseResponse = Content.detail(AudioPlayUtils.context, id, 0, ShareStrategyManager.Instance.getValidShareKey(), null);
                        if (contentBaseResponse != null && contentBaseResponse.isSuccess() && contentBaseResponse.getData() != null) {
                            AudioPlayUtils.currentContent = contentBaseResponse.getData();
                        }
                    } else {
                        AudioPlayUtils.currentContent = content;
                    }
                    if (AudioPlayUtils.currentContent == null) {
                        return "";
                    }
                    // 获取内容章节
                    String authorizeToken = StringUtils.getStringValue(AudioPlayUtils.currentContent.getExtendData(), "AuthorizeToken");
                    BaseResponse<DataList<TableOfContent>> tableOfContentsResult = TableOfContent.list(AudioPlayUtils.context, id, ContentReader.buildAuthorizeJson(authorizeToken, AudioPlayUtils.currentContent.getExternalId(), true), 0, "true", "true", null);
                    if (tableOfContentsResult != null && tableOfContentsResult.getData() != null && tableOfContentsResult.getData().getItemList() != null) {
                        return tableOfContentsResult.getData().getItemList();
                    }
                }
                return "";
            }
        };
    }

    /**
     * Returns the player's getCurrentTitle, or "" without a player.
     */
    public static String getCurrentUrl() {
        if (AudioPlayer.getInstance() != null) {
            return AudioPlayer.getInstance().getCurrentTitle();
        }
        return "";
    }

    /**
     * Returns the player's startTime field, or 0 without a player.
     */
    public static long getCurrentItemId() {
        if (AudioPlayer.getInstance() != null) {
            return AudioPlayer.getInstance().startTime;
        }
        return 0L;
    }

    /**
     * Returns the player's chapterIndex, or -1 without a player.
     */
    public static int getCurrentPlayIndex() {
        if (AudioPlayer.getInstance() == null) {
            return -1;
        }
        return AudioPlayer.getInstance().chapterIndex;
    }

    public static TableOfContent getCurrentTableOfContent() {
        if (AudioPlayer.getInstance() == null) {
            return null;
        }
        return AudioPlayer.getInstance().getCurrentChapter();
    }

    private static Function<Serializable, Serializable> createPrefixUrlMapper() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable result) {
                if (TextUtils.isEmpty(mediaUrl)) {
                    return "";
                }
                String prefixionURl = mediaUrl.substring(0, mediaUrl.lastIndexOf("/") + 1);
                String temp = "";
                ArrayList<String> list = M3u8Parser.parseLines(mediaUrl);
                if (list != null && list.size() > 0) {
                    temp = list.get(0);
                }


                String url;
                if (temp != null && temp.contains(".m3u8")) {
                    Log.e("VideoPlayFragmel", "prefixionURl + temp  :" + prefixionURl + temp);
                    url = prefixionURl + temp;
                } else {
                    url = mediaUrl;
                }

                return url;
            }
        };
    }

    /**
     * Starts a download only for String results and passes the value on unchanged. It reads
     * secretKey when it runs, not when it is created; an empty URL reaches downloadMedia's
     * empty-URL toast.
     */
    private static Function<Serializable, Serializable> createDownloadedSaver(final String fileName) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable resource) {
                if (resource instanceof String) {
                    AudioPlayUtils.downloadMedia((String) resource, secretKey, fileName);
                }
                return resource;
            }
        };
    }

    /**
     * Returns the player's getPlayState, or -1 without a player.
     */
    public static int getPlayPosition() {
        if (AudioPlayer.getInstance() != null) {
            return AudioPlayer.getInstance().getPlayState();
        }
        return -1;
    }

    /**
     * Returns the player's getMediaUrl, or "" without a player.
     */
    public static String getCurrentTitle() {
        if (AudioPlayer.getInstance() != null) {
            return AudioPlayer.getInstance().getMediaUrl();
        }
        return "";
    }

    public static List<TableOfContent> getCurrentTableOfContents() {
        if (AudioPlayer.getInstance() == null) {
            return null;
        }
        return AudioPlayer.getInstance().getChapters();
    }

    @SuppressLint("CheckResult")
    public static void loadAndPlayContents(long contentId, final int seekStartIndex, Content content, ReadItem seekStartItem, History history, boolean isShowNextLockedContent) {
        Observable.just(contentId)
                .map(AudioPlayUtils.createContentLoader(content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Serializable>() {
                    @Override
                    public void accept(Serializable contentResponseResult) {
                        ArrayList<TableOfContent> tableOfContentList = new ArrayList<>();
						int startIndex = 0;
						if (contentResponseResult instanceof ArrayList) {
                            ArrayList<TableOfContent> resultList = (ArrayList<TableOfContent>) contentResponseResult;
                            for (int i = 0; i < resultList.size(); i++) {
                                TableOfContent toc = resultList.get(i);
                                //剔除没有音频文件的章节
                                if (toc != null && toc.getMultimediaFiles() != null && !toc.getMultimediaFiles().isEmpty()) {
                                    tableOfContentList.add(toc);

                                    if (seekStartItem != null && seekStartItem.getDataFile() != null) {
                                        if (toc.getMultimediaFiles().get(0).getId() == seekStartItem.getDataFile().getId()) {
                                            // indexOf works on the filtered list: with chapters [A
                                            // without files, B, C], a match on C gives 1. A later
                                            // match overwrites an earlier one.
                                            startIndex = tableOfContentList.indexOf(toc);
                                        }
                                    } else {
                                        startIndex = seekStartIndex;
                                    }
                                    if (history != null && !StringUtils.isEmpty(history.getFileName())) {
                                        if (toc.getMultimediaFiles().get(0).getFileName().equals(history.getFileName())) {
                                            // With process 0.5 and a 300-second file, this is
                                            // 150000 ms, and formattedTime is the same position
                                            // formatted as text.
                                            AudioPlayUtils.historyProgress = (int) (history.getProcess() * (toc.getMultimediaFiles().get(0).getWordCountOrDuration() * 1000));
                                            AudioPlayUtils.formattedTime = TimeFormatUtils.formatTime((long) (history.getProcess() * (toc.getMultimediaFiles().get(0).getWordCountOrDuration() * 1000)));
                                            AudioPlayUtils.currentIndex = tableOfContentList.indexOf(toc);

                                        }
                                    }
                                }
                            }
                            // The score goes into progress, for restoreSeekPosition to use when
                            // seekByProgress is set.
                            if (seekStartItem != null) {
                                AudioPlayUtils.progress = seekStartItem.getScore();
                            }

                            AudioPlayer.getInstance().setPlayData(tableOfContentList, contentId, startIndex, isShowNextLockedContent);

                        }
                    }
                });
    }

    /**
     * Plays the chapter at index; -1 is ignored.
     */
    public static void playIndex(int index, boolean fromStart) {
        if (AudioPlayer.getInstance() != null) {
            if (index == -1) {
                return;
            }
            AudioPlayer.getInstance().playChapter(index, fromStart);
        }
    }

    /**
     * The seekPending flag is stored before the player check, so it is set even when nothing is
     * played.
     */
    public static void playIndexSeekPending(int index, boolean fromStart, boolean seekPending) {
        AudioPlayUtils.seekPending = seekPending;
        if (AudioPlayer.getInstance() != null) {
            if (index == -1) {
                return;
            }
            AudioPlayer.getInstance().playChapter(index, fromStart);
        }
    }

    /**
     * True when the player's startTime equals itemId.
     */
    public static boolean isCurrentItem(long itemId) {
        return AudioPlayer.getInstance() != null && AudioPlayer.getInstance().startTime == itemId;
    }

    /**
     * Returns the player's isNextChapterLocked, or false without a player.
     */
    public static boolean isPlayingNow() {
        return AudioPlayer.getInstance() != null ? AudioPlayer.getInstance().isNextChapterLocked() : false;
    }

    /**
     * Calls playPrevious on the player, if one exists.
     */
    public static void releaseAudio() {
        if (AudioPlayer.getInstance() != null) {
            AudioPlayer.getInstance().playPrevious();
        }
    }
}
