/*
 * Keeps ScheduleRecord rows in the ReadHistory table as playback progress per user, object and
 * type. save performs an upsert. It looks for an existing row with findByObjectAndType; on a match
 * it copies that row's id into the record and updates, otherwise it inserts. getProgress reads the
 * stored rating back as progress, defaulting to 0.
 */
package com.galronor.kezhiphone.db.manager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.ScheduleRecord;
import com.galronor.kezhiphone.module.db.dao.ReadHistoryDao;

import org.greenrobot.greendao.query.Query;

public enum ReadHistoryManager {
    Instance;

    private final ReadHistoryDao dao = AppContext.getInstance().getDaoSession().getReadHistoryDao();

    public void deleteByObjectId(long objectId) {
        // The globally selected category id is used as the user id, so only that user's first
        // matching row is removed.
        ScheduleRecord record = findByObjectId(GlobalState.selectedCategoryId, objectId);
        if (record != null) {
            dao.delete(record);
        }
    }

    /**
     * 获取播放进度
     */
    public double getProgress(long userId, long objectId, long objectType) {
        // Passes internet=false, but getProgressByObject does not use that argument in its lookup.
        return getProgressByObject(userId, objectId, objectType, false);
    }

    public double getProgressByObject(long userId, long objectId, long objectType, boolean internet) {
        ScheduleRecord record = findByObjectAndType(userId, objectId, objectType);
        if (record != null) {
            // Progress is the row's rating; 0 is returned when no row matches.
            return record.getRating();
        }
        return 0d;
    }

    public long insert(ScheduleRecord data) {
        try {
            return dao.insert(data);
        } catch (Exception e) {
            // Returns the new row id, or -1 if the insert throws.
            return -1;
        }
    }

    /**
     * 根据userId和objectId查询播放历史
     */
    public ScheduleRecord findByObjectId(long userId, long objectId) {


        Query<ScheduleRecord> query = dao.queryBuilder()
                .where(
                        ReadHistoryDao.Properties.UserId.eq(userId),
                        ReadHistoryDao.Properties.ObjectId.eq(objectId)
                )
                .build();

        // When several rows match, the first one is returned.
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    /**
     * 根据userId和objectId、objectType查询播放历史
     */
    public ScheduleRecord findByObjectAndType(long userId, long objectId, long objectType) {

        Query<ScheduleRecord> query = dao.queryBuilder()
                .where(
                        ReadHistoryDao.Properties.UserId.eq(userId),
                        ReadHistoryDao.Properties.ObjectId.eq(objectId),
                        ReadHistoryDao.Properties.ObjectType.eq(objectType)
                )
                .build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public void save(ScheduleRecord record) {
        if (record == null) {
            return;
        }
        // The record's start time, end time and status are passed as the user id, object id and
        // type for the lookup.
        ScheduleRecord v = findByObjectAndType(record.getStartTime(), record.getEndTime(), record.getStatus());
        if (v != null) {
            // Copying the stored id makes update target the existing row instead of leaving a
            // duplicate.
            record.setId(v.getId());
            dao.update(record);
        } else {
            insert(record);
        }
    }
}
