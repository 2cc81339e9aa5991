/*
 * Wraps the greenDAO UserDataDao from the app's DaoSession to delete, insert and look up
 * ArticleRecord rows. Lookups go either by id or by an email-or-phone credential plus password.
 * The DAO sits in a static field that every construction reassigns, so all instances share the DAO
 * from the latest construction. Lookups return the first match, or null when nothing matches.
 */
package com.galronor.kezhiphone.user.store;

import com.facebook.stetho.common.LogUtil;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.entity.ArticleRecord;
import com.galronor.kezhiphone.module.db.dao.UserDataDao;

import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class UserDataManager {

    private static UserDataDao userDataDao;


    public UserDataManager() {
        userDataDao = AppContext.getInstance().getDaoSession().getUserDataDao();
    }

    public static UserDataManager createInstance() {
        UserDataManager manager = new UserDataManager();
        userDataDao = AppContext.getInstance().getDaoSession().getUserDataDao();
        return manager;
    }

    /**
     * 删除用户信息
     */
    public void delete(ArticleRecord user) {
        userDataDao.delete(user);
    }

    /**
     * 保存用户信息，数据库异常时只记录日志
     */
    public void save(ArticleRecord user) {
        // Returns nothing and rethrows nothing, so a caller cannot tell a written row from a
        // failed insert such as a duplicate key.
        try {
            userDataDao.insert(user);
        } catch (Exception e) {
            LogUtil.d("数据库异常：",e);
        }
    }

    /**
     * 根据用户ID获取用户信息
     */
    public ArticleRecord findById(long userId) {
        // An id of 0 short-circuits to null without querying.
        if (userId == 0) {
            return null;
        }
        List<ArticleRecord> list = userDataDao.queryBuilder().where(UserDataDao.Properties.Id.eq(userId)).build().list();
        // Takes the first row if several match; an id with no row yields an empty list and so
        // null.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 根据邮箱或手机号和密码查询用户数据
     */
    public ArticleRecord findByCredentials(String credential, String password) {
        Query<ArticleRecord> query;
        if (StringUtils.isEmpty(credential)) {
            return null;
        }
        if (StringUtils.isEmpty(password)) {
            return null;
        }
        // The credential picks the column: a value RegularUtils.isEmail accepts is matched against
        // Email, and anything else, such as a phone number, against MobileNumber. Both queries
        // also require an exact Password match.
        if (RegularUtils.isEmail(credential)) {
            query = userDataDao.queryBuilder().where(UserDataDao.Properties.Email.eq(credential), UserDataDao.Properties.Password.eq(password)).build();
        } else {
            query = userDataDao.queryBuilder().where(UserDataDao.Properties.MobileNumber.eq(credential), UserDataDao.Properties.Password.eq(password)).build();
        }
        if (query == null) {
            return null;
        }
        List<ArticleRecord> list = query.list();
        return list.isEmpty() ? null : list.get(0);
    }
}
