/*
 * Hosts an HTML editing page in the WebView and drives it from Java by evaluating JavaScript calls
 * on the page's RE object, while the page calls back through the Bridge object. Because the page
 * can be reloaded at any time, calls are queued. Settings go into stateScripts, keyed by name, and
 * are replayed after every load; one-off actions wait in pendingScripts until the page reports
 * ready; the stored contents are written in between. Bridge callbacks arrive off the main thread
 * and are posted to the main looper, where they update contents and call the listeners.
 */
package hc.library.common.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * 基于 WebView 的富文本编辑器：页面是一个 contenteditable 区域（setIsDetail(true) 时只读展示）。
 * 内容变化回调 OnTextChangeListener；点图片回调 OnDoMediaListener（参数为 "IMG" + 图片地址）；
 * setHtml 载入的内容里有图片时回调 OnCheckUpLoadListener（参数为 "IMG&地址1&地址2..."）。
 * 页面滚到底部/离开底部时，如有名为 WebView 的 JS 接口，调用其 scrollToBottom()/scrollLiveBottom()。
 * setHtml 会重新载入页面（此前加入的 JS 接口随之生效），之后重放各项设置并写入内容。
 */
public class RichEditor extends WebView {

    private static final String BRIDGE = "RichEditorBridge";

    /**
     * The page's script ends by calling onReady with the number that loadPage puts in place of
     * PAGE_GENERATION, so Java can tell which load is ready; the scroll handler allows 2px of
     * slack and calls out only when the at-bottom state flips.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{outline:0;min-height:100%;word-wrap:break-word;overflow-wrap:break-word;}"
            + "#editor img{max-width:100%;height:auto;}"
            + "#editor[placeholder]:empty:before{content:attr(placeholder);color:#9e9e9e;}"
            + "</style></head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.html=function(){return RE.editor.innerHTML;};"
            + "RE.changed=function(){" + BRIDGE + ".onTextChange(RE.html());};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.checkUpload();};"
            + "RE.checkUpload=function(){var imgs=RE.editor.getElementsByTagName('img');if(imgs.length==0)return;"
            + "var s='IMG';for(var i=0;i<imgs.length;i++){s+='&'+imgs[i].getAttribute('src');}"
            + BRIDGE + ".onCheckUpLoad(s);};"
            + "RE.setEditable=function(e){RE.editor.contentEditable=e?'true':'false';};"
            + "RE.setPlaceholder=function(p){RE.editor.setAttribute('placeholder',p);};"
            + "RE.setBaseFontSize=function(s){RE.editor.style.fontSize=s;};"
            + "RE.setBaseTextColor=function(c){RE.editor.style.color=c;};"
            + "RE.setBackgroundColor=function(c){document.body.style.backgroundColor=c;};"
            + "RE.setHeight=function(h){RE.editor.style.minHeight=h;};"
            + "RE.setPadding=function(l,t,r,b){RE.editor.style.paddingLeft=l;RE.editor.style.paddingTop=t;"
            + "RE.editor.style.paddingRight=r;RE.editor.style.paddingBottom=b;};"
            + "RE.setFontSize=function(s){document.execCommand('fontSize',false,s);};"
            + "RE.focus=function(){var r=document.createRange();r.selectNodeContents(RE.editor);r.collapse(false);"
            + "var sel=window.getSelection();sel.removeAllRanges();sel.addRange(r);RE.editor.focus();};"
            + "RE.esc=function(s){return String(s).replace(/&/g,'&amp;').replace(/\"/g,'&quot;').replace(/</g,'&lt;');};"
            + "RE.insertImage=function(u,a){RE.editor.focus();"
            + "document.execCommand('insertHTML',false,'<img src=\"'+RE.esc(u)+'\" alt=\"'+RE.esc(a)+'\" /><br />');RE.changed();};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "RE.editor.addEventListener('click',function(e){var t=e.target;"
            + "if(t&&t.tagName&&t.tagName.toLowerCase()=='img'){" + BRIDGE + ".onDoMedia('IMG'+t.getAttribute('src'));}});"
            + "RE.atBottom=false;window.addEventListener('scroll',function(){"
            + "var b=window.innerHeight+window.pageYOffset>=document.body.scrollHeight-2;"
            + "if(b!=RE.atBottom){RE.atBottom=b;if(window.WebView){if(b){WebView.scrollToBottom();}else{WebView.scrollLiveBottom();}}}});"
            + BRIDGE + ".onReady(PAGE_GENERATION);"
            + "</script></body></html>";

    /**
     * Bridge methods run on a WebView background thread, and every callback is posted through this
     * handler so that Bridge never touches fields or listeners from that thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 外观和模式的设置（按名称保存最后一次），页面每次载入后全部重放
     */
    private final Map<String, String> stateScripts = new LinkedHashMap<>();
    /**
     * 一次性的操作（聚焦、插图），页面就绪后执行
     */
    private final List<String> pendingScripts = new ArrayList<>();
    private boolean isReady = false;
    /**
     * 每次载入页面加一；只接受当前这次载入发出的就绪通知
     */
    private int pageGeneration = 0;
    /**
     * Null until setHtml or the first edit; onReady skips writing content while it is null, and
     * getHtml returns null then.
     */
    private String contents;
    private OnTextChangeListener textChangeListener;
    private OnDoMediaListener doMediaListener;
    private OnCheckUpLoadListener checkUpLoadListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
        // Registered before the first loadPage so that the page's first onReady call can reach it.
        addJavascriptInterface(new Bridge(), BRIDGE);
        loadPage();
    }

    /**
     * 载入编辑页面；就绪后重放设置和内容。之后加入的 JS 接口在下次载入时生效
     */
    private void loadPage() {
        isReady = false;
        // Because the number goes up first, an onReady still pending from an earlier load carries
        // an older number and is ignored.
        pageGeneration++;
        String page = EDITOR_PAGE.replace("PAGE_GENERATION", String.valueOf(pageGeneration));
        // With the asset base URL, relative image paths in the content resolve against the app's
        // assets folder.
        loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8", null);
    }

    /**
     * 页面中的回调（在 JS 线程，转到主线程处理）
     */
    private class Bridge {
        @JavascriptInterface
        public void onReady(final int generation) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Without this check, a late ready call from generation 1 arriving after
                    // setHtml has started generation 2 would mark the editor ready before the new
                    // page exists.
                    if (generation != pageGeneration) {
                        return;
                    }
                    isReady = true;
                    // Replay order is the settings in the order their names were first set
                    // (setting a name again keeps its place in the LinkedHashMap), then the
                    // content, then the queued one-off actions, so focus and inserted images land
                    // in the loaded content.
                    for (String script : stateScripts.values()) {
                        evaluate(script);
                    }
                    if (contents != null) {
                        // RE.setHtml also runs checkUpload, so every load whose content holds
                        // images fires onCheckUpLoad again.
                        evaluate("RE.setHtml(" + jsString(contents) + ");");
                    }
                    for (String script : pendingScripts) {
                        evaluate(script);
                    }
                    // One-off actions run once and are not replayed after a later reload.
                    pendingScripts.clear();
                }
            });
        }

        @JavascriptInterface
        public void onTextChange(final String html) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Keeps getHtml in step with typing and inserted images without reloading the
                    // page.
                    contents = html;
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange(html);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onDoMedia(final String url) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (doMediaListener != null) {
                        doMediaListener.onDoMediaListener(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onCheckUpLoad(final String paths) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (checkUpLoadListener != null) {
                        checkUpLoadListener.onCheckUpLoadListener(paths);
                    }
                }
            });
        }
    }

    /**
     * 设置类脚本：记下（同名覆盖），页面就绪时立即执行
     */
    private void setState(String name, String script) {
        // A later call with the same name replaces the earlier script, so only the last value of
        // each setting is replayed.
        stateScripts.put(name, script);
        if (isReady) {
            evaluate(script);
        }
    }

    private void exec(String script) {
        if (isReady) {
            evaluate(script);
        } else {
            // Queued scripts run in call order when the next onReady for the current generation
            // arrives.
            pendingScripts.add(script);
        }
    }

    private void evaluate(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * Wraps text in a single-quoted JavaScript literal. Backslash and quote are escaped; CR, LF
     * and the U+2028 and U+2029 separators, which end a string literal in older JavaScript, become
     * escapes; '<' becomes \x3c. For example, it's<b> becomes 'it\'s\x3cb>'. Null yields ''.
     */
    private static String jsString(String s) {
        if (s == null) {
            return "''";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '<':
                    sb.append("\\x3c");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    private static String cssColor(int color) {
        // Locale.US keeps the decimal point a dot; 0x80FF0000 gives 'rgba(255,0,0,0.502)', with
        // alpha 128/255 rounded to three places.
        return String.format(Locale.US, "'rgba(%d,%d,%d,%.3f)'", Color.red(color), Color.green(color),
                Color.blue(color), Color.alpha(color) / 255f);
    }

    /**
     * 设置内容（HTML）
     */
    public void setHtml(String html) {
        // Null is stored as an empty string, so onReady writes an empty editor instead of skipping
        // the write.
        contents = html == null ? "" : html;
        // 重新载入页面，让此前加入的 JS 接口（如 "WebView"）在页面中可用；就绪后写入内容
        loadPage();
    }

    /**
     * 最近一次设置或编辑后的内容
     */
    public String getHtml() {
        return contents;
    }

    /**
     * true：只读展示；false：可编辑
     */
    public void setIsDetail(boolean isDetail) {
        // Stored as a setting, so the mode survives the reload that setHtml starts.
        setState("setEditable", "RE.setEditable(" + !isDetail + ");");
    }

    public void setPlaceholder(String placeholder) {
        setState("setPlaceholder", "RE.setPlaceholder(" + jsString(placeholder) + ");");
    }

    /**
     * 编辑区最小高度（CSS px）
     */
    public void setEditorHeight(int px) {
        setState("setHeight", "RE.setHeight('" + px + "px');");
    }

    /**
     * 正文字号（CSS px）
     */
    public void setEditorFontSize(int px) {
        setState("setBaseFontSize", "RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorFontColor(int color) {
        setState("setBaseTextColor", "RE.setBaseTextColor(" + cssColor(color) + ");");
    }

    public void setEditorBackgroundColor(int color) {
        // Sets both the WebView's own background and the page body, so the same colour shows
        // before and after the page loads.
        setBackgroundColor(color);
        setState("setBackgroundColor", "RE.setBackgroundColor(" + cssColor(color) + ");");
    }

    /**
     * 之后输入文字的字号档位（1~7）
     */
    public void setFontSize(int fontSize) {
        // Clamped to the seven execCommand font-size steps; 9 becomes 7 and 0 becomes 1.
        int size = Math.max(1, Math.min(7, fontSize));
        setState("setFontSize", "RE.setFontSize(" + size + ");");
    }

    /**
     * 内容的内边距（CSS px），不改变 WebView 自身的 padding
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The field is assigned only after the superclass constructor returns, so null marks that
        // early call; after construction, padding goes to the editor content instead of the view.
        if (pendingScripts == null) {
            // 父类构造期间调用，此时页面还未建立
            super.setPadding(left, top, right, bottom);
            return;
        }
        setState("setPadding", "RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px');");
    }

    public void focusEditor() {
        requestFocus();
        // Goes through the queue, so a call made before the page is ready still puts the caret at
        // the end of the content once the page loads.
        exec("RE.focus();");
    }

    /**
     * 在光标处插入图片
     */
    public void insertImage(String url, String alt) {
        // The page escapes the URL and alt text again for the HTML attribute and then reports the
        // change, which updates contents through onTextChange.
        exec("RE.insertImage(" + jsString(url) + "," + jsString(alt) + ");");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnDoMediaListener(OnDoMediaListener listener) {
        this.doMediaListener = listener;
    }

    public void setOnCheckUpLoadListener(OnCheckUpLoadListener listener) {
        this.checkUpLoadListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDoMediaListener {
        void onDoMediaListener(String url);
    }

    public interface OnCheckUpLoadListener {
        void onCheckUpLoadListener(String path);
    }
}
