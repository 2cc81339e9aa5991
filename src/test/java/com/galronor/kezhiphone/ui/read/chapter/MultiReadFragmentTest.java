/*
 * Robolectric tests of the EPUB reader, run against the local backend. Each test builds
 * MultiViewActivity through open(), which stores the controller so that settle() can draw frames
 * and close() can destroy the activity, then returns the hosted MultiReadFragment. Books come from
 * DownloadedBook's intent, from the seeded garden-poems.epub or from zips built here, such as one
 * with no chapters or one with its files at the root. Private state (binding, presenter,
 * fBReaderApp) is read by reflection through field(), and rows()/texts() flatten views into
 * strings for assertions.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.binding.ReadDrawerBinding;
import com.galronor.kezhiphone.binding.SearchBarBindingBase;
import com.galronor.kezhiphone.ui.BookMarkListActivity;
import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.user.list.DownloadedBook;
import com.galronor.kezhiphone.ui.user.list.note.MyReadNoteListActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.Notebook;

import org.geometerplus.android.fbreader.core.BaseEpubReadFragment;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The EPUB reader as the app opens a downloaded book: MultiViewActivity hosting MultiReadFragment
 * over the text engine, with the seeded garden-poems.epub.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiReadFragmentTest {

    /**
     * Set by open() and read by settle() and close(). A test that has not opened a reader leaves
     * it null, and settle() then only idles.
     */
    private ActivityController<MultiViewActivity> controller;

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void grant() {
        // Both storage permissions are granted before any activity of the test is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // The reader leaves the search messages it registered for only when it is destroyed.
        if (controller != null) {
            // Lifecycle order matters: pause, stop, destroy, as the framework would call them.
            controller.pause().stop().destroy();
        }
    }

    /** Runs the main looper and draws frames (the drawer settles while it is drawn). */
    private void settle() throws InterruptedException {
        // Each round draws the decor view into a 320×470 bitmap, moves the looper clock 100 ms and
        // sleeps 50 ms. That is 1.5 s of looper time and about 0.75 s of wall time per settle.
        for (int i = 0; i < 15; i++) {
            if (controller != null) {
                controller.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static File seededCopy() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "garden-poems.epub");
        // REPLACE_EXISTING lets the copy succeed when the file is already there, where a plain
        // copy would throw.
        Files.copy(new File("stubs/backend/data/files/garden-poems.epub").toPath(), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The item ContentReader builds for a finished download of an EPUB. */
    private static ReadItem downloadedItem(File file) {
        ReadItem item = ReadItem.create(1);
        // Both local ids are 502, the id DownloadedBook.open is given in the other tests. The
        // external id also matches theirs.
        item.setLocalIdFrom(502, 502);
        item.setPath(file.getPath());
        item.setCover(file.getName());
        item.setExternalId("c-garden-poems");
        item.setSecretKey("down");
        item.setLocked(false);
        return item;
    }

    private MultiReadFragment open(ReadItem item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiViewActivity.class);
        intent.putExtra(ReadItem.class.getSimpleName(), item);
        return open(intent);
    }

    private MultiReadFragment open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, then settle() lets the text
        // engine lay out its first page.
        controller = Robolectric.buildActivity(MultiViewActivity.class, intent);
        controller.setup();
        settle();
        // Only the activity's top-level fragments are searched; with no reader among them the test
        // fails with "no reader".
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiReadFragment) return (MultiReadFragment) f;
        }
        throw new AssertionError("no reader");
    }

    private static Object field(Object owner, String name) throws Exception {
        return field(owner, owner.getClass(), name);
    }

    /**
     * getDeclaredField sees only the given class's own fields, so a private field declared in a
     * superclass needs this form, as fBReaderApp in BaseEpubReadFragment does.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The texts of every row a screen's lists hold, each row bound as its list binds it. */
    private static List<String> rows(View v, List<String> out) {
        // Every adapter position is bound into a fresh holder, so rows that are off screen are
        // counted too. Texts are collected only from these bound rows, not from views already
        // attached to the list.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) v).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) v, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                texts(row.itemView, out);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<String> texts(View v, List<String> out) {
        // Empty TextViews are skipped, so placeholder labels add nothing to the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void downloadedEpubOpensFromTheDownloadListWithFirstPageTocChapterAndSearch() throws Exception {
        // DownloadedBook.open(502, "c-garden-poems") builds the intent the download list would
        // send.
        MultiReadFragment reader = open(DownloadedBook.open(502L, "c-garden-poems"));
        ReadDrawerBinding binding = (ReadDrawerBinding) field(reader, "binding");
        assertTrue(reader.getCurrentContent(), reader.getCurrentContent().startsWith("Chapter 1: Spring"));
        // the page is on the screen, not scrolled off it
        assertTrue(reader.getView().findViewById(R.id.main_view).getGlobalVisibleRect(new Rect()));

        // a tap on the middle of the page shows the menu: both bars, whose buttons are laid out and take a tap on screen
        View window = reader.getActivity().getWindow().getDecorView();
        // The tap is dispatched through the window at the view's position, so it goes through the
        // reader's own touch handling.
        DownloadedBook.tap(window, reader.getView().findViewById(R.id.main_view));
        settle();
        for (View button : new View[]{binding.topMenu.closeButton, binding.bottomMenu.nextChapterButton, binding.bottomMenu.catalogButton}) {
            // A height above zero shows that each button was laid out, not only marked visible.
            assertTrue(button.isShown() && button.getHeight() > 0);
        }

        // the table of contents from the file, in the drawer the catalog button opens
        DownloadedBook.tap(window, binding.bottomMenu.catalogButton);
        settle();
        assertTrue(reader.drawerOpen);
        RecyclerView toc = reader.getView().findViewById(R.id.toc_tree_list);
        // texts() reads only the rows attached to the list, unlike rows(), which binds every
        // position.
        List<String> entries = texts(toc, new ArrayList<>());
        assertTrue(entries.toString(), entries.contains("Chapter 1: Spring") && entries.contains("Chapter 2: Autumn"));

        // going to a chapter: the drawer closes and the chapter's first page shows
        toc.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertFalse(reader.drawerOpen);
        assertTrue(reader.getCurrentContent(), reader.getCurrentContent().startsWith("Chapter 2: Autumn"));

        // searching a word of chapter 1 on the search screen, which the top bar's search button opens, then going to the result
        DownloadedBook.tap(window, reader.getView().findViewById(R.id.main_view));
        settle();
        assertTrue(binding.topMenu.topActions.searchButton.isShown());
        DownloadedBook.tap(window, binding.topMenu.topActions.searchButton);
        settle();
        // Robolectric records the started intent without launching it, so the search screen is
        // built from that intent here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultiReadSearchActivity search = Robolectric.buildActivity(MultiReadSearchActivity.class, next).setup().get();
        settle();
        SearchBarBindingBase bar = (SearchBarBindingBase) field(search.getSupportFragmentManager().getFragments().get(0), "binding");
        bar.searchInput.setText("volcano");
        // Fires the keyboard's search action, as the search key on the keyboard would.
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A word that is not in the book shows the no-result text in the view that otherwise heads
        // the history.
        assertEquals("未搜索到结果", bar.clearHistoryText.getText().toString());
        bar.searchInput.setText("snow");
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("搜索结果：“snow”共1个结果", bar.clearHistoryText.getText().toString());
        assertTrue(texts(bar.historyList, new ArrayList<>()).get(0).contains("where the snow has gone"));
        // Tapping the single result finishes the search screen and moves the reader to the match.
        bar.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertTrue(search.isFinishing());
        assertTrue(reader.getCurrentContent(), reader.getCurrentContent().contains("snow"));
    }

    @Test
    public void settingsPanelChangesTheFontSizeAndTheBackground() throws Exception {
        MultiReadFragment reader = open(DownloadedBook.open(502L, "c-garden-poems"));
        ReadDrawerBinding binding = (ReadDrawerBinding) field(reader, "binding");
        FBReaderApp book = (FBReaderApp) field(reader, BaseEpubReadFragment.class, "fBReaderApp");
        // The size before any change; the steps below are checked against it.
        int size = book.getFontSize();
        binding.bottomMenu.settingsButton.performClick();
        settle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        panel.findViewById(R.id.size_plus).performClick();
        // One tap on plus adds 4, so the two taps on minus that follow bring the size to size − 4.
        assertEquals(size + 4, book.getFontSize());
        panel.findViewById(R.id.size_minus).performClick();
        panel.findViewById(R.id.size_minus).performClick();
        assertEquals(size - 4, book.getFontSize());
        panel.findViewById(R.id.size_default).performClick();
        // Default resets to DEFAULT_FONT_SIZE, whatever the steps before it were.
        assertEquals(FBReaderApp.DEFAULT_FONT_SIZE, book.getFontSize());

        // the third background: the page and the bars take it
        panel.findViewById(R.id.bg_2).performClick();
        settle();
        assertEquals("MODE_BG_2", book.getColorProfile());
        // The top bar's background must match the read_bg2 color, so the bars follow the page's
        // profile.
        assertEquals(reader.getResources().getColor(R.color.read_bg2), ((ColorDrawable) binding.topMenu.topBarLayout.getBackground()).getColor());
    }

    @Test
    public void epubWithoutChaptersShowsTheReadersError() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty.epub");
        // A minimal EPUB: a mimetype, a container pointing at OEBPS/content.opf, and a package
        // with an empty manifest and spine.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                    + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\"><metadata/><manifest/><spine/></package>");
        }
        MultiReadFragment reader = open(downloadedItem(file));
        assertEquals("The book cannot be opened", ShadowToast.getTextOfLatestToast());
        // With no chapter opened the reader has no current content.
        assertNull(reader.getCurrentContent());
    }

    @Test
    public void epubWithItsTocAtTheArchiveRootOpens() throws Exception {
        // the seeded book with the files of its OEBPS folder at the archive's root
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "root-toc.epub");
        try (ZipFile seed = new ZipFile("stubs/backend/data/files/garden-poems.epub");
             ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Every entry is read as UTF-8 text, and "OEBPS/" is removed from both its name and
            // its content. The container's full-path then points at the content.opf at the root.
            for (ZipEntry entry : Collections.list(seed.entries())) {
                String text = new String(seed.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                put(zip, entry.getName().replace("OEBPS/", ""), text.replace("OEBPS/", ""));
            }
        }
        MultiReadFragment reader = open(downloadedItem(file));
        assertTrue(String.valueOf(reader.getCurrentContent()), String.valueOf(reader.getCurrentContent()).startsWith("Chapter 1: Spring"));
    }

    @Test
    public void bookmarkAsksASignedOutReaderToSignIn() throws Exception {
        // A static flag that the bookmark button checks. Setting it before open makes the reader
        // treat the user as signed out.
        GlobalState.isRunning = false;
        MultiReadFragment reader = open(downloadedItem(seededCopy()));
        ((ReadDrawerBinding) field(reader, "binding")).topMenu.topActions.bookmarkButton.performClick();
        settle();
        // The next started activity has to be the login screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineOpeningIsRefusedByTheLicenceServer() throws Exception {
        // the seeded content as the content screen hands it to the reader
        Content content = Content.detail(RuntimeEnvironment.getApplication(), 502, 0L, "", null).getData();
        ReadItem item = ReadItem.create(1);
        item.setContent(content);
        item.setExternalId(content.getExternalId());
        // A locked item with its content attached takes the online opening, which asks the licence
        // server.
        item.setLocked(true);
        MultiReadFragment reader = open(item);
        // Up to 20 settles, about 30 s of looper time, waiting for the refusal toast.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle();
        }
        // the licence stand-in always refuses: the reader counts down to leaving and shows no text
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("授权校验未通过，"));
        assertNull(reader.getCurrentContent());
    }

    /**
     * Begins behind the licence refusal, where its success path leaves the reader: the content's
     * book open online (the downloaded copy stands in for the licensed file). A bookmark and a note
     * are saved there and then show in the bookmark list and in the book's note list.
     */
    @Test
    public void behindTheLicenceABookmarkAndANoteShowInTheirLists() throws Exception {
        Intent download = DownloadedBook.open(502L, "c-garden-poems");
        // Reuses the ReadItem from the download intent, so the local file opens, and adds the
        // content detail to it.
        ReadItem item = (ReadItem) download.getSerializableExtra(ReadItem.class.getSimpleName());
        item.setContent(Content.detail(RuntimeEnvironment.getApplication(), 502, 0L, "", null).getData());
        MultiReadFragment reader = open(item);
        // online content with its book open: where the licence's success path leaves the reader
        ((MultiReadViewModel) field(reader, "presenter")).isOnline = true;
        ReadDrawerBinding binding = (ReadDrawerBinding) field(reader, "binding");

        binding.topMenu.topActions.bookmarkButton.performClick();
        settle();
        // The toast's text is read from its view, as a bracketed list of its non-empty texts.
        assertEquals("[添加书签成功]", texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        binding.addNoteMenu.performClick();
        settle();
        Dialog note = ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.etComment)).setText("Spring comes back to the garden.");
        // The save button's id comes from the netsdk library's R, not the app's.
        note.findViewById(galronor.netsdk.R.id.tvSave).performClick();
        settle();
        assertEquals("[想法创建成功]", texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());

        Intent marks = new Intent(RuntimeEnvironment.getApplication(), BookMarkListActivity.class);
        marks.putExtra("myType", 5);
        View list = Robolectric.buildActivity(BookMarkListActivity.class, marks).setup().get().getWindow().getDecorView();
        settle();
        // rows() is called again for the message, so the list is bound twice.
        assertTrue(rows(list, new ArrayList<>()).toString(), rows(list, new ArrayList<>()).contains("Garden Poems"));

        Notebook book = new Notebook();
        // The note list is opened for id 502, the content the note was saved on.
        book.setId(502);
        Intent notes = new Intent(RuntimeEnvironment.getApplication(), MyReadNoteListActivity.class);
        notes.putExtra("notebook", book);
        View noteList = Robolectric.buildActivity(MyReadNoteListActivity.class, notes).setup().get().getWindow().getDecorView();
        settle();
        assertTrue(rows(noteList, new ArrayList<>()).toString(), rows(noteList, new ArrayList<>()).contains("Spring comes back to the garden."));
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        // One entry per call, written as UTF-8 and closed before the next entry starts.
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
