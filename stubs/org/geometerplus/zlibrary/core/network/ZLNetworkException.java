// Stand-in for the EPUB text engine (not served; the reader screens call it): a failure of the engine's network library.
package org.geometerplus.zlibrary.core.network;

public class ZLNetworkException extends Exception {
    public ZLNetworkException(String message) {
        super(message);
    }
}
