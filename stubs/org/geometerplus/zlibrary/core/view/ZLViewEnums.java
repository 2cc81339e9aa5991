// Stand-in for the EPUB text engine (not served; the reader screens call it): the view's enumerations.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewEnums {
    enum Animation {
        curl, slideNewStyle, shift
    }
}
