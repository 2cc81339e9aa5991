// Stand-in for the EPUB text engine (not served; the reader screens call it): the engine's catalogue of network libraries.
// There are no network catalogues here: initialize only records the context and URLs are kept.
package org.geometerplus.fbreader.network;

import org.geometerplus.zlibrary.core.network.ZLNetworkException;

public class NetworkLibrary {
    private static NetworkLibrary instance;
    private Object context;

    public static synchronized NetworkLibrary Instance(org.geometerplus.fbreader.Paths.SystemInfo systemInfo) {
        if (instance == null) instance = new NetworkLibrary();
        return instance;
    }

    public synchronized void initialize(Object networkContext) throws ZLNetworkException {
        if (networkContext == null) throw new ZLNetworkException("no network context");
        context = networkContext;
    }

    public String rewriteUrl(String url, boolean externalUrl) {
        return url;
    }
}
