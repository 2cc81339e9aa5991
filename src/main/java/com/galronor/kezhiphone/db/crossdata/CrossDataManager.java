/*
 * Wraps the greenDAO CrossDataDao for ScoreRecord rows: insert, batch delete, update, and lookups
 * by content id and user id, optionally narrowed to an exact start and end. The dao sits in a
 * static field that each constructor call sets. An instance (from newInstance or new) must
 * therefore exist before any method runs, and all instances share the same dao.
 */
package com.galronor.kezhiphone.db.crossdata;

import com.facebook.stetho.common.LogUtil;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.ScoreRecord;
import com.galronor.kezhiphone.module.db.dao.CrossDataDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CrossDataManager {
    /**
     * Static and reassigned by every constructor call, so it is shared by all instances.
     */
    private static CrossDataDao dao;

    public CrossDataManager() {
        dao = AppContext.getInstance().getDaoSession().getCrossDataDao();
    }

    public static CrossDataManager newInstance() {
        return new CrossDataManager();
    }

    public void deleteAll(List<ScoreRecord> records) {
        dao.deleteInTx(records);
    }

    public void insert(ScoreRecord data) {
        try {
            dao.insert(data);
        } catch (Exception e) {
            // Insert failures are only logged; the caller gets no return value or exception to
            // detect them.
            LogUtil.d("数据库异常：", e);
        }
    }

    /**
     * 查找数据
     */
    public ScoreRecord findOne(long contentId, long userId, int start, int end) {
        List<ScoreRecord> records = dao.queryBuilder()
                .where(CrossDataDao.Properties.ContentId.eq(contentId),
                        CrossDataDao.Properties.UserId.eq(userId),
                        CrossDataDao.Properties.Start.eq(start),
                        CrossDataDao.Properties.End.eq(end))
                .build()
                .list();
        // No row matching all four values gives null; otherwise the first row of the list is
        // returned.
        if (records.isEmpty()) {
            return null;
        }
        return records.get(0);
    }

    public List<ScoreRecord> findByContentAndUser(long contentId, long userId) {
        Query<ScoreRecord> query = dao.queryBuilder()
                .where(CrossDataDao.Properties.ContentId.eq(contentId),
                        CrossDataDao.Properties.UserId.eq(userId)).build();
        if (query == null) {
            return null;
        }
        List<ScoreRecord> records = query.list();
        // An empty result becomes null, so callers must check for null rather than for an empty
        // list.
        if (records.isEmpty()) {
            return null;
        }
        return records;
    }

    public void update(ScoreRecord record) {
        dao.update(record);
    }
}
