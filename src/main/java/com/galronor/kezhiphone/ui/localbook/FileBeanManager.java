/*
 * Stores and looks up LocalBook rows through the greenDAO FileBeanDao taken from the app's
 * DaoSession, with the file path as the lookup key. Every instance writes the same static DAO
 * field when it is constructed, so create() both refreshes that field and returns a handle. Reads
 * return the first match or null. Inserts log database exceptions and go on. updateLocation
 * rewrites a book's reading progress by deleting its row and inserting a copy.
 */
package com.galronor.kezhiphone.ui.localbook;

import com.facebook.stetho.common.LogUtil;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.module.db.dao.FileBeanDao;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class FileBeanManager {

    /**
     * Static and shared by all instances; each constructor call overwrites it with the DAO from
     * the current DaoSession.
     */
    private static FileBeanDao fileBeanDao;

    public FileBeanManager() {
        fileBeanDao = AppContext.getInstance().getDaoSession().getFileBeanDao();
    }

    public static FileBeanManager create() {
        return new FileBeanManager();
    }


    public void delete(LocalBook model) {
        fileBeanDao.delete(model);
    }

    public void deleteAll() {
        fileBeanDao.deleteAll();
    }


    public void deleteByPath(String path) {
        // Deletes the matching rows with a single SQL delete; entities already loaded for this
        // path are not detached from the DAO's identity scope.
        fileBeanDao.queryBuilder().where(FileBeanDao.Properties.Path.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    public void save(LocalBook entity) {
        if (entity != null) {
            try {
                // A failing insert, such as one clashing with an existing key, is only logged;
                // callers see no error.
                fileBeanDao.insert(entity);
            } catch (Exception e) {
                LogUtil.d("数据库异常：", e);
            }
        }
    }

    public void saveAll(ArrayList<LocalBook> fileBeans) {
        if (fileBeans != null) {
            try {
                // Inserts or replaces the whole list in one transaction, so an existing key is
                // overwritten rather than rejected.
                fileBeanDao.insertOrReplaceInTx(fileBeans);
            } catch (Exception e) {
                LogUtil.d("数据库异常：", e);
            }

        }
    }

    public LocalBook findByPath(String path) {
        Query<LocalBook> query = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.Path.eq(path)).build();
        if (query == null) {
            return null;
        }
        List<LocalBook> fileEntries = query.list();
        // When several rows share the path, only the first one the query returns is used.
        return !fileEntries.isEmpty() ? fileEntries.get(0) : null;
    }

    public List<LocalBook> queryAll() {
        Query<LocalBook> query = fileBeanDao.queryBuilder().orderDesc(FileBeanDao.Properties._id).build();
        List<LocalBook> fileEntries = query.list();
        // Returns null, not an empty list, when the table is empty; the highest ids come first.
        return fileEntries.isEmpty() ? null : fileEntries;
    }

    public int countFiles(boolean isExceed50kb) {
        Query<LocalBook> query = fileBeanDao.queryBuilder().build();
        List<LocalBook> fileEntries = query.list();
        List<LocalBook> fileExceed50kbEntries = new ArrayList<>();
        if (!fileEntries.isEmpty() && isExceed50kb) {
            for (LocalBook entry : fileEntries) {
                // The threshold is 1024 * 50 = 51200, compared against each entry's lastReadTime;
                // e.g. 60000 is counted and 51200 is not.
                if (entry.getLastReadTime() > 1024 * 50) {
                    fileExceed50kbEntries.add(entry);
                }
            }
            return fileExceed50kbEntries.size();
        }
        // With the flag false this is the plain row count, and 0 for an empty table.
        return fileEntries.isEmpty() ? 0 : fileEntries.size();
    }


    public void updateLocation(String path, double process, double maxProgress) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        LocalBook source = findByPath(path);
        if (source == null) {
            return;
        }
        // The copy takes every field set below from the source but not _id, so the inserted row is
        // a new record; only progress and maxProgress change.
        LocalBook target = new LocalBook();
        target.setFormat(source.getFormat());
        target.setName(source.getName());
        target.setLastReadTime(source.getLastReadTime());
        target.setSuffix(source.getSuffix());
        target.setProgress(process);
        target.setMaxProgress(maxProgress);
        target.setPath(source.getPath());
        target.setCoverPath(source.getCoverPath());

        // Delete runs before insert; if the insert then fails, save only logs it and the path is
        // left with no row.
        delete(source);//先删除

        save(target);
    }

}
