/*
 * Handles a tap on the region currently outlined in the reader's text view. The region's soul
 * picks the path: hyperlinks of type 1 or 2 open a footnote by id, type 4 is turned into a tag id
 * for the callback's onTagWord, and images go to the callback's onImage. Both paths hide the
 * outline and repaint first. A separate helper builds a view intent for a URL, prepares the
 * network library on a worker thread, then starts the activity on the UI thread.
 */
package org.geometerplus.android.fbreader.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.geometerplus.android.fbreader.network.BookDownloader;
import org.geometerplus.android.fbreader.network.Util;
import org.geometerplus.android.fbreader.network.auth.ActivityNetworkContext;
import org.geometerplus.android.util.OrientationUtil;
import org.geometerplus.android.util.UIMessageUtil;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.network.NetworkLibrary;
import org.geometerplus.zlibrary.core.network.ZLNetworkException;
import org.geometerplus.zlibrary.text.model.KcTagControl;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextImageElement;
import org.geometerplus.zlibrary.text.view.ZLTextImageRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;

public class KcProcessHyperlinkAction extends FBAction {
    /**
     * Serves as the Context for intents, network setup and runOnUiThread.
     */
    private Activity BaseActivity;
    /**
     * May be null; run checks it before each callback, so tag and image taps then only clear the
     * outline.
     */
    private IReaderCallback readCallback;

    public KcProcessHyperlinkAction(Activity baseActivity, IReaderCallback callback, FBReaderApp fbreader) {
        super(fbreader);
        BaseActivity = baseActivity;
        readCallback = callback;
    }

    private void openInBrowser(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        // Stays true unless BookDownloader accepts the URI, and is passed to rewriteUrl as its
        // second argument.
        boolean externalUrl = true;
        if (BookDownloader.acceptsUri(Uri.parse(url), null)) {
            intent.setClass(BaseActivity, BookDownloader.class);
            intent.putExtra("fbreader.downloader.show.notifications", 3);
            externalUrl = false;
        }

        final NetworkLibrary nLibrary = NetworkLibrary.Instance(Paths.systemInfo(BaseActivity));
        // A final copy is needed because the anonymous Runnable may only capture effectively final
        // locals, and externalUrl is reassigned above.
        final boolean exUrl = externalUrl;
        new Thread(new Runnable() {
            public void run() {
                // Network initialization runs on this worker thread and is skipped for
                // fbreader-action: URLs; if it throws, a message is shown and no activity is
                // started.
                if (!url.startsWith("fbreader-action:")) {
                    try {
                        nLibrary.initialize(new ActivityNetworkContext(BaseActivity));
                    } catch (ZLNetworkException e) {
                        e.printStackTrace();
                        UIMessageUtil.showMessageText(BaseActivity, e.getMessage());
                        return;
                    }
                }
                intent.setData(Util.rewriteUri(Uri.parse(nLibrary.rewriteUrl(url, exUrl))));
                // The activity is started back on the UI thread; when no activity handles the
                // intent, only the stack trace is printed.
                BaseActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            OrientationUtil.startActivity(BaseActivity, intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean isEnabled() {
        // The action is offered only while some region is outlined.
        return Reader.getTextView().getOutlinedRegion() != null;
    }

    @Override
    protected void run(Object ... params) {
        // The region is read again here instead of relying on isEnabled, so an outline cleared in
        // between turns the call into a no-op.
        final ZLTextRegion region = Reader.getTextView().getOutlinedRegion();
        if (region == null) {
            return;
        }

        final ZLTextRegion.Soul soul = region.getSoul();
        // Hides the outline and repaints before dispatching; getViewWidget may return null, hence
        // the check.
        if (soul instanceof ZLTextHyperlinkRegionSoul) {
            Reader.getTextView().hideOutline();
            if (Reader.getViewWidget() != null) {
                Reader.getViewWidget().repaint();
            }

            final ZLTextHyperlink hyperlink = ((ZLTextHyperlinkRegionSoul) soul).Hyperlink;
            // Any type other than 1, 2 or 4 gets no further handling beyond the cleared outline.
            switch (hyperlink.Type) {
                case 1:
                case 2:
                    Reader.getTextView().hideOutline();
                    Reader.tryOpenFootnote(hyperlink.Id);
                    break;
                case 4:
                    String id_tag = KcTagControl.getTagId(hyperlink.Id);
                    if (readCallback != null) {
                        readCallback.onTagWord(id_tag, soul.getParagraphIndex(), soul.getStartElementIndex());
                    }
                    break;
            }
        } else if (soul instanceof ZLTextImageRegionSoul) {
            Reader.getTextView().hideOutline();
            if (Reader.getViewWidget() != null) {
                Reader.getViewWidget().repaint();
            }

            final ZLTextImageElement image = ((ZLTextImageRegionSoul) soul).ImageElement;
            // The image's URL is passed as the path and its Id as the title, together with the
            // paragraph and start element indices of the region.
            String path = image.URL;
            String title = image.Id;
            if (readCallback != null) {
                readCallback.onImage(title, path, soul.getParagraphIndex(), soul.getStartElementIndex());
            }
        }

    }
}
