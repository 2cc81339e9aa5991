/*
 * Runs Robolectric tests of the PDF reader screen, MultiViewActivity with its MultiPdfFragment,
 * against a test backend started once for the class. The helpers do several jobs: they build the
 * reader's launch intent, find the reader fragment, reach its private binding and its page
 * holders, and collect the texts on screen. waitFor pumps the main looper in both looper time and
 * real time so that background loads can finish. The tests cover a downloaded book's page turning,
 * catalogue and scroll modes, search after a licence grant, a refused licence and a corrupted
 * file. The two online tests call login first, so a saved session exists before the reader asks
 * the server.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter;
import com.galronor.kezhiphone.binding.MainDrawerBinding;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.sidebar.TableOfContentFragment;
import com.galronor.kezhiphone.ui.user.list.DownloadedBook;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.lzy.okserver.PdfReader;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.SplitFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {

    /**
     * Path relative to the directory the tests run from; the damaged-file test reads it and writes
     * a corrupted copy.
     */
    private static final String SEED_PDF = "stubs/backend/data/files/history-of-paper.pdf";

    @BeforeClass
    public static void backend() throws Exception {
        // Started once before any test in the class, so every test that logs in or fetches content
        // has a server to answer it.
        TestBackend.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 rounds. Each round advances the main looper by 20 ms and sleeps 20 ms of
        // real time so that other threads can post their results, which is at most about 10 s of
        // each. On timeout it returns quietly, so the callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs anything posted during the final sleep before the caller checks its
        // condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seeded reader and records the session as the app's login does. */
    private static void login() {
        // Only the name and password carry values; the other arguments are passed empty or zero.
        BaseResponse<UserInfo> response = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null);
        GlobalState.userInfo = response.getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
    }

    private static File copy(byte[] data, String name) throws Exception {
        // Writes into the app's files directory, replacing any file of the same name, so the
        // reader can open it from its absolute path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Opens a finished PDF download of content 501 the way ContentReader builds its ReadItem. */
    private static ActivityController<MultiViewActivity> open(File file) {
        // Granted before the activity is built, so the grant is already in place when the activity
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity reads this item back from the extra keyed by ReadItem's simple class name.
        ReadItem item = ReadItem.create(2);
        item.setLocalIdFrom(501, 501);
        item.setPath(file.getAbsolutePath());
        item.setCover(file.getName());
        item.setSecretKey("YOUR_FILE_KEY");
        item.setResourceType(104);
        item.setLocked(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiViewActivity.class);
        intent.putExtra(ReadItem.class.getSimpleName(), item);
        // setup() takes the activity through create, start, resume and visible, so the reader
        // fragment exists when this returns.
        return Robolectric.buildActivity(MultiViewActivity.class, intent).setup();
    }

    /**
     * Returns the first MultiPdfFragment among the activity's fragments; if none is found, the
     * AssertionError fails the test with a plain message.
     */
    private static MultiPdfFragment reader(MultiViewActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiPdfFragment) return (MultiPdfFragment) f;
        }
        throw new AssertionError("no PDF reader shown");
    }

    /** The reader's own views (its data binding). */
    private static MainDrawerBinding views(MultiPdfFragment pdf) {
        // The field is private and is read by name, so renaming it breaks these tests at run time
        // rather than at compile time.
        return ReflectionHelpers.getField(pdf, "binding");
    }

    private static MuPDFRecycleAdapter.ItemViewHolde page(MultiPdfFragment pdf, int position) {
        // The page list comes from the MuPDF library's layout and is looked up by the library's
        // own id.
        RecyclerView pages = pdf.getView().findViewById(com.artifex.mupdf.fitz.R.id.recycler_view);
        // Returns null while that position is not laid out, which is why the damaged-file wait
        // checks for null first.
        return (MuPDFRecycleAdapter.ItemViewHolde) pages.findViewHolderForAdapterPosition(position);
    }

    /**
     * Depth-first and in child order. Only a TextView that is itself VISIBLE adds its text, but
     * the children of a group are visited whatever the group's visibility.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Opens the reader's catalogue drawer (it slides open as frames are drawn) and lists its entries. */
    private static List<String> catalog(MultiPdfFragment pdf) throws Exception {
        views(pdf).bottomBar.catalogButton.performClick();
        View window = pdf.getActivity().getWindow().getDecorView();
        // Both sides are clamped to at least 1 because Bitmap.createBitmap rejects a zero size,
        // which a window not yet laid out would give.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window, which lets frame-driven drawer movement advance until
        // drawerOpen turns true.
        waitFor(() -> {
            window.draw(canvas);
            return pdf.drawerOpen;
        });
        // Keeps the last TableOfContentFragment found among the reader's child fragments.
        TableOfContentFragment catalog = null;
        for (Fragment f : pdf.getChildFragmentManager().getFragments()) {
            if (f instanceof TableOfContentFragment) catalog = (TableOfContentFragment) f;
        }
        List<String> entries = new ArrayList<>();
        // Each entry reads title@page, for example "Chapter 1: Origins@1" for the first chapter on
        // page 1.
        for (TableOfContent t : catalog.tableOfContents) entries.add(t.getTitle() + "@" + t.getPage());
        // Checks that the last entry's title is among the visible texts of the catalogue's view,
        // and not only present in its data.
        assertTrue(texts(catalog.getView(), new ArrayList<>()).contains(catalog.tableOfContents.get(catalog.tableOfContents.size() - 1).getTitle()));
        return entries;
    }

    @Test
    public void downloadedPdfOpensFromTheDownloadListTurnsPagesAndShowsItsCatalog() throws Exception {
        Intent started = DownloadedBook.open(501L, "c-paper-history");
        MultiViewActivity activity = Robolectric.buildActivity(MultiViewActivity.class, started).setup().get();
        // The condition never holds, so this spends the whole budget of about 10 s letting the
        // downloaded document load.
        waitFor(() -> false);
        MultiPdfFragment pdf = reader(activity);

        // The seeded book has two pages, and the reader's page number starts at 1.
        assertEquals(2, pdf.getTotalPage());
        assertEquals(1, pdf.getPage());

        // A tap on the page shows the menu: both bars, whose buttons are laid out and take a tap on screen, as
        // does the add-note button over the page.
        MainDrawerBinding bars = views(pdf);
        View window = activity.getWindow().getDecorView();
        DownloadedBook.tap(window, page(pdf, 0).bind.ivPhoto);
        waitFor(() -> bars.bottomBar.getRoot().isShown() && bars.topBar.getRoot().isShown());
        // Each button must be shown and also have a height, that is, laid out and not merely
        // visible.
        for (View button : new View[]{bars.topBar.closeButton, bars.bottomBar.prevPageButton, bars.bottomBar.nextPageButton, bars.bottomBar.catalogButton, bars.addNoteButton}) {
            assertTrue(button.isShown() && button.getHeight() > 0);
        }
        // Next is reached by a tap through the window, and previous by a direct performClick.
        DownloadedBook.tap(window, bars.bottomBar.nextPageButton);
        waitFor(() -> pdf.getPage() == 2);
        assertEquals(2, pdf.getPage());
        views(pdf).bottomBar.prevPageButton.performClick();
        waitFor(() -> pdf.getPage() == 1);
        assertEquals(1, pdf.getPage());

        // The entries come in page order, one per chapter of the two-page book.
        assertEquals("[Chapter 1: Origins@1, Chapter 2: Spread@2]", catalog(pdf).toString());

        // The scroll-mode panel of the bottom bar turns the pages downwards, then sideways again.
        views(pdf).bottomBar.scrollModeLayout.performClick();
        // The scroll-mode click opens a popup window; the latest one the application shadow
        // recorded is that panel.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView pages = pdf.getView().findViewById(com.artifex.mupdf.fitz.R.id.recycler_view);
        panel.findViewById(com.galronor.kezhiphone.R.id.scroll_vertical).performClick();
        // Each choice swaps the orientation of the page list's LinearLayoutManager.
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
        panel.findViewById(com.galronor.kezhiphone.R.id.scroll_default).performClick();
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
    }

    /**
     * Begins behind the licence refusal, where its success path leaves the reader: content 501 opened
     * online as the app opens it, then the grant's certificate (full-text search allowed, one split file
     * a page). The search page finds a word of page 2, and its result opens that page with the jump bar;
     * a word the book lacks finds nothing.
     */
    @Test
    public void behindTheLicenceTheSearchPageFindsAWordAndItsResultOpensThatPage() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Fetches the content's detail from the backend, so the reader is opened with the server's
        // own record of content 501.
        Content content = Content.detail(RuntimeEnvironment.getApplication(), 501, 0L, "", null).getData();
        ContentOpener.openContent(host, content, 5, false, true, content.getTitle());
        // A one-element array lets the lambda below store the intent, since lambdas capture only
        // effectively final locals.
        final Intent[] started = {null};
        // The reader is started after openContent returns, so the test polls the host's started
        // activities until the intent appears.
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MultiViewActivity activity = Robolectric.buildActivity(MultiViewActivity.class, started[0]).setup().get();
        MultiPdfFragment pdf = reader(activity);
        AuthorizeCert cert = new AuthorizeCert();
        cert.setFullTextSearch(true);
        cert.setNumberOfPages(2);
        ArrayList<SplitFile> pages = new ArrayList<>();
        for (int p = 1; p <= 2; p++) {
            pages.add(new SplitFile());
            // Builds one split URL per page, for example the content URL followed by
            // "&split=c-paper-history-2" for page 2, which is the suffix checked at the end.
            pages.get(p - 1).setUrl(content.getUrl() + "&split=" + content.getExternalId() + "-" + p);
        }
        cert.setSplitFiles(pages);
        // Hands the certificate straight to the success callback of the reader's private
        // sampleReader.
        ReflectionHelpers.<PdfReader>getField(pdf, "sampleReader").onAuthorizeSucceed(cert);
        RecyclerView shown = pdf.getView().findViewById(com.artifex.mupdf.fitz.R.id.recycler_view);
        // The pages can only be tapped once the list has laid out at least one child.
        waitFor(() -> shown.getChildCount() > 0);

        MainDrawerBinding bars = views(pdf);
        View window = activity.getWindow().getDecorView();
        DownloadedBook.tap(window, shown);
        waitFor(() -> bars.topBar.searchButton.isShown());
        long shownAt = System.currentTimeMillis();
        // The search tap comes only after more than 2100 ms of real time since the top bar
        // appeared, and the looper keeps advancing meanwhile.
        waitFor(() -> System.currentTimeMillis() - shownAt > 2100);
        DownloadedBook.tap(window, bars.topBar.searchButton);
        // The search button starts MultiReadSearchActivity; its intent is taken here and the
        // activity is built by hand.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        View search = Robolectric.buildActivity(MultiReadSearchActivity.class, started[0]).setup().get().getWindow().getDecorView();
        TextView input = search.findViewById(com.galronor.kezhiphone.R.id.search_input);
        TextView heading = search.findViewById(com.galronor.kezhiphone.R.id.hot_recent_text);
        RecyclerView results = search.findViewById(com.galronor.kezhiphone.R.id.recycler_view);
        input.setText("volcano");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word that is not in the book sets the heading to this text and leaves the result
        // adapter empty.
        waitFor(() -> heading.getText().toString().equals("未搜索到结果"));
        assertEquals("未搜索到结果", heading.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        input.setText("routes");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getChildCount() > 0);
        // The single result row shows its number followed by the sentence from page 2 that
        // contains the word.
        assertEquals("[1、Papermaking travelled along trade routes and reached many countries over the centuries.]", texts(results, new ArrayList<>()).toString());
        DownloadedBook.tap(search, results.getChildAt(0));
        // The reader's pages begin with the book's first (head) page, so page 2's split file is the third.
        waitFor(() -> pdf.getPage() == 3);
        // The page's URL must end with the page-2 split suffix built above.
        assertTrue(pdf.getAdapter().getItem(pdf.getPage() - 1).url.endsWith("&split=c-paper-history-2"));
        // Opening from a search result also shows the search jump bar.
        assertTrue(bars.searchJumpLayout.isShown());
    }

    @Test
    public void onlinePdfWhoseLicenceIsRefusedShowsTheReadersErrorAndCloses() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the id is set on the content, and the title is passed separately to openContent.
        Content content = new Content();
        content.setId(501);
        ContentOpener.openContent(host, content, 5, false, true, "A Short History of Paper");
        final Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MultiViewActivity reader = Robolectric.buildActivity(MultiViewActivity.class, started[0]).setup().get();

        // Waits until the latest toast contains the exit notice; String.valueOf turns a missing
        // toast into "null" instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("秒后退出阅读"));
        // The assertion message carries the actual toast text, so a failure shows what was shown
        // instead.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("授权校验未通过"));
        // No pages were loaded, so the reader reports a total of 0.
        assertEquals(0, reader(reader).getTotalPage());
    }

    @Test
    public void damagedPdfShowsTheLoadError() throws Exception {
        byte[] seed = Files.readAllBytes(Paths.get(SEED_PDF));
        // ISO-8859-1 maps each byte to one char and back unchanged, so the binary streams survive
        // the round trip. Each replacement has the same length as the text it replaces, so the
        // byte offsets in the file stay where they were, while the root key and the catalog type
        // can no longer be found.
        String damaged = new String(seed, StandardCharsets.ISO_8859_1).replace("/Root", "/Rxxt").replace("/Type /Catalog", "/Tyqe /Cxtalog");
        MultiPdfFragment pdf = reader(open(copy(damaged.getBytes(StandardCharsets.ISO_8859_1), "damaged.pdf")).get());
        // Waits until the first page's holder exists and shows the expected error text.
        waitFor(() -> page(pdf, 0) != null && texts(page(pdf, 0).itemView, new ArrayList<>()).contains("加载失败,请稍后重试"));
        assertTrue(texts(page(pdf, 0).itemView, new ArrayList<>()).contains("加载失败,请稍后重试"));
    }
}
