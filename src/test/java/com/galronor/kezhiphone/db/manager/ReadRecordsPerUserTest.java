/*
 * Checks that the bookmark and note managers keep rows for users 1001 and 1002 apart, both when
 * queried and when deleted.
 */
package com.galronor.kezhiphone.db.manager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.ChannelRecord;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.module.db.dao.UserNoteDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The reader keeps bookmarks and notes in the database under the signed-in user's id
 * (GlobalState.selectedCategoryId): what one user saved is read back for that user only.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadRecordsPerUserTest {

    /** A bookmark row as MultiReadViewModel.toggleBookmarkAt writes it. */
    private static MediaRecord bookmark(long userId, int paragraph, String text, boolean pendingDelete) {
        MediaRecord record = new MediaRecord();
        // Position holds the user id, type the paragraph, title the text, and the downloaded flag
        // marks a pending delete. Size 501 and status 104 match what the queries pass.
        record.setPosition(userId);
        record.setSize(501);
        record.setStatus(104);
        record.setType(paragraph);
        record.setTitle(text);
        record.setSummary("A Short History of Paper");
        record.setFavorite(true);
        record.setDownloaded(pendingDelete);
        return record;
    }

    @Test
    public void bookmarksAreFoundForTheirUserOnlyAndPendingDeletesAreHidden() {
        ReadBookmarkManager manager = ReadBookmarkManager.Instance;
        manager.insert(bookmark(1001, 10, "reader's mark", false));
        manager.insert(bookmark(1002, 10, "alice's mark", false));
        manager.insert(bookmark(1001, 12, "removed mark", true));

        // Paragraphs 5–15 with pending-delete false: 1002's row fails on the user and paragraph 12
        // fails on the flag, so only paragraph 10 is left.
        List<MediaRecord> mine = manager.findInPositionRange(1001, 501, 104, 5, 15, false);
        assertEquals(1, mine.size());
        assertEquals("reader's mark", mine.get(0).getTitle());
        assertEquals(10, mine.get(0).getType());
        // Range 11–15 holds only the pending row, so nothing matches and the manager gives null,
        // not an empty list.
        assertNull(manager.findInPositionRange(1001, 501, 104, 11, 15, false));
        assertEquals("removed mark", manager.findByDeleteFromInternet(1001, 501, 104, true).get(0).getTitle());

        // Both of 1001's rows share object id 501, so both go; 1002's row stays.
        manager.deleteByObjectIds(1001, "501");
        assertNull(manager.findByObjectId(1001, 501));
        assertEquals("alice's mark", manager.findByObjectId(1002, 501).get(0).getTitle());
    }

    @Test
    public void deletingNotesByIdTouchesOnlyTheSignedInUsersNotes() {
        UserNoteDataDao dao = AppContext.getInstance().getDaoSession().getUserNoteDataDao();
        // The second argument is the user id. The third is the id that deleteByIds matches and
        // getCreateTime reads back.
        dao.insert(new ChannelRecord(null, 1001, 7, false, "2026-01-02"));
        dao.insert(new ChannelRecord(null, 1001, 8, false, "2026-01-03"));
        dao.insert(new ChannelRecord(null, 1002, 7, false, "2026-01-02"));

        // deleteByIds takes its user from this field, not from an argument, so it must be set
        // first.
        GlobalState.selectedCategoryId = 1001;
        // This is a comma-separated id list; "7," removes only 1001's note 7.
        UserNoteDataManager.Instance.deleteByIds("7,");

        List<ChannelRecord> mine = UserNoteDataManager.Instance.findByUser(1001, false);
        assertEquals(1, mine.size());
        assertEquals(8, mine.get(0).getCreateTime());
        List<ChannelRecord> hers = UserNoteDataManager.Instance.findByUser(1002, false);
        assertNotNull(hers);
        // 1002's note 7 survives the delete.
        assertEquals(7, hers.get(0).getCreateTime());
    }
}
