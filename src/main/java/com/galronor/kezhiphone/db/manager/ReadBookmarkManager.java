/*
 * Manages MediaRecord bookmark rows in the ReadBookmark table: insert, update, delete, and lookups
 * by user and object. Lookups can be narrowed by type, exact position, a position range, or the
 * add-to and delete-from internet flags. Every list finder returns null instead of an empty list,
 * so callers test for null. deleteByObjectIds joins findByObjectId and delete to remove all
 * bookmarks of each listed object.
 */
package com.galronor.kezhiphone.db.manager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.module.db.dao.ReadBookmarkDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public enum ReadBookmarkManager {
    Instance;

    private final ReadBookmarkDao dao = AppContext.getInstance().getDaoSession().getReadBookmarkDao();

    public void delete(MediaRecord data) {
        // A null record is ignored rather than passed to the dao.
        if (data == null) {
            return;
        }
        dao.delete(data);
    }

    public void deleteAll(List<MediaRecord> records) {
        // A null or empty list is skipped, so deleteInTx only ever gets a non-empty batch.
        if (records == null || records.isEmpty()) {
            return;
        }
        dao.deleteInTx(records);
    }

    public void deleteByObjectIds(long userId, String objectIds) {

        // objectIds must be non-null, and each comma-separated piece must parse as a long, or
        // Long.valueOf throws; for example, "12,34" removes every bookmark of objects 12 and 34
        // for this user.
        String[] ids = objectIds.split(",");
        if (ids == null || ids.length <= 0) {
            return;
        }

        for (String id : ids) {
            // A null result (no bookmarks) skips that id; matches are deleted one by one, not in
            // one transaction.
            List<MediaRecord> records = findByObjectId(userId, Long.valueOf(id));
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    delete(records.get(i));
                }
            }
        }
    }


    public long insert(MediaRecord data) {
        try {
            // Returns the new row id, or -1 if the insert throws.
            return dao.insert(data);
        } catch (Exception e) {
            return -1;
        }
    }

    public long insertAll(List<MediaRecord> records) {
        // Returns a flag, not a count: 1 for an empty or null list or a successful batch, and -1
        // when insertInTx throws.
        if (records == null || records.size() <= 0) {
            return 1;
        }
        try {
            dao.insertInTx(records);
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    public List<MediaRecord> findByObjectId(long userId, long objectId) {

        List<MediaRecord> bookmarks = dao.queryBuilder()
                .where(
                        ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId)
                )
                .build()
                .list();
        // An empty result becomes null, as in every list finder here.
        return bookmarks.isEmpty() ? null : bookmarks;
    }

    public List<MediaRecord> findByObjectAndType(long userId, long objectId, int objectType) {

        List<MediaRecord> bookmarks = dao.queryBuilder()
                .where(
                        ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType)
                )
                .build()
                .list();
        return bookmarks.isEmpty() ? null : bookmarks;
    }

    /**
     * Adds the add-to-internet flag to the user, object and type match.
     */
    public List<MediaRecord> findByAddToInternet(long userId, long objectId, int objectType, boolean addToInternet) {

        List<MediaRecord> bookmarks = dao.queryBuilder()
                .where(
                        ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType),
                        ReadBookmarkDao.Properties.AddToInternet.eq(addToInternet)
                )
                .build()
                .list();
        return bookmarks.isEmpty() ? null : bookmarks;
    }

    /**
     * Same as findByObjectAndType, but keeps only rows whose delete-from-internet flag equals the
     * argument.
     */
    public List<MediaRecord> findByDeleteFromInternet(long userId, long objectId,
                                                      int objectType, boolean deleteFromInternet) {

        List<MediaRecord> bookmarks = dao.queryBuilder()
                .where(
                        ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType),
                        ReadBookmarkDao.Properties.DeleteFormInternet.eq(deleteFromInternet)
                )
                .build()
                .list();
        return bookmarks.isEmpty() ? null : bookmarks;
    }

    /**
     * Like findByPosition, but the row id must also match; returns the first match or null.
     */
    public MediaRecord findByIdAndPosition(long userId,
                                           long id,
                                           long objectId,
                                           int objectType, int position) {
        Query<MediaRecord> query = dao.queryBuilder()
                .where(ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType),
                        ReadBookmarkDao.Properties.Position.eq(position),
                        ReadBookmarkDao.Properties.Id.eq(id))
                .build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public MediaRecord findByPosition(long userId,
                                      long objectId,
                                      int objectType, int position) {
        Query<MediaRecord> query = dao.queryBuilder()
                .where(ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType),
                        ReadBookmarkDao.Properties.Position.eq(position))
                .build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    /**
     * 获取某个范围内的书签列表
     */
    public List<MediaRecord> findInPositionRange(long userId, long objectId,
                                                 int objectType, int from, int to, boolean deleteFromInternet) {
        // greenDAO between is inclusive at both ends, so from 3 to 5 matches positions 3, 4 and 5.
        Query<MediaRecord> query = dao.queryBuilder()
                .where(ReadBookmarkDao.Properties.UserId.eq(userId),
                        ReadBookmarkDao.Properties.ObjectId.eq(objectId),
                        ReadBookmarkDao.Properties.ObjectType.eq(objectType),
                        ReadBookmarkDao.Properties.DeleteFormInternet.eq(deleteFromInternet),
                        ReadBookmarkDao.Properties.Position.between(from, to))
                .build();
        // The query runs a second time to produce the returned list.
        return query.list().isEmpty() ? null : query.list();
    }

    public void update(MediaRecord data) {
        // A null record is ignored; otherwise the dao updates the stored row by the record's key.
        if (data == null) {
            return;
        }
        dao.update(data);
    }
}
