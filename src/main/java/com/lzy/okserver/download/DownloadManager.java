/*
 * Keeps a list of download records and moves each one through its states with a Runner per active
 * task. The addTask overloads look up an existing record by their criteria or create and save a
 * new one, then call start. start registers a Runner and, from the main thread, saves the record
 * and hands the Runner to the fixed pool. The Runner streams the response into the target file and
 * ends in FINISH or ERROR, while pause, restart and remove mark it stopped and cancel its call.
 * The infos and runners lists are shared across threads under the manager's monitor, and readers
 * iterate a copy from snapshot.
 */
package com.lzy.okserver.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Download tasks over the okgo client. Each task is a record (DownloadInfo) kept in memory and in
 * a small database, so the lists survive a restart; a task that was running when the app stopped
 * comes back in state NONE and is started again by startDownload or by adding it again.
 * States: NONE 0, WAITING 1, DOWNLOADING 2, PAUSE 3, FINISH 4, ERROR 5. At most three tasks run at
 * once; the others wait. A paused task resumes where its file ends (a Range request) when the
 * server answers 206, otherwise it starts over. Listeners are called on the main thread.
 */
public class DownloadManager {

    /**
     * These numbers are compared with the states of records read back from the database in openDb,
     * so the saved rows depend on them keeping their values.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    /** Tasks waiting or running at once; isFullTask reports when this many are queued. */
    private static final int MAX_QUEUED_TASKS = 50;
    /**
     * This also sizes the thread pool, so a fourth started task sits in the executor's queue and
     * its record stays WAITING until a thread frees up.
     */
    private static final int MAX_RUNNING_TASKS = 3;
    /**
     * Progress callbacks during a transfer are throttled to one per 200 ms, however many 8 KiB
     * reads arrive in between.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;
    /**
     * The database is written at most once a second while bytes arrive, so the saved length can
     * lag the file; transfer then sees the mismatch and starts over from byte 0.
     */
    private static final long SAVE_INTERVAL_MS = 1000;

    /**
     * Built lazily inside the synchronized getInstance, so only one manager exists per process.
     */
    private static DownloadManager instance;

    /**
     * Every known record, in order of adding or loading; guarded by the manager's monitor, and
     * other methods iterate copies from snapshot.
     */
    private final List<DownloadInfo> infos = new ArrayList<>();
    /**
     * One entry per record that is queued or running; start uses it to refuse a second runner for
     * the same record.
     */
    private final List<Runner> runners = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING_TASKS);
    /**
     * Runs the listener callbacks and the deferred hand-off to the pool on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until openDb finds an app context; until then save and remove skip the database
     * and the records live only in memory.
     */
    private DownloadDbHelper db;
    private Context context;
    /**
     * Used by defaultFolder only for records that have no folder of their own when their transfer
     * begins.
     */
    private String targetFolder;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        // openDb runs on every call, so a manager first built before OkGo had a context still
        // loads the saved records once one appears.
        instance.openDb();
        return instance;
    }

    private DownloadManager() {
    }

    /** Reads the saved records once the app context is known (OkGo.init has run). */
    private synchronized void openDb() {
        if (db != null) {
            return;
        }
        // Without a context there is no database to open, so the method returns and is tried again
        // on the next getInstance.
        Context ctx = OkGo.getContext();
        if (ctx == null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        db = new DownloadDbHelper(context);
        for (DownloadInfo info : db.loadAll()) {
            // No runner survives a restart, so WAITING or DOWNLOADING rows are reset to NONE and
            // saved; startDownload then picks them up again.
            if (info.getState() == WAITING || info.getState() == DOWNLOADING) {
                info.setState(NONE);
                db.save(info);
            }
            infos.add(info);
        }
    }

    Context getContext() {
        return context;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    // ---------------------------------------------------------------- adding

    public void addTask(String taskKey, BaseRequest request, DownloadListener listener) {
        // This lookup ignores the user, so the first record with this key is reused whatever user
        // it belongs to.
        DownloadInfo info = findByKey(taskKey);
        if (info == null) {
            info = newInfo(taskKey, request);
        }
        start(info, request, listener);
    }

    public void addTask(long userId, String externalId, String taskKey, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = find(externalId, null, taskKey, userId, null);
        if (info == null) {
            info = newInfo(taskKey, request);
            info.setUserId(userId);
            info.setExternalId(externalId);
        }
        start(info, request, listener);
    }

    /** A task of the resource views: resourceTask marks it, folder is where the file goes. */
    public void addTask(long userId, String externalId, String taskKey, BaseRequest request, DownloadListener listener, boolean resourceTask, String folder) {
        // Passing resourceTask as a Boolean makes find also require the flag to match, so a
        // resource task and a plain task with the same ids stay separate.
        DownloadInfo info = find(externalId, null, taskKey, userId, resourceTask);
        if (info == null) {
            info = newInfo(taskKey, request);
            info.setUserId(userId);
            info.setExternalId(externalId);
            info.setResourceTask(resourceTask);
            info.setTargetFolder(folder);
        }
        start(info, request, listener);
    }

    public void addTask(long userId, String fileName, String url, String folder, BaseRequest request, DownloadListener listener) {
        // The URL serves as the task key here, so a second add of the same URL for the same user
        // reuses the record.
        DownloadInfo info = find(null, null, url, userId, null);
        if (info == null) {
            info = newInfo(url, request);
            info.setUserId(userId);
            setNameAndFolder(info, fileName, folder);
        }
        start(info, request, listener);
    }

    public void addTask(long userId, String externalId, String url, String fileName, String folder, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = find(externalId, null, url, userId, null);
        if (info == null) {
            info = newInfo(url, request);
            info.setUserId(userId);
            info.setExternalId(externalId);
            setNameAndFolder(info, fileName, folder);
        }
        start(info, request, listener);
    }

    /**
     * A content file of the detail and reading screens, which hand on (through FileDownImpl) the
     * content id, its title, cover, folder and file suffix in this order. The id is kept as the
     * description, where the download lists read it; the file is named by the title and suffix.
     */
    public void addTask(long userId, String contentId, String externalId, String url, String title, String coverUrl, String folder, String fileSuffix, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = find(externalId, null, url, userId, null);
        if (info == null) {
            info = newInfo(url, request);
            info.setUserId(userId);
            info.setExternalId(externalId);
            info.setDescription(contentId);
            info.setCoverUrl(coverUrl);
            info.setFileSuffix(fileSuffix);
            // For a title of "Intro" and a suffix of ".pdf" the file is named "Intro.pdf"; with a
            // null suffix it is "Intro", and with an empty title the name taken from the URL
            // stays.
            setNameAndFolder(info, TextUtils.isEmpty(title) ? null : title + (fileSuffix == null ? "" : fileSuffix), folder);
        }
        start(info, request, listener);
    }

    public void addTask(String fileName, String url, String folder, String externalId, long resourceId, long userId, BaseRequest request, DownloadListener listener, boolean resourceTask) {
        DownloadInfo info = find(externalId, null, url, userId, resourceTask);
        if (info == null) {
            info = newInfo(url, request);
            info.setUserId(userId);
            info.setExternalId(externalId);
            info.setResourceId(resourceId);
            info.setResourceTask(resourceTask);
            setNameAndFolder(info, fileName, folder);
        }
        start(info, request, listener);
    }

    /**
     * Only non-empty values overwrite, so an empty fileName keeps the name newInfo derived from
     * the URL.
     */
    private void setNameAndFolder(DownloadInfo info, String fileName, String folder) {
        if (!TextUtils.isEmpty(fileName)) {
            info.setFileName(fileName);
        }
        if (!TextUtils.isEmpty(folder)) {
            info.setTargetFolder(folder);
        }
    }

    private DownloadInfo newInfo(String taskKey, BaseRequest request) {
        DownloadInfo info = new DownloadInfo();
        info.setTaskKey(taskKey);
        // The record's URL comes from the request when it has one, otherwise the task key is taken
        // as the URL.
        String url = request != null && request.getUrl() != null ? request.getUrl() : taskKey;
        info.setUrl(url);
        info.setFileName(fileNameOf(url));
        info.setCreateTime(System.currentTimeMillis());
        info.setState(NONE);
        // The record is in infos before save runs, because save writes only records that infos
        // contains.
        synchronized (this) {
            infos.add(info);
        }
        save(info);
        return info;
    }

    private static String fileNameOf(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        // For "a/b.pdf?x=1" the query is dropped and the last segment "b.pdf" is kept; a string
        // ending in '/' leaves an empty name and yields null.
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? null : name;
    }

    /**
     * Queues the task unless it runs or waits already, or is finished with its file in place. The
     * runner is handed to the pool from the main queue, so the caller can still set the folder and
     * the file name on the record right after adding it.
     */
    private void start(final DownloadInfo info, BaseRequest request, DownloadListener listener) {
        // A null request or listener keeps the stored one, which lets startDownload and
        // restartTask requeue with nulls.
        if (request != null) {
            info.setRequest(request);
        }
        if (listener != null) {
            info.setListener(listener);
        }
        synchronized (this) {
            // A runner already registered means the task is queued or running, so a repeated add
            // does nothing more.
            if (runnerOf(info) != null) {
                return;
            }
            // A finished record is queued again only when isAvilable reports false; its lengths
            // are then zeroed so progress starts from the beginning.
            if (info.getState() == FINISH && info.isAvilable()) {
                return;
            }
            if (info.getState() == FINISH) {
                info.setDownloadLength(0);
                info.setProgress(0);
            }
            final Runner runner = new Runner(info);
            runners.add(runner);
            // WAITING is set at once so a pause issued before the post runs finds a state it acts
            // on.
            info.setState(WAITING);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A stop between start and this post sets stopped, so such a runner is never
                    // saved or handed to the pool.
                    if (!runner.stopped) {
                        save(info);
                        executor.execute(runner);
                    }
                }
            });
        }
        // Reached only when a runner was created; the listener sees WAITING first.
        notifyProgress(info);
    }

    /** Starts every task of the user that is neither running, paused, finished nor failed. */
    public void startDownload(long userId) {
        // Iterating a copy keeps the loop apart from other threads changing infos while start
        // runs.
        for (DownloadInfo info : snapshot()) {
            if (info.getUserId() == userId && (info.getState() == NONE || info.getState() == WAITING)) {
                start(info, null, null);
            }
        }
    }

    /** Starts a failed (or any stopped) task again from the first byte. */
    public void restartTask(String externalId, long userId) {
        DownloadInfo info = getDownloadInfoByExternalId(externalId, userId);
        if (info == null) {
            return;
        }
        // stop cancels any running call before the file is deleted, so no write follows the
        // deletion through the old runner's loop.
        stop(info, NONE);
        String path = info.getTargetPath();
        if (path != null) {
            new File(path).delete();
        }
        // With the download length zeroed, transfer requests from byte 0 and does not try to
        // resume.
        info.setDownloadLength(0);
        info.setTotalLength(0);
        info.setProgress(0);
        start(info, null, null);
    }

    // ---------------------------------------------------------------- pausing and removing

    public void pauseTask(String taskKey) {
        DownloadInfo info = findByKey(taskKey);
        if (info != null) {
            pause(info);
        }
    }

    public void pauseTask(String externalId, long userId) {
        DownloadInfo info = getDownloadInfoByExternalId(externalId, userId);
        if (info != null) {
            pause(info);
        }
    }

    public void pauseAllTask() {
        for (DownloadInfo info : snapshot()) {
            pause(info);
        }
    }

    private void pause(DownloadInfo info) {
        // Only queued or running tasks change; the kept download length lets a later start resume
        // with a Range request.
        if (info.getState() == WAITING || info.getState() == DOWNLOADING) {
            stop(info, PAUSE);
            info.setNetworkSpeed(0);
            save(info);
            notifyProgress(info);
        }
    }

    /** Stops the runner of the record, if any, and sets the state it is left in. */
    private void stop(DownloadInfo info, int state) {
        Runner runner;
        synchronized (this) {
            runner = runnerOf(info);
            if (runner != null) {
                runners.remove(runner);
                // stopped is set under the same lock that run, fail and the finish step check, so
                // a stopped runner cannot later set FINISH or ERROR over this state.
                runner.stopped = true;
            }
            info.setState(state);
        }
        if (runner != null) {
            // Cancelling the call makes a blocked read throw, which transfer swallows because
            // stopped is already set.
            runner.cancel();
        }
    }

    public void removeTask(String taskKey) {
        removeTask(taskKey, false);
    }

    public void removeTask(String taskKey, boolean deleteFile) {
        remove(findByKey(taskKey), deleteFile);
    }

    public void removeTask(long userId, String taskKey, boolean deleteFile) {
        remove(getDownloadInfoByKey(taskKey, userId), deleteFile);
    }

    public void removeTask(String externalId, long userId, boolean deleteFile) {
        remove(getDownloadInfoByExternalId(externalId, userId), deleteFile);
    }

    /** Removes the record of the content with this id (see getDownloadInfo(long)). */
    public void removeTask(long contentId, boolean deleteFile) {
        remove(getDownloadInfo(contentId), deleteFile);
    }

    /** Removes every record of this resource type together with its file. */
    public void removeSameTapeTask(int resourceType) {
        for (DownloadInfo info : snapshot()) {
            if (info.getResourceType() == resourceType) {
                remove(info, true);
            }
        }
    }

    /** Removes the page files that downLoadPDF caches (records of user -1) and their records. */
    public void clearCache() {
        for (DownloadInfo info : snapshot()) {
            if (info.getUserId() == -1) {
                remove(info, true);
            }
        }
    }

    private void remove(DownloadInfo info, boolean deleteFile) {
        if (info == null) {
            return;
        }
        // Stopping first keeps the runner from saving again; save also skips records no longer in
        // infos, so the deleted row is not written back.
        stop(info, NONE);
        synchronized (this) {
            infos.remove(info);
        }
        if (db != null) {
            db.delete(info);
        }
        // The target path is set only once a transfer has begun, so a record that never ran has no
        // file to delete.
        if (deleteFile && info.getTargetPath() != null) {
            new File(info.getTargetPath()).delete();
        }
        info.removeListener();
    }

    public void updateDownloadInfo(DownloadInfo info) {
        save(info);
    }

    // ---------------------------------------------------------------- queries

    public boolean isFullTask() {
        // Counts WAITING and DOWNLOADING records from a copy, so the result can be stale as soon
        // as it returns.
        int queued = 0;
        for (DownloadInfo info : snapshot()) {
            if (info.getState() == WAITING || info.getState() == DOWNLOADING) {
                queued++;
            }
        }
        return queued >= MAX_QUEUED_TASKS;
    }

    public DownloadInfo getDownloadInfoByKey(String taskKey) {
        return findByKey(taskKey);
    }

    public DownloadInfo getDownloadInfoByKey(String taskKey, long userId) {
        if (TextUtils.isEmpty(taskKey)) {
            return null;
        }
        return find(null, null, taskKey, userId, null);
    }

    public DownloadInfo getDownloadInfoByExternalId(String externalId, long userId) {
        if (TextUtils.isEmpty(externalId)) {
            return null;
        }
        return find(externalId, null, null, userId, null);
    }

    public DownloadInfo getDownloadInfoByExternalId(String externalId, long userId, boolean resourceTask) {
        if (TextUtils.isEmpty(externalId)) {
            return null;
        }
        return find(externalId, null, null, userId, resourceTask);
    }

    public DownloadInfo getDownloadInfoByExternalId(String externalId, long userId, String url) {
        if (TextUtils.isEmpty(externalId)) {
            return null;
        }
        return find(externalId, orNull(url), null, userId, null);
    }

    public DownloadInfo getDownloadInfoByFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        for (DownloadInfo info : snapshot()) {
            if (fileName.equals(info.getFileName())) {
                return info;
            }
        }
        return null;
    }

    /** Empty strings stand for criteria that are not used. */
    public DownloadInfo getDownloadInfo(String externalId, String url, String taskKey, long userId) {
        return find(orNull(externalId), orNull(url), orNull(taskKey), userId, null);
    }

    /**
     * The record of a content id as the download lists show it: its description holds the id
     * when set, else its resource id.
     */
    public DownloadInfo getDownloadInfo(long contentId) {
        for (DownloadInfo info : snapshot()) {
            if (contentIdOf(info) == contentId) {
                return info;
            }
        }
        return null;
    }

    private static long contentIdOf(DownloadInfo info) {
        // A description of "42" gives 42; a non-numeric one such as "abc" falls back to the
        // resource id.
        if (!TextUtils.isEmpty(info.getDescription())) {
            try {
                return Long.parseLong(info.getDescription().trim());
            } catch (NumberFormatException e) {
                return info.getResourceId();
            }
        }
        return info.getResourceId();
    }

    public List<DownloadInfo> getAllTask() {
        return snapshot();
    }

    public List<DownloadInfo> getUserAllTask(long userId) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : snapshot()) {
            if (info.getUserId() == userId) {
                list.add(info);
            }
        }
        return list;
    }

    /** The user's finished records whose file name contains the keyword (all for an empty one). */
    public List<DownloadInfo> getUserHasDownTask(long userId, String keyword) {
        return userTasks(userId, keyword, true);
    }

    /** The user's records not finished yet whose file name contains the keyword. */
    public List<DownloadInfo> getUserDowningTask(long userId, String keyword) {
        return userTasks(userId, keyword, false);
    }

    private List<DownloadInfo> userTasks(long userId, String keyword, boolean finished) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : snapshot()) {
            // Records are split only on FINISH, so PAUSE, ERROR, NONE and WAITING records all land
            // in the unfinished list.
            if (info.getUserId() != userId || (info.getState() == FINISH) != finished) {
                continue;
            }
            if (!TextUtils.isEmpty(keyword)
                    && (info.getFileName() == null || !info.getFileName().contains(keyword))) {
                continue;
            }
            list.add(info);
        }
        return list;
    }

    private DownloadInfo findByKey(String taskKey) {
        if (taskKey == null) {
            return null;
        }
        for (DownloadInfo info : snapshot()) {
            if (taskKey.equals(info.getTaskKey())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The first record of the user matching every criterion given; a null criterion is not used.
     * Lookups by external id or key with an empty one find nothing.
     */
    private DownloadInfo find(String externalId, String url, String taskKey, long userId, Boolean resourceTask) {
        // The user id must always match; each non-null criterion narrows the match further, and
        // the first record passing all checks in list order wins.
        for (DownloadInfo info : snapshot()) {
            if (info.getUserId() != userId) {
                continue;
            }
            if (externalId != null && !externalId.equals(info.getExternalId())) {
                continue;
            }
            if (url != null && !url.equals(info.getUrl())) {
                continue;
            }
            if (taskKey != null && !taskKey.equals(info.getTaskKey())) {
                continue;
            }
            // The Boolean is unboxed for the comparison, which is why callers pass null rather
            // than a default to skip this check.
            if (resourceTask != null && resourceTask != info.isResourceTask()) {
                continue;
            }
            return info;
        }
        return null;
    }

    private static String orNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Returns a copy made under the lock, so callers may iterate it while other threads add or
     * remove records.
     */
    private synchronized List<DownloadInfo> snapshot() {
        return new ArrayList<>(infos);
    }

    /**
     * Matches by identity; both callers hold the manager's monitor while calling it.
     */
    private Runner runnerOf(DownloadInfo info) {
        for (Runner r : runners) {
            if (r.info == info) {
                return r;
            }
        }
        return null;
    }

    private void save(DownloadInfo info) {
        // db is read once into a local, then the write happens under the lock only while infos
        // still contains the record.
        DownloadDbHelper helper = db;
        if (helper != null) {
            synchronized (this) {
                if (!infos.contains(info)) {
                    return;
                }
                helper.save(info);
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    private void notifyProgress(final DownloadInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so a listener replaced or removed in
                // the meantime is the one that gets called, or none.
                DownloadListener l = info.getListener();
                if (l != null) {
                    l.onProgress(info);
                }
            }
        });
    }

    private void notifyFinish(final DownloadInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.getListener();
                if (l != null) {
                    // onProgress comes first so a listener sees the final length and full progress
                    // before onFinish.
                    l.onProgress(info);
                    l.onFinish(info);
                }
            }
        });
    }

    private void notifyError(final DownloadInfo info, final String msg, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.getListener();
                if (l != null) {
                    l.onError(info, msg, e);
                }
            }
        });
    }

    /**
     * The folder is chosen in order: the manager's folder, the app's external "download"
     * directory, an internal "download" directory, then one under the Java temp directory.
     */
    private String defaultFolder() {
        if (!TextUtils.isEmpty(targetFolder)) {
            return targetFolder;
        }
        if (context != null) {
            File dir = context.getExternalFilesDir("download");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
            return dir.getPath();
        }
        return new File(System.getProperty("java.io.tmpdir"), "download").getPath();
    }

    // ---------------------------------------------------------------- the transfer

    private class Runner implements Runnable {
        final DownloadInfo info;
        /**
         * Volatile because pause and remove set it from other threads while the transfer loop
         * reads it on a pool thread.
         */
        volatile boolean stopped;
        /**
         * Held so cancel can abort a request that is blocked in execute or in a read.
         */
        private volatile Call call;

        Runner(DownloadInfo info) {
            this.info = info;
        }

        void cancel() {
            stopped = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            // A stop after queuing but before a pool thread picks the runner up ends the run here
            // without touching the state.
            synchronized (DownloadManager.this) {
                if (stopped) {
                    return;
                }
                info.setState(DOWNLOADING);
            }
            notifyProgress(info);
            try {
                transfer();
            } catch (Exception e) {
                // Exceptions after a stop come from the cancelled call, so they are not reported
                // as errors.
                if (!stopped) {
                    fail(e.getMessage() != null ? e.getMessage() : e.toString(), e);
                }
            } finally {
                // Removing again after fail or finish already did is harmless, since List.remove
                // just returns false when the entry is gone.
                synchronized (DownloadManager.this) {
                    runners.remove(this);
                }
            }
        }

        private void transfer() throws IOException {
            // The folder and file name are resolved only now, so values set on the record after
            // addTask still count.
            String folder = TextUtils.isEmpty(info.getTargetFolder()) ? defaultFolder() : info.getTargetFolder();
            if (TextUtils.isEmpty(info.getFileName())) {
                String name = fileNameOf(info.getUrl());
                // With no usable name in the URL, the creation time makes one such as "download_"
                // followed by its millisecond value.
                info.setFileName(name != null ? name : "download_" + info.getCreateTime());
            }
            info.setTargetFolder(folder);
            File file = new File(folder, info.getFileName());
            info.setTargetPath(file.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }

            long start = info.getDownloadLength();
            // Resuming needs the saved length to equal the file's length: a saved 5000 with a
            // 5000-byte file requests "bytes=5000-", while a 4000-byte file resets start to 0.
            if (start <= 0 || !file.exists() || file.length() != start) {
                start = 0;
            }
            BaseRequest request = info.getRequest();
            if (request == null) {
                fail("no request for " + info.getTaskKey(), null);
                return;
            }
            // The stored request's URL and headers are reused with a Range header added, and the
            // call is made on OkGo's shared client.
            Request withRange = request.getCall().request().newBuilder()
                    .header("Range", "bytes=" + start + "-").build();
            Call c = OkGo.getInstance().getOkHttpClient().newCall(withRange);
            // The call is stored before stopped is checked, so a concurrent cancel either sees the
            // call or has already set stopped.
            call = c;
            if (stopped) {
                return;
            }
            Response resp = c.execute();
            if (!resp.isSuccessful()) {
                resp.close();
                fail("HTTP " + resp.code(), null);
                return;
            }
            // Any success other than 206 carries the whole body, so start goes back to 0 and the
            // file is overwritten rather than appended.
            if (resp.code() != 206) {
                start = 0;
            }
            ResponseBody body = resp.body();
            long length = body.contentLength();
            // With start 5000 and a content length of 3000 the total is 8000; an unknown length
            // gives -1, and progress then stays unchanged during the loop.
            info.setTotalLength(length >= 0 ? start + length : -1);
            info.setDownloadLength(start);
            save(info);

            InputStream in = body.byteStream();
            OutputStream out;
            try {
                // Appends only when resuming from a partial file; otherwise any old content is
                // truncated.
                out = new FileOutputStream(file, start > 0);
            } catch (IOException e) {
                resp.close();
                throw e;
            }
            long done = start;
            long lastNotify = 0;
            long lastSave = System.currentTimeMillis();
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            try {
                byte[] buf = new byte[8192];
                int n;
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    windowBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - windowStart >= 1000) {
                        // Speed is measured over windows of at least one second: 300000 bytes in
                        // 1500 ms gives 200000 bytes per second.
                        info.setNetworkSpeed(windowBytes * 1000 / (now - windowStart));
                        windowStart = now;
                        windowBytes = 0;
                    }
                    info.setDownloadLength(done);
                    if (info.getTotalLength() > 0) {
                        // Progress is a fraction from 0 to 1, not a percentage.
                        info.setProgress((float) done / info.getTotalLength());
                    }
                    if (now - lastNotify >= PROGRESS_INTERVAL_MS) {
                        lastNotify = now;
                        notifyProgress(info);
                    }
                    if (now - lastSave >= SAVE_INTERVAL_MS) {
                        lastSave = now;
                        save(info);
                    }
                }
            } catch (IOException e) {
                // A read that fails after a stop is the cancelled call, so the method returns
                // quietly.
                if (stopped) {
                    return;
                }
                throw e;
            } finally {
                out.close();
                resp.close();
            }
            if (stopped) {
                return;
            }
            // A body shorter than announced counts as an error; the kept download length lets the
            // next start resume from there.
            if (info.getTotalLength() > 0 && done < info.getTotalLength()) {
                fail("connection closed at " + done + " of " + info.getTotalLength() + " bytes", null);
                return;
            }
            synchronized (DownloadManager.this) {
                runners.remove(this);
                // Checked again under the lock because a stop can come between the loop's end and
                // this block.
                if (stopped) {
                    return;
                }
                // The total is set to the bytes received, which also gives a download of unknown
                // length a final size.
                info.setTotalLength(done);
                info.setProgress(1f);
                info.setNetworkSpeed(0);
                info.setState(FINISH);
            }
            save(info);
            notifyFinish(info);
        }

        private void fail(String msg, Exception e) {
            // Under the lock, an error from a runner that has already been stopped cannot
            // overwrite the state that pause or remove set.
            synchronized (DownloadManager.this) {
                runners.remove(this);
                if (stopped) {
                    return;
                }
                info.setNetworkSpeed(0);
                info.setState(ERROR);
            }
            save(info);
            notifyError(info, msg, e);
        }
    }
}
