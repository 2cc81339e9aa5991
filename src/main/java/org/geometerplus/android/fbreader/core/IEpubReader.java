/*
 * Contract for an EPUB reader view that callers drive without holding an FBReaderApp themselves.
 * It covers navigation, progress, search, selection and underline regions, display settings, and
 * whether content may be read. Many methods mirror EpubHelper's static helpers without the reader
 * argument, such as setFontIncrease with an EpubHelper.FontChangeSize listener, getCrossSnippet,
 * gotoTocTree and the brightness and turn-style calls.
 */
package org.geometerplus.android.fbreader.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 目前只把一些EPUB独有的方法提出来
 */
public interface IEpubReader {
    int getBackGroundColor();
    void refreshBookView();

    void gotoPage(int index);

    void setScrollOrientation(int orientation);

    int getScrollViewOrientation();

    void clearFindResults();

    ArrayList<String> searchInText(String key);

    ZLTextView.PagePosition getPagePosition();

    int getMax();

    int getProgress();

    String getCurrentContent();

    String getCurrentTocTitle();

    TOCTree getCurrentTOCElement();

    void runPageForward(boolean needSmooth, boolean needBlock);

    void setImageDownLoadBaseUrl(String imageDownLoadBaseUrl);

    /**
     * The three setProgress overloads take an int, a double or a String, and the String form has a
     * variant with an extra boolean flag.
     */
    void setProgress(int page);

    void setProgress(double page);

    double getProgressPercentage();

    double getlocalShowProgressPercentage();

    void setProgress(String page);

    void setProgress(String page, boolean isUserPrefinedResponse);

    void scrollToZero();

    void scrollToEnd(boolean needSmooth);

    void scrollTo(int x,int y);

    int getScrollX();

    int getScrollY();

    void clearUnderlineRegion();

    void setFirstViewEvent(CustomFirstViewWidget view);

    boolean isSelectionEmpty();

    void gotoTocTree(ZLTree<?> tree);

    /**
     * Uses the same listener type that EpubHelper's font helpers call back when a size limit is
     * reached.
     */
    void setFontIncrease(EpubHelper.FontChangeSize listener);

    void setFontDecrease(EpubHelper.FontChangeSize listener);

    void setBackGroundColor(int color);

    FBReaderApp.CurrentBookmark getCurrentBookmark();

    void setCacheImageNumbers(int cacheImageNumbers);

    void setReadPercentage(double percentage);

    double getReadPercentage();

    void hideEndView();

    void showEndViewVisibility(boolean isShowCopyPopup);

    int getStartPosition();

    int getEndPosition();

    void showCopyPopup(Object... arguments);

    void hideCopyPopup();

    boolean isFollowSystem();

    void setFollowSystem(boolean followSystem);

    void setFontSizeDefault();

    ZLAndroidWidget.CallBackScrollListener getCallBackScrollListener();

    void openBookBase(String htmlPath, String baseUrl);


    void setHasLoadDefaultImage(boolean hasLoadDefaultImage);

    void setFirstPageBackgroundColor(View view);

    TOCTree getTocTree();

    TextSnippet getCrossSnippet(ZLTextView.UnderlineRegion region);

    void setFontSize(Context context);

    int getReadLight(Context context);

    void setReadLight(Activity context, int light);

    void setTurningOptions(int type);

    int getTurnStyle();

    void saveTurnStyle(Context context,int type);

    /**
     * colorTheme carries the EpubBackgroundColor marker, so it is meant to be one of EpubHelper's
     * MODE_ values. Whether the background changed is reported through the listener declared just
     * below.
     */
    boolean setReaderBackgroundColor(@EpubHelper.EpubBackgroundColor int colorTheme,IEpubBackgroundListener listener);

    /**
     * Single-method callback, so it can be supplied as a lambda.
     */
    interface IEpubBackgroundListener{void onBackgroundChanged(boolean hasChanged);}

    /**
     * The listener overload takes the same FBReaderApp.FBReaderCanRead type that
     * EpubHelper.gotoMark passes on.
     */
    void setBySearchResultPosition(int elementIndex, FBReaderApp.FBReaderCanRead listener);
    void setBySearchResultPosition(int elementIndex);

    /**
     * Takes the same argument pair that EpubHelper forwards to the text view's add and remove
     * underline-region calls.
     */
    void addIdeaUnderlineRegion(int paragraphCurrentIndex, int endidx);

    void removeIdeaUnderlineRegion(int paragraphCurrentIndex, int endidx);

    int getCanReadParagraphIndex();

    boolean canReadByPage(int paragraphIndex);

    boolean isCanRead(double percent);

    int getSelectedEndIndex();

    int getSelectedStartIndex();

    int getMarkCount();

    void clearSelection();

    boolean isOnlineRead();

}
