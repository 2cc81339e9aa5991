/*
 * Manages ChannelRecord note rows per user in the UserNoteData table. deleteByIds loads the
 * selected user's notes that are not flagged as deleted from the internet. It compares each
 * comma-separated id with each note's create time and passes every match to delete. delete
 * re-reads the row, using the update time as user id together with the row id, and removes it only
 * if found.
 */
package com.galronor.kezhiphone.db.manager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.ChannelRecord;
import com.galronor.kezhiphone.module.db.dao.UserNoteDataDao;

import hc.library.common.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public enum UserNoteDataManager {
    Instance;

    private final UserNoteDataDao dao = AppContext.getInstance().getDaoSession().getUserNoteDataDao();

    public void delete(ChannelRecord record) {
        if (record == null) {
            return;
        }
        // No row is found, and nothing is deleted, when the update time is 0 or the row id is
        // null, or when nothing matches.
        ChannelRecord v = findByUserAndId(record.getUpdateTime(), record.getId());
        if (v != null) {
            dao.delete(v);
        }
    }

    public void deleteByIds(String ids) {
        // ids must be non-null; empty pieces are skipped, and other pieces must parse as a long,
        // so "5,,7" deletes notes whose create time is 5 or 7.
        String[] idList = ids.split(",");
        if (idList == null || idList.length <= 0) {
            return;
        }

        // Only notes of the globally selected category id whose delete-from-internet flag is false
        // are considered; none at all ends the call.
        List<ChannelRecord> notes = findByUser(GlobalState.selectedCategoryId, false);
        if (notes == null) {
            return;
        }
        for (String id : idList) {
            for (int i = 0; i < notes.size(); i++) {
                ChannelRecord v = notes.get(i);
                if (StringUtils.isEmpty(id)) {
                    continue;
                }
                if (Long.valueOf(id) == v.getCreateTime()) {
                    delete(v);
                }
            }
        }
    }

    public ChannelRecord findByUserAndId(long userId, Long noteId) {
        // A user id of 0 or a null note id returns null without running a query.
        if (userId == 0) {
            return null;
        }
        if (noteId == null) {
            return null;
        }
        Query<ChannelRecord> query = dao.queryBuilder()
                .where(
                        UserNoteDataDao.Properties.UserId.eq(userId),
                        UserNoteDataDao.Properties._id.eq(noteId)
                )
                .build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public List<ChannelRecord> findByUser(long userId, boolean deleteFromInternet) {

        Query<ChannelRecord> query = dao.queryBuilder()
                .where(
                        UserNoteDataDao.Properties.UserId.eq(userId),
                        UserNoteDataDao.Properties.DeleteFormInternet.eq(deleteFromInternet)
                )
                .orderDesc(UserNoteDataDao.Properties.UpdateTime)
                .build();
        return query.list().isEmpty() ? null : query.list();
    }
}
