/*
 * Tests the local-book finder screen and the path from a found file to the shelf and the reader,
 * plus a check that each tab maps to its page. The main test writes an EPUB into external storage,
 * runs the scan, and then selects and adds the book. It then signs in, opens the home page's shelf
 * tab and waits for the book's local entry. Finally it taps the book's row and waits for the
 * reader's first chapter text. Between steps the main looper is pumped by hand, and
 * TestSession.settleUntil covers waits on server or background work.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.TestSession;
import com.galronor.kezhiphone.binding.FragmentHome2Binding;
import com.galronor.kezhiphone.ui.HomeFragment2;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.read.chapter.MultiReadFragment;

import android.databinding.DataBindingUtil;

import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;

import galronor.netsdk.model.RelatedObject;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Local books: the scan finds a book on the device, select-all selects it and add-to-shelf saves
 * it among the local books, which the home page's shelf tab then lists; its row opens it in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class FindLocalbookTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void scanSelectAllAndAddToShelf() throws Exception {
        // The title checked later on the shelf matches this file name without its extension, not
        // the seeded book's file name.
        File book = new File(Environment.getExternalStorageDirectory(), "Tea Notes.epub");
        // Creates the storage directory in case it does not yet exist.
        book.getParentFile().mkdirs();
        // the seeded EPUB, with an entry that takes it past the scan's 50 KB minimum
        try (ZipInputStream in = new ZipInputStream(new FileInputStream("stubs/backend/data/files/garden-poems.epub"));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(book))) {
            // Each entry is copied under its name only, so the output stream works out its own
            // sizes; readAllBytes reads just the current entry's data.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(in.readAllBytes());
            }
            // Seeding Random with 1 gives the same bytes on every run, and random bytes hardly
            // compress, so the entry adds about 60 KB to the file.
            byte[] padding = new byte[60 * 1024];
            new Random(1).nextBytes(padding);
            out.putNextEntry(new ZipEntry("OEBPS/padding.bin"));
            out.write(padding);
        }
        FindLocalbookActivity activity = Robolectric.buildActivity(FindLocalbookActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.startFind).performClick();
        View loading = activity.findViewById(R.id.loadingRL);
        // Polls up to 100 times at 50 ms for the loading overlay to be GONE, about 5 s at most.
        for (int i = 0; i < 100 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.tvAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Select-all found exactly the one file written above.
        assertEquals("已选择 1 项", ((TextView) activity.findViewById(R.id.hasSelected)).getText().toString());
        assertEquals("取消", ((TextView) activity.findViewById(R.id.selectText)).getText().toString());

        activity.findViewById(R.id.addBookShelf).performClick();
        // The saved record is looked up by the file's absolute path.
        assertNotNull(FileBeanManager.create().findByPath(book.getAbsolutePath()));

        TestSession.signIn("reader", "reader123");
        HomeFragment2 home = TestSession.openHome();
        FragmentHome2Binding binding = DataBindingUtil.getBinding(home.getView());
        binding.tabShelf.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if the shelf tab did not add a MyShelfFragment.
        MyShelfFragment shelf = (MyShelfFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyShelfFragment).findFirst().get();
        BookListFragment books = (BookListFragment) shelf.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookListFragment).findFirst().get();
        // Waits for an entry that is local, has this file's path and carries the expected title.
        TestSession.settleUntil(() -> books.getListAdapter().getData().stream().anyMatch(o -> o instanceof RelatedObject
                && ((RelatedObject) o).isLocal() && book.getAbsolutePath().equals(((RelatedObject) o).getPath())
                && "Tea Notes".equals(((RelatedObject) o).getContent().getTitle())));
        View pager = shelf.getView().findViewById(R.id.viewPager);
        assertTrue("the shelf's list page gets the room below its header", pager.isShown() && pager.getHeight() > 0);

        // The book's row is laid out in the list (its cover-less row binds), and a tap opens it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((PullLoadMoreRecyclerView) books.getView().findViewById(R.id.bookList)).getRecyclerView();
        // Exactly one row, and it has a height, so the row bound without a cover.
        assertTrue("the book's row has room in the list", list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
        // Granted before the tap, so the opening path and the reader find both storage permissions
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        // The row's tap starts MultiViewActivity; the intent is taken here and the reader is built
        // from it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiViewActivity.class.getName(), opened.getComponent().getClassName());

        // The reader shows the book's first page of text on the screen.
        MultiViewActivity reader = Robolectric.buildActivity(MultiViewActivity.class, opened).setup().get();
        TestSession.settleUntil(() -> reader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MultiReadFragment
                && String.valueOf(((MultiReadFragment) f).getCurrentContent()).startsWith("Chapter 1: Spring")));
        MultiReadFragment page = (MultiReadFragment) reader.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MultiReadFragment).findFirst().get();
        // Lets one second of looper time pass so that layout and any delayed posts run before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getGlobalVisibleRect returns true only when some part of the view is visible on screen.
        assertTrue(page.getView().findViewById(R.id.main_view).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void eachShownTabShowsItsOwnPage() {
        FindLocalbookActivity activity = Robolectric.buildActivity(FindLocalbookActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The tab at index i must select pager page i; tabs that are not shown are skipped and not
        // checked.
        int[] tabs = {R.id.audiofind_tv, R.id.manualfind_tv, R.id.wififind_tv};
        for (int i = 0; i < tabs.length; i++) {
            View tab = activity.findViewById(tabs[i]);
            if (tab.isShown()) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(i, pager.getCurrentItem());
            }
        }
    }
}
