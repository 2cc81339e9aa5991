/*
 * Stores DownloadInfo records in one SQLite table. loadAll reads every row, in id order, into new
 * DownloadInfo objects; save inserts or updates one record keyed by its id; delete removes it.
 * Rows are matched only by the id column, which save writes back into the record after an insert,
 * so a record must go through save before delete has any effect. networkSpeed, fileId, isOnline,
 * the request and the listener have no column, so loaded records hold their defaults for them.
 */
package com.lzy.okserver.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records table. Values always go in as ContentValues or selection arguments.
 */
class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "okserver_download.db";
    /**
     * onUpgrade is empty, so raising this version changes nothing in an existing table; a new
     * column added to onCreate would then be missing on installed databases.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_info";

    DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match those read in loadAll and written in save, since
        // getColumnIndexOrThrow throws IllegalArgumentException for a name the table lacks.
        // AUTOINCREMENT ids start at 1, so an id of 0 or less means the record is unsaved.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "taskKey TEXT, url TEXT, targetFolder TEXT, targetPath TEXT, fileName TEXT, "
                + "fileSuffix TEXT, state INTEGER, totalLength INTEGER, downloadLength INTEGER, "
                + "progress REAL, externalId TEXT, userId INTEGER, resourceId INTEGER, "
                + "resourceType INTEGER, coverUrl TEXT, secretKey TEXT, description TEXT, "
                + "publisher TEXT, author TEXT, encryType TEXT, algorithm TEXT, "
                + "resourceTask INTEGER, createTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<DownloadInfo> loadAll() {
        List<DownloadInfo> list = new ArrayList<>();
        // Ordering by id returns the records in insertion order, because AUTOINCREMENT ids only
        // grow.
        Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                info.setTaskKey(c.getString(c.getColumnIndexOrThrow("taskKey")));
                info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                info.setTargetFolder(c.getString(c.getColumnIndexOrThrow("targetFolder")));
                info.setTargetPath(c.getString(c.getColumnIndexOrThrow("targetPath")));
                info.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
                info.setFileSuffix(c.getString(c.getColumnIndexOrThrow("fileSuffix")));
                info.setState(c.getInt(c.getColumnIndexOrThrow("state")));
                info.setTotalLength(c.getLong(c.getColumnIndexOrThrow("totalLength")));
                info.setDownloadLength(c.getLong(c.getColumnIndexOrThrow("downloadLength")));
                info.setProgress(c.getFloat(c.getColumnIndexOrThrow("progress")));
                info.setExternalId(c.getString(c.getColumnIndexOrThrow("externalId")));
                info.setUserId(c.getLong(c.getColumnIndexOrThrow("userId")));
                info.setResourceId(c.getLong(c.getColumnIndexOrThrow("resourceId")));
                info.setResourceType(c.getInt(c.getColumnIndexOrThrow("resourceType")));
                info.setCoverUrl(c.getString(c.getColumnIndexOrThrow("coverUrl")));
                info.setSecretKey(c.getString(c.getColumnIndexOrThrow("secretKey")));
                info.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                info.setPublisher(c.getString(c.getColumnIndexOrThrow("publisher")));
                info.setAuthor(c.getString(c.getColumnIndexOrThrow("author")));
                info.setEncryType(c.getString(c.getColumnIndexOrThrow("encryType")));
                info.setAlgorithm(c.getString(c.getColumnIndexOrThrow("algorithm")));
                // SQLite has no boolean type, so resourceTask is stored as 1 or 0, and any nonzero
                // value reads back as true.
                info.setResourceTask(c.getInt(c.getColumnIndexOrThrow("resourceTask")) != 0);
                info.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                list.add(info);
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            c.close();
        }
        return list;
    }

    /** Inserts a record without id, else updates it; the new id is set on the record. */
    synchronized void save(DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("taskKey", info.getTaskKey());
        v.put("url", info.getUrl());
        v.put("targetFolder", info.getTargetFolder());
        v.put("targetPath", info.getTargetPath());
        v.put("fileName", info.getFileName());
        v.put("fileSuffix", info.getFileSuffix());
        v.put("state", info.getState());
        v.put("totalLength", info.getTotalLength());
        v.put("downloadLength", info.getDownloadLength());
        v.put("progress", info.getProgress());
        v.put("externalId", info.getExternalId());
        v.put("userId", info.getUserId());
        v.put("resourceId", info.getResourceId());
        v.put("resourceType", info.getResourceType());
        v.put("coverUrl", info.getCoverUrl());
        v.put("secretKey", info.getSecretKey());
        v.put("description", info.getDescription());
        v.put("publisher", info.getPublisher());
        v.put("author", info.getAuthor());
        v.put("encryType", info.getEncryType());
        v.put("algorithm", info.getAlgorithm());
        v.put("resourceTask", info.isResourceTask() ? 1 : 0);
        v.put("createTime", info.getCreateTime());
        SQLiteDatabase db = getWritableDatabase();
        // An id above 0 means the row was inserted before. An update for an id whose row was since
        // deleted changes no rows and does not insert it again.
        if (info.getId() > 0) {
            db.update(TABLE, v, "id = ?", new String[]{String.valueOf(info.getId())});
        } else {
            // insert returns -1 on failure. That leaves id at -1, so the next save tries an insert
            // again and delete skips the record.
            info.setId(db.insert(TABLE, null, v));
        }
    }

    /**
     * Synchronized like save, so a delete cannot run in the middle of a save. A record that was
     * never saved (id 0 or -1) is left alone.
     */
    synchronized void delete(DownloadInfo info) {
        if (info.getId() > 0) {
            getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(info.getId())});
        }
    }
}
