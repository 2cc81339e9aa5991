/*
 * Finds the PdfDrawLine row stored for one user and one content item through the enum singleton's
 * greenDAO dao, and returns null when none matches.
 */
package com.galronor.kezhiphone.db.manager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.PdfDrawLine;
import com.galronor.kezhiphone.module.db.dao.PdfDrawLineDataDao;

import org.greenrobot.greendao.query.Query;

public enum PdfDrawLineManager {
    Instance;

    private final PdfDrawLineDataDao dao = AppContext.getInstance().getDaoSession().getPdfDrawLineDataDao();

    public PdfDrawLine findByUserAndContent(long userId, long contentId) {
        Query<PdfDrawLine> query = dao.queryBuilder()
                .where(PdfDrawLineDataDao.Properties.UserId.eq(userId),
                        PdfDrawLineDataDao.Properties.ContentId.eq(contentId))
                .build();
        // Each list() call runs the query again; when several rows match, the first one is
        // returned.
        return query.list().isEmpty() ? null : query.list().get(0);
    }
}
