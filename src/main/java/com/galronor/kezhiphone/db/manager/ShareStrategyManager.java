/*
 * Caches a share key in FileRecord rows, keyed by user id, with the save time stored as a date
 * string in the hash field. createStrategy and createStrategyForContent build a record with time 0
 * and the current time, and save upserts it, using that time as the user id. getValidShareKey
 * reads the path of the user-0 record and returns it only if the stored time is within 60 days of
 * now.
 */
package com.galronor.kezhiphone.db.manager;

import android.text.TextUtils;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.FileRecord;
import com.galronor.kezhiphone.module.db.dao.ShareStrategyDao;

import hc.library.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import galronor.netsdk.model.Content;

import org.greenrobot.greendao.query.Query;

public enum ShareStrategyManager {
    Instance;

    private final ShareStrategyDao dao = AppContext.getInstance().getDaoSession().getShareStrategyDao();

    public static String getValidShareKey() {
        String result = "";

        // User id 0 is the slot both create methods write to, because they set time to 0 and save
        // looks up by time.
        FileRecord record = Instance.findByUserId(0);
        if (record != null) {
            result = record.getPath();
        } else {
            return result;
        }

        String now = DateUtils.getDateTime();
        final String format = "yyyy-MM-dd HH:mm:ss";
        // Both date strings must match this pattern; a parse failure is caught and the key read
        // above is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        try {
            Date currentDate = sdf.parse(now);
            Date cacheDate = sdf.parse(record.getHash());
            // The absolute difference makes the order of the dates irrelevant; a 61-day gap clears
            // the result, while 60 days keeps it.
            int rangeDays = Math.abs(DateUtils.differentDays(cacheDate, currentDate));
            if (rangeDays > 60) { // 缓存时间超过60天
                result = "";
                try {
                    Instance.createStrategy("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public long insert(FileRecord data) {
        try {
            return dao.insert(data);
        } catch (Exception e) {
            // Returns the new row id, or -1 if the insert throws.
            return -1;
        }
    }

    public void save(FileRecord data) {
        if (data == null) {
            return;
        }
        // The record's time is used as the user id, so all records with time 0 share one row.
        FileRecord v = findByUserId(data.getTime());
        if (v != null) {
            data.setId(v.getId());
            dao.update(data);
        } else {
            insert(data);
        }
    }

    public FileRecord findByUserId(long userId) {
        Query<FileRecord> query = dao.queryBuilder().where(ShareStrategyDao.Properties.UserId.eq(userId)).build();
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public void createStrategy(String shareKey) {
        if (TextUtils.isEmpty(shareKey)) {
            shareKey = "";
        }

        // A null or empty key stores nothing.
        if (TextUtils.isEmpty(shareKey)) {
            return;
        }

        FileRecord data = new FileRecord();
        data.setPath(shareKey);
        data.setTime(0);
        data.setHash(DateUtils.getDateTime());
        save(data);
    }

    public void createStrategyForContent(Content content, String shareKey) {
        if (content == null) {
            return;
        }

        if (TextUtils.isEmpty(shareKey)) {
            shareKey = "";
        }

        // A non-null OrganizationExternalId entry in the extend data replaces the passed key, and
        // it is cast to String, which throws if the value is another type.
        if (content != null && content.getExtendData() != null) {
            if (content.getExtendData().get("OrganizationExternalId") != null) {
                shareKey = (String) (content.getExtendData().get("OrganizationExternalId"));
            }
        }

        if (TextUtils.isEmpty(shareKey)) {
            return;
        }

        FileRecord data = new FileRecord();
        // The content id goes into size and its external id into name; with time 0, this
        // overwrites the same user-0 row that createStrategy writes.
        data.setSize(content.getId());
        data.setName(content.getExternalId());
        data.setPath(shareKey);
        data.setTime(0);
        data.setHash(DateUtils.getDateTime());
        save(data);
    }
}
