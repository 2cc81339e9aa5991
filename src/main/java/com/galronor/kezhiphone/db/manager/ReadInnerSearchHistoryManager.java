/*
 * Stores LinkRecord rows as a search keyword history per user and external id. save looks for an
 * existing row through findByKeyword and reuses its id to update it, so a repeated keyword
 * replaces its old row instead of adding one. When there is no match, save inserts a new row.
 * findByExternalId lists all of a user's keywords for an external id, or returns null when there
 * are none.
 */
package com.galronor.kezhiphone.db.manager;

import android.text.TextUtils;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.LinkRecord;
import com.galronor.kezhiphone.module.db.dao.ReadInnerSearchHistoryDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public enum ReadInnerSearchHistoryManager {
    Instance;

    private final ReadInnerSearchHistoryDao dao = AppContext.getInstance().getDaoSession().getReadInnerSearchHistoryDao();

    public long insert(LinkRecord record) {
        try {
            return dao.insert(record);
        } catch (Exception e) {
            // Returns the new row id, or -1 if the insert throws.
            return -1;
        }
    }

    public List<LinkRecord> findByExternalId(long userId, String externalId) {
        Query<LinkRecord> query = dao.queryBuilder()
                .where(
                        ReadInnerSearchHistoryDao.Properties.UserId.eq(userId),
                        ReadInnerSearchHistoryDao.Properties.ExternalId.eq(externalId)
                )
                .build();
        // An empty result becomes null.
        return query.list().isEmpty() ? null : query.list();
    }

    public LinkRecord findByKeyword(long userId, String externalId, String keyword) {
        // An empty keyword returns null, so save always inserts a record whose name is empty.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        Query<LinkRecord> query = dao.queryBuilder()
                .where(
                        ReadInnerSearchHistoryDao.Properties.UserId.eq(userId),
                        ReadInnerSearchHistoryDao.Properties.ExternalId.eq(externalId),
                        ReadInnerSearchHistoryDao.Properties.Keyword.eq(keyword)
                )
                .build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public void save(LinkRecord record) {
        if (record == null) {
            return;
        }

        // The record's time, url and name are passed as the user id, external id and keyword.
        LinkRecord v = findByKeyword(record.getTime(), record.getUrl(), record.getName());
        if (v != null) {
            record.setId(v.getId());
            dao.update(record);
        } else {
            insert(record);
        }
    }
}
