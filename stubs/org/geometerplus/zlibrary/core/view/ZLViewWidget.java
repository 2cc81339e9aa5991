// Stand-in for the EPUB text engine (not served; the reader screens call it): the widget that shows the text view.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
    void repaint();

    void setHasLoadDefaultImage(boolean hasLoadDefaultImage);
}
