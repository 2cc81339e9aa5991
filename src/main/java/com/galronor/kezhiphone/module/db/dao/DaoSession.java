/*
 * Builds one database session holding nineteen greenDAO DAOs, each bound to its own copy of a
 * config. The constructor takes the template configs from the map, clones each one, and gives the
 * clone an identity scope of the requested type. It then wraps each clone in its DAO and registers
 * that DAO under an entity class, so the base session's generic entity calls can find it. The
 * cloned configs are the state shared by the constructor, clear() and the DAOs: clear() empties
 * their identity scopes, and the getters return the DAOs built here for the session's whole life.
 * Configs must be ready before the DAOs are built, and the DAOs must exist before they are
 * registered.
 */
package com.galronor.kezhiphone.module.db.dao;

import com.galronor.kezhiphone.entity.UserInfo2;
import com.galronor.kezhiphone.entity.AccountSettings;
import com.galronor.kezhiphone.entity.ScoreRecord;
import com.galronor.kezhiphone.entity.MessageItem;
import com.galronor.kezhiphone.entity.DeviceInfo;
import com.galronor.kezhiphone.entity.MeasureRecord;
import com.galronor.kezhiphone.data.entity.MultiWindowParamDataContain;
import com.galronor.kezhiphone.entity.PdfDrawLine;
import com.galronor.kezhiphone.entity.PdfLinePoint;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.entity.ScheduleRecord;
import com.galronor.kezhiphone.entity.LinkRecord;
import com.galronor.kezhiphone.data.entity.ResourceTag;
import com.galronor.kezhiphone.entity.KeyValueItem;
import com.galronor.kezhiphone.entity.FileRecord;
import com.galronor.kezhiphone.entity.ArticleRecord;
import com.galronor.kezhiphone.entity.ChannelRecord;
import com.galronor.kezhiphone.entity.ResourceRecord;
import com.galronor.kezhiphone.module.bean.LocalBook;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of this database and their identity-scoped configs.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned from the caller's map in the constructor; each carries this
     * session's identity scope, so the DAO using it and clear() act on the same cache.
     */
    private final DaoConfig fileBeanDaoConfig;
    private final DaoConfig authorizeStrategyDaoConfig;
    private final DaoConfig categoryLocalDaoConfig;
    private final DaoConfig crossDataDaoConfig;
    private final DaoConfig explictWordLocalDaoConfig;
    private final DaoConfig hierarchyLocalDaoConfig;
    private final DaoConfig multiWindowParamDataDaoConfig;
    private final DaoConfig multiWindowParamDataContainDaoConfig;
    private final DaoConfig pdfDrawLineDataDaoConfig;
    private final DaoConfig pdfLineDataDaoConfig;
    private final DaoConfig readBookmarkDaoConfig;
    private final DaoConfig readHistoryDaoConfig;
    private final DaoConfig readInnerSearchHistoryDaoConfig;
    private final DaoConfig resourceTagDaoConfig;
    private final DaoConfig searchHistoryLocalDaoConfig;
    private final DaoConfig shareStrategyDaoConfig;
    private final DaoConfig userDataDaoConfig;
    private final DaoConfig userNoteDataDaoConfig;
    private final DaoConfig userOrganzationDataDaoConfig;

    /**
     * DAOs built once in the constructor from the configs above, with this session passed in; all
     * are final, so a session never swaps a DAO.
     */
    private final FileBeanDao fileBeanDao;
    private final AuthorizeStrategyDao authorizeStrategyDao;
    private final CategoryLocalDao categoryLocalDao;
    private final CrossDataDao crossDataDao;
    private final ExplictWordLocalDao explictWordLocalDao;
    private final HierarchyLocalDao hierarchyLocalDao;
    private final MultiWindowParamDataDao multiWindowParamDataDao;
    private final MultiWindowParamDataContainDao multiWindowParamDataContainDao;
    private final PdfDrawLineDataDao pdfDrawLineDataDao;
    private final PdfLineDataDao pdfLineDataDao;
    private final ReadBookmarkDao readBookmarkDao;
    private final ReadHistoryDao readHistoryDao;
    private final ReadInnerSearchHistoryDao readInnerSearchHistoryDao;
    private final ResourceTagDao resourceTagDao;
    private final SearchHistoryLocalDao searchHistoryLocalDao;
    private final ShareStrategyDao shareStrategyDao;
    private final UserDataDao userDataDao;
    private final UserNoteDataDao userNoteDataDao;
    private final UserOrganzationDataDao userOrganzationDataDao;

    /**
     * Every one of the nineteen DAO classes must have an entry in daoConfigMap; a missing entry
     * makes get return null, the clone call then throws NullPointerException, and no session is
     * built. The single type argument sets the identity scope kind for every DAO here alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that the registerDao calls
        // below fill.
        super(db);

        // Cloning gives this session its own config, so initIdentityScope attaches a scope to the
        // copy and not to the template in the map, which any other session built from the same map
        // would otherwise share.
        fileBeanDaoConfig = daoConfigMap.get(FileBeanDao.class).clone();
        fileBeanDaoConfig.initIdentityScope(type);

        authorizeStrategyDaoConfig = daoConfigMap.get(AuthorizeStrategyDao.class).clone();
        authorizeStrategyDaoConfig.initIdentityScope(type);

        categoryLocalDaoConfig = daoConfigMap.get(CategoryLocalDao.class).clone();
        categoryLocalDaoConfig.initIdentityScope(type);

        crossDataDaoConfig = daoConfigMap.get(CrossDataDao.class).clone();
        crossDataDaoConfig.initIdentityScope(type);

        explictWordLocalDaoConfig = daoConfigMap.get(ExplictWordLocalDao.class).clone();
        explictWordLocalDaoConfig.initIdentityScope(type);

        hierarchyLocalDaoConfig = daoConfigMap.get(HierarchyLocalDao.class).clone();
        hierarchyLocalDaoConfig.initIdentityScope(type);

        multiWindowParamDataDaoConfig = daoConfigMap.get(MultiWindowParamDataDao.class).clone();
        multiWindowParamDataDaoConfig.initIdentityScope(type);

        multiWindowParamDataContainDaoConfig = daoConfigMap.get(MultiWindowParamDataContainDao.class).clone();
        multiWindowParamDataContainDaoConfig.initIdentityScope(type);

        pdfDrawLineDataDaoConfig = daoConfigMap.get(PdfDrawLineDataDao.class).clone();
        pdfDrawLineDataDaoConfig.initIdentityScope(type);

        pdfLineDataDaoConfig = daoConfigMap.get(PdfLineDataDao.class).clone();
        pdfLineDataDaoConfig.initIdentityScope(type);

        readBookmarkDaoConfig = daoConfigMap.get(ReadBookmarkDao.class).clone();
        readBookmarkDaoConfig.initIdentityScope(type);

        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        readHistoryDaoConfig.initIdentityScope(type);

        readInnerSearchHistoryDaoConfig = daoConfigMap.get(ReadInnerSearchHistoryDao.class).clone();
        readInnerSearchHistoryDaoConfig.initIdentityScope(type);

        resourceTagDaoConfig = daoConfigMap.get(ResourceTagDao.class).clone();
        resourceTagDaoConfig.initIdentityScope(type);

        searchHistoryLocalDaoConfig = daoConfigMap.get(SearchHistoryLocalDao.class).clone();
        searchHistoryLocalDaoConfig.initIdentityScope(type);

        shareStrategyDaoConfig = daoConfigMap.get(ShareStrategyDao.class).clone();
        shareStrategyDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        userNoteDataDaoConfig = daoConfigMap.get(UserNoteDataDao.class).clone();
        userNoteDataDaoConfig.initIdentityScope(type);

        userOrganzationDataDaoConfig = daoConfigMap.get(UserOrganzationDataDao.class).clone();
        userOrganzationDataDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their identity scope, since each DAO takes
        // its scope from the config passed in; passing this lets each DAO reach the session.
        fileBeanDao = new FileBeanDao(fileBeanDaoConfig, this);
        authorizeStrategyDao = new AuthorizeStrategyDao(authorizeStrategyDaoConfig, this);
        categoryLocalDao = new CategoryLocalDao(categoryLocalDaoConfig, this);
        crossDataDao = new CrossDataDao(crossDataDaoConfig, this);
        explictWordLocalDao = new ExplictWordLocalDao(explictWordLocalDaoConfig, this);
        hierarchyLocalDao = new HierarchyLocalDao(hierarchyLocalDaoConfig, this);
        multiWindowParamDataDao = new MultiWindowParamDataDao(multiWindowParamDataDaoConfig, this);
        multiWindowParamDataContainDao = new MultiWindowParamDataContainDao(multiWindowParamDataContainDaoConfig, this);
        pdfDrawLineDataDao = new PdfDrawLineDataDao(pdfDrawLineDataDaoConfig, this);
        pdfLineDataDao = new PdfLineDataDao(pdfLineDataDaoConfig, this);
        readBookmarkDao = new ReadBookmarkDao(readBookmarkDaoConfig, this);
        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);
        readInnerSearchHistoryDao = new ReadInnerSearchHistoryDao(readInnerSearchHistoryDaoConfig, this);
        resourceTagDao = new ResourceTagDao(resourceTagDaoConfig, this);
        searchHistoryLocalDao = new SearchHistoryLocalDao(searchHistoryLocalDaoConfig, this);
        shareStrategyDao = new ShareStrategyDao(shareStrategyDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);
        userNoteDataDao = new UserNoteDataDao(userNoteDataDaoConfig, this);
        userOrganzationDataDao = new UserOrganzationDataDao(userOrganzationDataDaoConfig, this);

        // Each entity class is mapped to exactly one DAO, and the pairing is set by these lines
        // alone, not by the DAO names: for example, the base session's generic insert of a
        // LocalBook looks up LocalBook.class and is handled by fileBeanDao, while a UserInfo2 goes
        // to authorizeStrategyDao.
        registerDao(LocalBook.class, fileBeanDao);
        registerDao(UserInfo2.class, authorizeStrategyDao);
        registerDao(AccountSettings.class, categoryLocalDao);
        registerDao(ScoreRecord.class, crossDataDao);
        registerDao(MessageItem.class, explictWordLocalDao);
        registerDao(DeviceInfo.class, hierarchyLocalDao);
        registerDao(MeasureRecord.class, multiWindowParamDataDao);
        registerDao(MultiWindowParamDataContain.class, multiWindowParamDataContainDao);
        registerDao(PdfDrawLine.class, pdfDrawLineDataDao);
        registerDao(PdfLinePoint.class, pdfLineDataDao);
        registerDao(MediaRecord.class, readBookmarkDao);
        registerDao(ScheduleRecord.class, readHistoryDao);
        registerDao(LinkRecord.class, readInnerSearchHistoryDao);
        registerDao(ResourceTag.class, resourceTagDao);
        registerDao(KeyValueItem.class, searchHistoryLocalDao);
        registerDao(FileRecord.class, shareStrategyDao);
        registerDao(ArticleRecord.class, userDataDao);
        registerDao(ChannelRecord.class, userNoteDataDao);
        registerDao(ResourceRecord.class, userOrganzationDataDao);
    }
    
    /**
     * Empties the identity scope of every config, so cached entities are dropped while the rows in
     * the database stay untouched. With a session-level scope, loading the same key twice returns
     * one object, but a load after clear() builds a new object from the row.
     */
    public void clear() {
        fileBeanDaoConfig.clearIdentityScope();
        authorizeStrategyDaoConfig.clearIdentityScope();
        categoryLocalDaoConfig.clearIdentityScope();
        crossDataDaoConfig.clearIdentityScope();
        explictWordLocalDaoConfig.clearIdentityScope();
        hierarchyLocalDaoConfig.clearIdentityScope();
        multiWindowParamDataDaoConfig.clearIdentityScope();
        multiWindowParamDataContainDaoConfig.clearIdentityScope();
        pdfDrawLineDataDaoConfig.clearIdentityScope();
        pdfLineDataDaoConfig.clearIdentityScope();
        readBookmarkDaoConfig.clearIdentityScope();
        readHistoryDaoConfig.clearIdentityScope();
        readInnerSearchHistoryDaoConfig.clearIdentityScope();
        resourceTagDaoConfig.clearIdentityScope();
        searchHistoryLocalDaoConfig.clearIdentityScope();
        shareStrategyDaoConfig.clearIdentityScope();
        userDataDaoConfig.clearIdentityScope();
        userNoteDataDaoConfig.clearIdentityScope();
        userOrganzationDataDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the instance built in the constructor, never a new one, so callers share its
     * identity scope; this DAO is the one registered for UserInfo2.
     */
    public AuthorizeStrategyDao getAuthorizeStrategyDao() {
        return authorizeStrategyDao;
    }

    public CategoryLocalDao getCategoryLocalDao() {
        return categoryLocalDao;
    }

    public CrossDataDao getCrossDataDao() {
        return crossDataDao;
    }

    public ExplictWordLocalDao getExplictWordLocalDao() {
        return explictWordLocalDao;
    }

    /**
     * Registered for LocalBook in the constructor, so generic session calls on a LocalBook go
     * through this same DAO.
     */
    public FileBeanDao getFileBeanDao() {
        return fileBeanDao;
    }

    public HierarchyLocalDao getHierarchyLocalDao() {
        return hierarchyLocalDao;
    }

    public MultiWindowParamDataContainDao getMultiWindowParamDataContainDao() {
        return multiWindowParamDataContainDao;
    }

    /**
     * Registered for MeasureRecord, while its sibling above is the one registered for
     * MultiWindowParamDataContain.
     */
    public MultiWindowParamDataDao getMultiWindowParamDataDao() {
        return multiWindowParamDataDao;
    }

    public PdfDrawLineDataDao getPdfDrawLineDataDao() {
        return pdfDrawLineDataDao;
    }

    public PdfLineDataDao getPdfLineDataDao() {
        return pdfLineDataDao;
    }

    public ReadBookmarkDao getReadBookmarkDao() {
        return readBookmarkDao;
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }

    public ReadInnerSearchHistoryDao getReadInnerSearchHistoryDao() {
        return readInnerSearchHistoryDao;
    }

    /**
     * Registered for ResourceTag; the identity scope it uses is emptied together with all the
     * others by clear().
     */
    public ResourceTagDao getResourceTagDao() {
        return resourceTagDao;
    }

    public SearchHistoryLocalDao getSearchHistoryLocalDao() {
        return searchHistoryLocalDao;
    }

    public ShareStrategyDao getShareStrategyDao() {
        return shareStrategyDao;
    }

    /**
     * Registered for ArticleRecord; every call returns the same object.
     */
    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    public UserNoteDataDao getUserNoteDataDao() {
        return userNoteDataDao;
    }

    /**
     * Registered for ResourceRecord, the last of the nineteen DAOs built in the constructor.
     */
    public UserOrganzationDataDao getUserOrganzationDataDao() {
        return userOrganzationDataDao;
    }

}
