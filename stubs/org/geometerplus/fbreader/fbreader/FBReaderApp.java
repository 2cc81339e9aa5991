// Stand-in for the EPUB text engine (not served; the reader screens call it): the reader
// application. It opens a book (its model read from the EPUB), owns the text view, moves through the
// book (pages, paragraphs, table of contents, hrefs, search hits), keeps the font size and colour
// profile, and holds the preview limit: past the allowed share of the book pages do not turn and the
// host is told it cannot read on.
package org.geometerplus.fbreader.fbreader;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.android.fbreader.core.CustomFirstViewWidget;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.util.FirstViewShowController;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.text.model.ZLTextMark;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.image.ZLCacheImageFileEvent;

import java.util.HashSet;
import java.util.Set;

public class FBReaderApp extends ZLApplication {
    public static final int DEFAULT_FONT_SIZE = 44;
    public static final int MIN_FONT_SIZE = 24;
    public static final int MAX_FONT_SIZE = 96;
    private static final int FONT_STEP = 4;

    public interface FBReaderCanRead {
        void canReadEvent(boolean canRead, boolean last);

        void showEndView();
    }

    public interface FBReaderAppEvent {
        void onTagKctag(String kcTag, int kcTagLevel, int currentLevel);
    }

    public interface FBReaderAppMenuOrTurn {
        void onMenuOrTurn(int x, int y);
    }

    public interface FBReaderCheckBoomMark {
        void checkbookMark(double progressPercentage, int startKc, int endKc, double localProgressPercentage);
    }

    public interface CheckNoteAction {
        void onNote(int startIndex, int endIndex);
    }

    public interface HrefCanReadListener {
        void onHrefCanRead(boolean canRead);
    }

    public interface CheckCrossAction {
        void onCross(ZLTextView.UnderlineRegion region);
    }

    /** The place being read: the start of its text. */
    public static class CurrentBookmark {
        private final String text;

        CurrentBookmark(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class PageTurningOptions {
        public ZLBooleanOption Horizontal = new ZLBooleanOption("Scrolling", "Horizontal", true);
        public ZLEnumOption<ZLViewEnums.Animation> Animation_2 =
                new ZLEnumOption<>("Scrolling", "Animation", ZLViewEnums.Animation.curl);
    }

    public final IBookCollection Collection;
    public final PageTurningOptions PageTurningOptions = new PageTurningOptions();
    public volatile BookModel Model;
    public boolean isLocal;

    private final ZLTextView textView = new ZLTextView();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> errorImageUrls = new HashSet<>();
    private int fontSize = DEFAULT_FONT_SIZE;
    private String colorProfile = "defaultLight";
    private double allowReadPercentage = 1.0;
    private int kcTagLevel;
    private ZLCacheImageFileEvent cacheEvent;
    private FBReaderCanRead canRead;
    private FirstViewShowController firstViewShowController;
    private CustomFirstViewWidget firstViewWidget;
    private FBReaderAppEvent appEvent;
    private FBReaderAppMenuOrTurn menuOrTurn;
    private FBReaderCheckBoomMark checkBookMark;
    private CheckNoteAction checkNoteAction;
    private HrefCanReadListener hrefCanReadListener;
    private CheckCrossAction checkCrossAction;

    public FBReaderApp(Paths.SystemInfo systemInfo, IBookCollection collection) {
        Collection = collection;
        textView.setFBReaderApp(this);
        textView.setFontSize(fontSize);
        addAction("nextPage", new TurnAction(this, true));
        addAction("previousPage", new TurnAction(this, false));
    }

    private static class TurnAction extends FBAction {
        private final boolean forward;

        TurnAction(FBReaderApp app, boolean forward) {
            super(app);
            this.forward = forward;
        }

        @Override
        protected void run(Object... params) {
            Reader.turnPage(forward);
        }
    }

    public ZLTextView getTextView() {
        return textView;
    }

    public void initWindow() {
        ZLApplicationWindow window = getWindow();
        if (window != null) window.setWindowTitle("");
    }

    public void setCacheEvent(ZLCacheImageFileEvent cacheEvent) {
        this.cacheEvent = cacheEvent;
    }

    public void setFBReaderCanRead(FBReaderCanRead canRead) {
        this.canRead = canRead;
    }

    public void setFirstViewShowController(FirstViewShowController controller) {
        this.firstViewShowController = controller;
    }

    public void setFirstViewWidget(CustomFirstViewWidget widget) {
        this.firstViewWidget = widget;
    }

    public void setFbReaderAppEvent(FBReaderAppEvent event) {
        this.appEvent = event;
    }

    public void setFbReaderAppMenuOrTurn(FBReaderAppMenuOrTurn menuOrTurn) {
        this.menuOrTurn = menuOrTurn;
    }

    public void setFbReaderCheckBookMark(FBReaderCheckBoomMark checkBookMark) {
        this.checkBookMark = checkBookMark;
    }

    public void setCheckNoteAction(CheckNoteAction action) {
        this.checkNoteAction = action;
    }

    public void setHrefCanReadLister(HrefCanReadListener listener) {
        this.hrefCanReadListener = listener;
    }

    public void setCheckCrossAction(CheckCrossAction action) {
        this.checkCrossAction = action;
    }

    public void adjustKcTagLevelNotRefresh(int level) {
        kcTagLevel = level;
    }

    public void setScreenSize(int width, int height) {
        textView.setScreenSize(width, height);
    }

    // ---------------- opening ----------------

    /**
     * Reads the book's model in the background (through the window's executor when it has one),
     * then shows its first page and runs postAction on the main thread. The host's first page (the
     * cover page it fills from the server's content) comes before the text only for a book that is
     * not local: a book on the device opens on its text.
     */
    public void openBook(final Book book, Object bookmark, final Runnable postAction, Runnable notifier) {
        // In this stub the bookmark and notifier arguments go unused, so a book never opens at a
        // saved place. FBReader's openBook moves to the given bookmark, or to the stored position
        // when none is given, once the model is read.
        if (book == null) return;
        Runnable load = () -> {
            try {
                Model = book.getModel();
            } catch (java.io.IOException e) {
                Model = null;
                ZLApplicationWindow window = getWindow();
                if (window != null) handler.post(() -> window.processException(e));
            }
        };
        Runnable after = () -> {
            if (Model == null) return;
            textView.setModel(Model);
            if (firstViewShowController != null && !isLocal) firstViewShowController.showFirst();
            pageChanged();
            if (postAction != null) postAction.run();
        };
        ZLApplicationWindow window = getWindow();
        SynchronousExecutor executor = window != null ? window.createExecutor("loadingBook") : null;
        if (executor != null) {
            executor.execute(load, after);
        } else {
            load.run();
            after.run();
        }
    }

    public void closeBook() {
        Model = null;
        textView.setModel(null);
    }

    public void clearTextCaches() {
        // This stub only forgets the image URLs that failed to load. FBReader's clearTextCaches
        // clears the text view's cached layout (and the footnote view's), which this stub leaves
        // untouched.
        errorImageUrls.clear();
    }

    // ---------------- fonts and colours ----------------

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSizeNotRefresh(int size) {
        fontSize = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size));
        textView.setFontSize(fontSize);
    }

    public void setFontSize(int size) {
        if (size <= 0) return;
        setFontSizeNotRefresh(size);
        refreshBookView();
    }

    public void setDefaultFontSize() {
        setFontSize(DEFAULT_FONT_SIZE);
    }

    public boolean increaseFontSize() {
        if (fontSize + FONT_STEP > MAX_FONT_SIZE) return false;
        setFontSize(fontSize + FONT_STEP);
        return true;
    }

    public boolean decreaseFontSize() {
        if (fontSize - FONT_STEP < MIN_FONT_SIZE) return false;
        setFontSize(fontSize - FONT_STEP);
        return true;
    }

    public String getColorProfile() {
        return colorProfile;
    }

    public void setColorProfileNotRefresh(String profile) {
        colorProfile = profile;
    }

    public void setColorProfile(String profile) {
        setColorProfileNotRefresh(profile);
        refreshBookView();
    }

    public void refreshBookView() {
        if (getViewWidget() != null) getViewWidget().repaint();
    }

    // ---------------- preview limit ----------------

    public double getAllowReadPercentage() {
        return allowReadPercentage;
    }

    public void setAllowReadPercentage(double percentage) {
        allowReadPercentage = percentage;
    }

    public boolean isCanRead(double percentage) {
        return percentage <= allowReadPercentage;
    }

    /** Whether the 1-based page lies inside the allowed share of the book. */
    public boolean canReadByPage(int page) {
        int total = textView.pagePosition().Total;
        return total > 0 && (double) (page - 1) / total < allowReadPercentage;
    }

    public int canReadParagraphIndex() {
        if (Model == null) return 0;
        if (allowReadPercentage >= 1.0) return Model.getParagraphsNumber();
        return Model.paragraphAt((int) (Model.getTextLength() * allowReadPercentage));
    }

    // ---------------- moving ----------------

    public void turnPage(boolean forward) {
        if (!textView.canTurn(forward)) {
            if (forward && canRead != null) canRead.showEndView();
            return;
        }
        if (forward) {
            int next = textView.pagePosition().Current + 1;
            if (!canReadByPage(next)) {
                if (canRead != null) canRead.canReadEvent(false, true);
                return;
            }
        }
        textView.turnPage(forward);
        pageChanged();
    }

    private void pageChanged() {
        if (checkBookMark != null && Model != null) {
            double progress = textView.getProgress();
            checkBookMark.checkbookMark(progress, textView.getStartPosition(), textView.getEndPosition(), progress);
        }
        refreshBookView();
    }

    public void gotoPage(int page) {
        if (!canReadByPage(page)) {
            if (canRead != null) canRead.canReadEvent(false, false);
            return;
        }
        textView.gotoPage(page);
        pageChanged();
    }

    public void gotoPosition(int paragraphIndex) {
        gotoPrecisePosition(paragraphIndex, 0);
    }

    public void gotoPosition(double percentage) {
        if (Model == null) return;
        if (!isCanRead(percentage)) {
            if (canRead != null) canRead.canReadEvent(false, false);
            return;
        }
        textView.gotoCharPosition((int) (Model.getTextLength() * Math.max(0, Math.min(1, percentage))));
        pageChanged();
    }

    public void gotoPrecisePosition(int paragraphIndex, int elementIndex) {
        if (Model == null) return;
        if (paragraphIndex > canReadParagraphIndex()) {
            if (canRead != null) canRead.canReadEvent(false, false);
            return;
        }
        textView.gotoPosition(paragraphIndex, elementIndex);
        pageChanged();
    }

    public void gotoPositionByHref(String href) {
        gotoPositionByHref(href, false);
    }

    public void gotoPositionByHref(String href, boolean fromTabClick) {
        if (Model == null) return;
        int paragraph = Model.paragraphOfHref(href);
        if (paragraph < 0) return;
        boolean allowed = paragraph <= canReadParagraphIndex();
        if (hrefCanReadListener != null) hrefCanReadListener.onHrefCanRead(allowed);
        if (allowed) gotoPrecisePosition(paragraph, 0);
    }

    public void gotoMark(ZLTextMark mark) {
        gotoMark(mark, null);
    }

    public void gotoMark(ZLTextMark mark, FBReaderCanRead listener) {
        if (mark == null || Model == null) return;
        boolean allowed = mark.ParagraphIndex <= canReadParagraphIndex();
        if (listener != null) listener.canReadEvent(allowed, false);
        if (!allowed) return;
        textView.gotoPosition(mark.ParagraphIndex, mark.Offset);
        pageChanged();
    }

    public void tryOpenFootnote(String id) {
        gotoPositionByHref(id, false);
    }

    // ---------------- table of contents ----------------

    private TOCTree tocAt(int paragraph) {
        if (Model == null) return null;
        TOCTree best = null;
        for (TOCTree t : flatToc()) {
            if (t.getReference() != null && t.getReference().ParagraphIndex <= paragraph) best = t;
        }
        return best;
    }

    private java.util.List<TOCTree> flatToc() {
        java.util.List<TOCTree> out = new java.util.ArrayList<>();
        if (Model != null) collect(Model.TOCTree, out);
        return out;
    }

    private void collect(TOCTree tree, java.util.List<TOCTree> out) {
        for (TOCTree t : tree.subtrees()) {
            out.add(t);
            collect(t, out);
        }
    }

    public TOCTree getCurrentTOCElement() {
        return tocAt(textView.getStartParagraphIndex());
    }

    public TOCTree getNextTOCElement() {
        java.util.List<TOCTree> all = flatToc();
        int i = all.indexOf(getCurrentTOCElement());
        return i >= 0 && i + 1 < all.size() ? all.get(i + 1) : null;
    }

    public TOCTree getProTOCElement() {
        java.util.List<TOCTree> all = flatToc();
        int i = all.indexOf(getCurrentTOCElement());
        return i > 0 ? all.get(i - 1) : null;
    }

    public String getCurrentTocTitle() {
        TOCTree current = getCurrentTOCElement();
        return current != null && current.getText() != null ? current.getText() : "";
    }

    /** The place being read; its text is the page's first maxChars characters. */
    public CurrentBookmark getCurrentBookmark(int maxChars, boolean singleParagraph) {
        TextSnippet snippet = textView.getCurrentPageSnippet();
        if (snippet == null) return null;
        String text = snippet.getText();
        if (singleParagraph && text.indexOf('\n') >= 0) text = text.substring(0, text.indexOf('\n'));
        if (text.length() > maxChars) text = text.substring(0, maxChars);
        return new CurrentBookmark(text);
    }

    // ---------------- taps ----------------

    /**
     * A tap: on the host's placeholder view of the first page it goes to the host's listener; on an
     * image it opens the image; on a note or mark it is reported; else the host decides (menu or
     * page turn).
     */
    public void onTap(int x, int y) {
        if (firstViewWidget != null && firstViewWidget.getViewRect() != null
                && firstViewWidget.getFirstViewCustomListener() != null
                && textView.pagePosition().Current == 1 && firstViewWidget.getViewRect().contains(x, y)) {
            firstViewWidget.getFirstViewCustomListener().onClickListener();
            return;
        }
        if (textView.outlineRegionAt(x, y)) {
            runAction("processHyperlink");
            return;
        }
        int position = textView.positionAt(x, y);
        ZLTextView.UnderlineRegion region = position < 0 ? null : textView.regionAt(position);
        if (region != null && region.isIdea() && checkNoteAction != null) {
            checkNoteAction.onNote(region.start, region.end);
            return;
        }
        if (region != null && checkCrossAction != null) {
            checkCrossAction.onCross(region);
            return;
        }
        if (!textView.isSelectionEmpty()) {
            textView.clearSelection();
            runAction("selectionHidePanel");
            refreshBookView();
            return;
        }
        if (menuOrTurn != null) menuOrTurn.onMenuOrTurn(x, y);
    }

    /**
     * A long press selects the line under the finger and asks the host to show its panel; the panel
     * gets no mark (null), as the selection is not marked yet.
     */
    public void onLongPress(int x, int y) {
        if (textView.selectLineAt(x, y)) {
            refreshBookView();
            runAction("selectionShowPanel", (Object) null);
        }
    }

    // ---------------- images ----------------

    public void addErrorImageUrl(String url) {
        errorImageUrls.add(url);
    }

    public void deleteErrorImageUrl(String url) {
        errorImageUrls.remove(url);
    }

    public void refreshByImage(String url) {
        refreshBookView();
    }
}
