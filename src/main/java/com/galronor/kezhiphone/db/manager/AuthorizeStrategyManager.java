/*
 * Stores authorization strategy data for a downloaded item in the UserInfo2 table, keyed by a user
 * id and an external id. saveFromCert copies the cert and its strategy into a new UserInfo2 and
 * passes it to save. save looks for an existing row through findByUserAndExternalId, then updates
 * it or inserts a new one. getIpRanges reads the stored row's tags back. The enum singleton takes
 * its dao from the application's DaoSession.
 */
package com.galronor.kezhiphone.db.manager;

import android.text.TextUtils;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.UserInfo2;
import com.galronor.kezhiphone.module.bean.DownloadItem;
import com.galronor.kezhiphone.module.db.dao.AuthorizeStrategyDao;

import java.util.List;

import galronor.netsdk.model.AuthorizeCert;

import org.greenrobot.greendao.query.Query;

public enum AuthorizeStrategyManager {
    Instance;

    private final AuthorizeStrategyDao dao = AppContext.getInstance().getDaoSession().getAuthorizeStrategyDao();

    public List<String> getIpRanges(long userId, String externalId) {
        UserInfo2 strategy = findByUserAndExternalId(userId, externalId);
        // Gives null when the external id is empty or no row matches; otherwise the stored tags.
        return strategy == null ? null : strategy.getTags();
    }

    public long insert(UserInfo2 data) {
        try {
            // Returns the new row id, or -1 if the insert throws.
            return dao.insert(data);
        } catch (Exception e) {
            return -1;
        }
    }

    public void save(UserInfo2 record) {
        if (record == null) {
            return;
        }
        // The lookup uses the record's row id as user id and its fax as external id; on a match
        // the stored key is copied into the record before the update.
        UserInfo2 strategy = findByUserAndExternalId(record.getRowId(), record.getFax());
        if (strategy != null) {
            record.setUserId(strategy.getUserId());
            dao.update(record);
        } else {
            insert(record);
        }
    }

    public UserInfo2 findByUserAndExternalId(long userId, String externalId) {
        // A null or empty external id returns null without running a query.
        if (TextUtils.isEmpty(externalId)) {
            return null;
        }
        Query<UserInfo2> query = dao.queryBuilder()
                .where(
                        AuthorizeStrategyDao.Properties.UserId.eq(userId),
                        AuthorizeStrategyDao.Properties.ExternalId.eq(externalId)
                )
                .build();
        // list() is called twice, so the query runs twice; the first row of the second run is
        // returned.
        return query.list().isEmpty() ? null : query.list().get(0);
    }

    public void saveFromCert(DownloadItem item, AuthorizeCert cert) {

        if (item == null || cert == null) {
            return;
        }

        UserInfo2 userInfo2 = new UserInfo2();
        // The globally selected category id goes into the row id, which save then passes to the
        // lookup as the user id.
        userInfo2.setRowId(GlobalState.selectedCategoryId);
        userInfo2.setCreatedAt(item.getSize());
        userInfo2.setNickname(cert.getKey());
        userInfo2.setAvatarUrl(cert.getUrl());
        userInfo2.setEmail(cert.getPackageBaseUrl());
        userInfo2.setUpdatedAt(cert.getFileId());
        userInfo2.setLastLogin(cert.getNumberOfPages());

        // Without a strategy, only the seven fields above are filled; the external id (fax) used
        // by save's lookup is set only inside this branch.
        if (cert.getStrategy() != null) {
            AuthorizeCert.AuthorizeStrategy strategy = cert.getStrategy();
            userInfo2.setWeight(strategy.getAllowReadPercentage());
            userInfo2.setCity(strategy.getRequiredValidateTime());
            userInfo2.setAddress(strategy.getAllowCopy());
            userInfo2.setPhone(strategy.getTitle());
            userInfo2.setRegion(strategy.getStartTime()); // 开始日期
            userInfo2.setCompany(strategy.getIsDeleted());
            userInfo2.setTitle(strategy.getIsDefault());
            userInfo2.setDepartment(strategy.getIpRanges());
            userInfo2.setPostCode(strategy.getFromAuthorizeStrategyId());
            userInfo2.setOccupation(strategy.getFirstAuthorizeTime());
            userInfo2.setGender(strategy.getEndTime());
            userInfo2.setBirthday(strategy.getDescription());
            userInfo2.setIdNumber(strategy.getCurrentPlayCount());
            userInfo2.setBankCard(strategy.getCreateTime());
            userInfo2.setHobby(strategy.getAllowVirtualPrintCount());
            userInfo2.setRemark(strategy.getAllowPrintScreenCount());
            userInfo2.setSignature(strategy.getAllowPrintCount());
            userInfo2.setWebsite(strategy.getTotalPlayCount());
            userInfo2.setToken(strategy.getUsageType());
            userInfo2.setZone(strategy.getId());
            // The external id comes from the download item, not the cert, and together with the
            // row id it forms the key that save matches on.
            userInfo2.setFax(item.getExternalId());
            userInfo2.setSign(strategy.getIsSynchronized());
            userInfo2.setExtra(strategy.getSynchronizedTime());
        }


        // save chooses between update and insert, based on whether a row with the same row id and
        // fax already exists.
        save(userInfo2);
    }
}
