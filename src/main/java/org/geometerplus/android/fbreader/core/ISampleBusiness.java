/*
 * Host-side operations for bookmarks, login and reading history, declared here with no behaviour.
 */
package org.geometerplus.android.fbreader.core;

import com.lzy.okserver.networkbean.BookMark;

import java.util.List;

public interface ISampleBusiness {
    List<BookMark> getBookMarks();
    void dcdlogin();
    void getBookHistory();
    void historyCreate();
}
