/*
 * Represents one drawn line whose points are fetched through a DaoSession handed to it by attach.
 * Until attach receives a non-null session, or after attach(null), a call to getPoints throws
 * DaoException while points is still null. The cached list is shared safely between threads, and
 * setting the public points field to null is the only shown way to force another query.
 */
package com.galronor.kezhiphone.entity;

import com.galronor.kezhiphone.module.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class PdfDrawLine {

    public List<PdfLinePoint> points;
    /**
     * Transient, so it is left out of serialization; only attach sets it, and neither constructor
     * does.
     */
    private transient DaoSession session;


    public PdfDrawLine() {
    }

    public PdfDrawLine(Long lineId, long pageId, long ownerId, int order) {
        this.lineId = lineId;
        this.pageId = pageId;
        this.ownerId = ownerId;
        this.order = order;
    }

    public void attach(DaoSession session) {
        this.session = session;
        if(session!=null){
            session.getPdfDrawLineDataDao();
        }
    }

    public long getOwnerId() {
        return ownerId;
    }


    /**
     * 首次调用时从数据库加载点列表并缓存
     */
    public List<PdfLinePoint> getPoints() {
        if (points == null) {
            DaoSession session = this.session;
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads calling this for the first time may
            // both query.
            List<PdfLinePoint> pointsNew = session.getPdfLineDataDao()._queryPdfDrawLineData_Lines(lineId);
            synchronized (this) {
                // Re-checked under the lock so the first stored list wins and every caller gets
                // that same list.
                if (points == null) {
                    points = pointsNew;
                }
            }
        }
        return points;
    }


    public int getOrder() {
        return order;
    }

    public long getPageId() {
        return pageId;
    }

    public Long getLineId() {
        return lineId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }


    private Long lineId;

    public long pageId;

    private long ownerId;

    public int order;
}
