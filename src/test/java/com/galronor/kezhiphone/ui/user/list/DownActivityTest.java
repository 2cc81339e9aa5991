package com.galronor.kezhiphone.ui.user.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.DownListActivity;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.lzy.okserver.FileDownManager;
import com.lzy.okserver.IDownLoadCallBack;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.SlowFileServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.RelatedObject;
import galronor.netsdk.model.UserInfo;
import hc.library.common.view.progress.AutoRefreshProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** The reader from the detail screen: the file arrives, and the download list shows it downloaded. */
    @Test
    public void downloadFromDetailEndsOnDiskAndInDownloadList() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("CONTENTID", 501L);
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        DownloadedBook.waitFor(() -> DownloadedBook.field(detail, "content") != null);

        // Content 501 is paid; the reader's organisation ordered it, so the server hands out a ticket URL.
        ((View) DownloadedBook.field(DownloadedBook.field(detail, "binding"), "downloadButton")).performClick();
        DownloadedBook.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView tipProgress = tip.findViewById(com.galronor.kezhiphone.R.id.progress_text);
        DownloadedBook.waitFor(() -> "100.0%".equals(tipProgress.getText().toString()));

        DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId("c-paper-history", userKey());
        assertEquals(DownloadManager.FINISH, info.getState());
        assertTrue(info.getTargetPath().startsWith(StoragePaths.internalBookDir));

        tip.findViewById(com.galronor.kezhiphone.R.id.confirm).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
        DownActivity down = Robolectric.buildActivity(DownActivity.class, next).setup().get();
        View downloaded = page(down, "firstPage");
        DownloadedBook.waitFor(() -> shows(downloaded, "A Short History of Paper"));

        // The download manager's screen lists it too (its rows take no height in the layout yet).
        DownListActivity manager = Robolectric.buildActivity(DownListActivity.class).setup().get();
        MyDownFragment list = (MyDownFragment) manager.getSupportFragmentManager().getFragments().get(0);
        DownloadedBook.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RelatedObject row = (RelatedObject) ((List<?>) DownloadedBook.field(list.getAdapter(), "list")).get(0);
        assertEquals("c-paper-history", row.getContent().getExternalId());
    }

    /**
     * A download in the list shows its progress; a tap pauses it, another tap (confirmed, as the
     * network is mobile) resumes it where the file ends, and it ends whole in the downloaded page.
     */
    @Test
    public void tapsOnTheListPauseAndResume() throws Exception {
        login();
        SlowFileServer server = new SlowFileServer(100 * 1024, true);
        try {
            startFileDownload(server.url("/slow.pdf"), "x-slow", "9001", "Slow Book");
            DownActivity down = openDownloads();
            View downloading = page(down, "secondPage");
            DownloadedBook.waitFor(() -> downloading.findViewById(R.id.autoRefreshProgressBar) != null);
            AutoRefreshProgressBar bar = downloading.findViewById(R.id.autoRefreshProgressBar);
            TextView progress = downloading.findViewById(R.id.progressText);
            DownloadedBook.waitFor(() -> bar.getStatus() == DownloadManager.DOWNLOADING && progress.getText().toString().matches("[1-9][0-9]?\\.[0-9]%"));

            bar.performClick();
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId("x-slow", userKey());
            DownloadedBook.waitFor(() -> bar.getStatus() == DownloadManager.PAUSE);
            assertEquals(DownloadManager.PAUSE, info.getState());
            Thread.sleep(200);
            long kept = new File(info.getTargetPath()).length();
            assertTrue(kept > 0 && kept < server.body.length);
            assertEquals(kept, info.getDownloadLength());
            assertEquals(1, server.ranges.size());

            bar.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.confirm).performClick();
            DownloadedBook.waitFor(() -> info.getState() == DownloadManager.FINISH);
            assertEquals("bytes=" + kept + "-", server.ranges.get(1));
            assertTrue(Arrays.equals(server.body, Files.readAllBytes(new File(info.getTargetPath()).toPath())));
            View downloaded = page(down, "firstPage");
            DownloadedBook.waitFor(() -> shows(downloaded, "Slow Book.pdf"));
        } finally {
            server.stop();
        }
    }

    /** A file URL the server refuses (no ticket) leaves the task in error, and the list says so. */
    @Test
    public void badUrlShowsTheErrorState() throws Exception {
        login();
        startFileDownload(BackendServer.url("/files/garden-poems.epub"), "x-bad", "9002", "Bad Link");
        DownloadedBook.waitFor(() -> DownloadManager.getInstance().getDownloadInfoByExternalId("x-bad", userKey()).getState() == DownloadManager.ERROR);

        DownActivity down = openDownloads();
        View downloading = page(down, "secondPage");
        DownloadedBook.waitFor(() -> downloading.findViewById(R.id.autoRefreshProgressBar) != null);
        AutoRefreshProgressBar bar = downloading.findViewById(R.id.autoRefreshProgressBar);
        assertEquals(DownloadManager.ERROR, bar.getStatus());
        assertEquals("下载出错啦！", ((TextView) downloading.findViewById(R.id.progressText)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in the way the login screen ends: the server's user record, then saveUserInfo. */
    private static void login() {
        BaseResponse<UserInfo> response = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null);
        GlobalState.userInfo = response.getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
    }

    /** The key the detail screen and the download list file a user's downloads under. */
    private static long userKey() {
        return GlobalState.selectedCategoryId - 100L;
    }

    /** Starts a content file's download as ContentDetailViewModel.startFileDownload does. */
    private static void startFileDownload(String url, String externalId, String contentId, String title) {
        FileDownManager.getInstance().downLoad(url, externalId, userKey(), contentId, title, BackendServer.url("/files/cover-pdf.png"),
                StoragePaths.internalBookDir, ".pdf", new IDownLoadCallBack() {
                    public void onProgress(DownloadInfo info) {
                    }

                    public void onFinish(DownloadInfo info, boolean finished) {
                    }

                    public void onFinish(DownloadInfo info, int type, boolean finished) {
                    }

                    public void onError(DownloadInfo info, String message, Exception e) {
                    }

                    public void onError(DownloadInfo info, String message, Exception e, int type) {
                    }
                });
    }

    /** The download screen as the download tip's confirm button opens it (on the downloading page). */
    private static DownActivity openDownloads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownActivity.class);
        intent.putExtra("myType", 1000);
        return Robolectric.buildActivity(DownActivity.class, intent).setup().get();
    }

    private static View page(DownActivity down, String name) throws Exception {
        ResourceTabFragment tabs = (ResourceTabFragment) down.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return ((ResourceListFragment) DownloadedBook.field(tabs, name)).getView();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    /** A row of the page shows that title (the tests of this class share one download list). */
    private static boolean shows(View page, String title) {
        ArrayList<View> rows = new ArrayList<>();
        page.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
        return !rows.isEmpty();
    }
}
