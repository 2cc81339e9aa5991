package com.lzy.okserver.help;

import java.io.Serializable;

/**
 * 官方统一阅读
 */

public interface IUnifyBusiness {
    /**
     * 获取书签列表
     *
     * @param skuId
     * @return
     */
    Serializable getBookmarkList(long skuId);

    /**
     * 获取书籍目录
     *
     * @param skuId
     * @return
     */
    Serializable getCatalogueList(String skuId, String pageSize);

    /**
     * 创建历史记录
     *
     * @param skuId
     */
    Serializable historyCreate(long skuId, double readProcess);

    /**
     * 获取历史记录
     *
     * @param skuId
     * @return
     */
    Serializable getHistoryList(long skuId);

    /**
     * Every method here returns Serializable, so callers must cast to the concrete result of each
     * call.
     */
    Serializable bookmarkCreate(String json);


    Serializable bookmarkDelete(long skuId);

    /**
     * Takes no arguments; whatever identity the login uses comes from shared state.
     */
    Serializable toLogin();

    /**
     * 获取历史记录
     *
     * @param skuId
     * @param objectType 范围（默认SkuID）
     * @return
     */
    Serializable getHistoryList(long skuId, String objectType);


    /**
     * 获取全文检索
     */
    Serializable getFullTextSearch(String q, String objectType, int pageIndex, int pageSize);

}
