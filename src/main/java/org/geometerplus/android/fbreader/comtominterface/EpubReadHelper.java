/*
 * Declares how a host opens a book, refreshes its authorization, reads an image base URL and wires
 * up search. Books open either from a file path or from an IAuthorizeRequestData response, and
 * AuthorizeListener overloads report the result of authorization. Search goes through
 * MessageLooper listeners, plus a keyword history that is written and read.
 */
package org.geometerplus.android.fbreader.comtominterface;

import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.listener.AuthorizeListener;

import java.util.List;

import org.geometerplus.android.fbreader.core.search.MessageLooper;

public interface EpubReadHelper {

    /**
     * 是否加载默认图
     */
    void setIsLoadDefaultImage(boolean isLoad);

    /**
     * 根据bookfile 打开书本
     *
     * @param bookFile
     */
    void openBook(String bookFile);

    /**
     * Each longer overload adds one argument to the one before it, in this order: bookName,
     * authorize, totalCount, then bookId.
     */
    void openBook(String bookFile, String bookName);

    void openBook(String bookFile, String bookName, String authorize);

    void openBook(String bookFile, String bookName, String authorize, long totalCount);

    void openBook(String bookFile, String bookName, String authorize, long totalCount, String bookId);

    /**
     * 根据请求响应打开书本
     *
     * @param response           代替authorize 的 response
     */
    void openBook(IAuthorizeRequestData response);

    /**
     * The response-based overloads can add bookName, an AuthorizeListener, or both.
     */
    void openBook(IAuthorizeRequestData response, AuthorizeListener listener);

    void openBook(IAuthorizeRequestData response, String bookName);

    void openBook(IAuthorizeRequestData response, String bookName, AuthorizeListener listener);

    /**
     * 更新授权
     *
     */
    void updataAuthorize(IAuthorizeRequestData response);

    void updataAuthorize(IAuthorizeRequestData response, AuthorizeListener listener);

    /**
     * These match the openBook path overloads, except that there is no single-argument form.
     */
    void updataAuthorize(String bookFile, String bookName);

    void updataAuthorize(String bookFile, String bookName, String authorize);

    void updataAuthorize(String bookFile, String bookName, String authorize, long totalCount);

    void updataAuthorize(String bookFile, String bookName, String authorize, long totalCount, String bookId);


    String getImageBaseUrl();

    /**
     * 设置刷新授权成功
     */
    void refreshAuthorSuccess();

    /**
     * 获取事件监听
     */
    MessageLooper.OnMessageListener getSearchHistoryEventListener();

    /**
     * Each search event (history, close, search, result-item click) has its own getter, and all of
     * them return a MessageLooper.OnMessageListener.
     */
    MessageLooper.OnMessageListener getSearchCloseEventListener();

    MessageLooper.OnMessageListener getSearchEventListener();

    MessageLooper.OnMessageListener getSearchResultItemClickEventListener();

    /**
     * 存储历史记录
     *
     * @param keyWord
     */
    void reCordSearchHistory(String keyWord);

    /**
     * 获取搜索历史
     */
    List<String> getSearchHistory();
}
