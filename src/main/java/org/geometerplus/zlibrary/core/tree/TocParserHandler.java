/*
 * SAX handler that walks an EPUB table of contents in up to three passes, one file per
 * readDocument call. In STEP_ROOT it reports the rootfile full-path. In STEP_OPF it finds the TOC
 * document, either through the spine's toc id or, for 3.0 packages, through a manifest item marked
 * nav or with id ncx. In STEP_TOC it reads NCX navPoints or nav-document links and sends each
 * title and href to onUpdate. Found paths go back through findPath, and title text builds up
 * across characters calls in a buffer that endElement flushes.
 */
package org.geometerplus.zlibrary.core.tree;

import android.text.TextUtils;
import android.util.Log;

import hc.library.common.utils.StringUtils;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.util.XmlUtil;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TocParserHandler extends DefaultHandler{
    private static final String CONTENT = "content";
    private static final String SRC = "src";
    private static final String TEXT = "text";
    private static final String NAVPOINT = "navPoint";
    private static final String PackAGE = "package";
    private static final String SPINE = "spine";
    private static final String ITEM = "item";
    private static final String ID = "id";
    private static final String PROPERTIES = "properties";
    private static final String HREF = "href";
    private static final String NCX = "ncx";
    private static final String NAV = "nav";
    private static final String TOC = "toc";
    private static final String TAG_A = "a";
    private static final String ROOTFILE = "rootfile";
    private static final String FULLPATH = "full-path";

    private static final String version2 = "2.0";
    private static final String version3 = "3.0";

    // 是否找到结束标签
    private boolean isFinish;

    /**
     * Spine toc id. When it is empty, STEP_OPF searches for it; otherwise STEP_OPF looks up the
     * manifest item whose id matches it.
     */
    private String tocId = "";

    //package 包中的版本说明
    private String currentVersion = "";

    /**
     * imageHeadPath is the NCX file's folder inside the archive, used as the prefix of
     * BookModel.imageHeadPath; it stays empty unless NCX form was chosen.
     */
    private String currentFileName;
    private String imageHeadPath;

    public static final int STEP_ROOT=0;
    public static final int STEP_OPF = 1;
    public static final int STEP_TOC = 2;

    private int currentStep;
    /**
     * hasTitle gates text capture into title, hasNavPoint marks a navPoint whose content has not
     * been taken yet, and isNcxForm picks NCX over nav-document parsing.
     */
    private boolean hasTitle;
    private boolean hasNavPoint;
    private boolean isNcxForm;
    private StringBuffer title=new StringBuffer();
    private StringBuffer href=new StringBuffer();

    public TocParserHandler() {
        this.imageHeadPath="";
        this.tocHref="";
    }

    /**
     * Text can arrive in several chunks, so it is appended. In NCX form only text inside a
     * navPoint's text element counts.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        if (isFinish) {
            return;
        }
        if(isNcxForm){
            if(hasNavPoint){
                if(hasTitle){
                    title.append(ch,start,length);
                }
            }
        }else{
            if(hasTitle){
                title.append(ch,start,length);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (isFinish) {
            return;
        }
        if (currentStep!=STEP_TOC){
            return;
        }

        // Trimmed, so a whitespace-only title is never emitted.
        String dataTitle=title.toString();
        dataTitle = dataTitle.trim();
        // An NCX entry ends at content: the title is emitted once and both buffers are cleared so
        // the next navPoint starts empty. A title without an href is still cleared, just not
        // emitted.
        if(CONTENT.equals(qName) && !TextUtils.isEmpty(dataTitle)){
            if (iTocListener!=null &&!TextUtils.isEmpty(href)) {
                // BookModel.imageHeadPath is static shared state, set only from the first emitted
                // entry. Example: folder "OEBPS" with href "Text/ch1.xhtml" gives "/OEBPS/Text",
                // and href "ch1.xhtml" gives "/OEBPS".
                if(TextUtils.isEmpty(BookModel.imageHeadPath)){
                    String temp=href.toString();
                    if(temp.contains("/")){
                    	BookModel.imageHeadPath="/"+imageHeadPath+"/"+temp.substring(0,temp.lastIndexOf("/"));
                    }else{
                    	BookModel.imageHeadPath="/"+imageHeadPath;
                    }
                }
                iTocListener.onUpdate(currentStep, dataTitle, href.toString());
            }
            hasTitle=false;
            title.setLength(0);
            href.setLength(0);
        }else if (!isNcxForm && TAG_A.equals(qName)) {
            if (iTocListener!=null &&!TextUtils.isEmpty(dataTitle) && !TextUtils.isEmpty(href)) {
                if(TextUtils.isEmpty(BookModel.imageHeadPath)){
                    String temp=href.toString();
                    if(temp.contains("/")){
                    	BookModel.imageHeadPath="/"+imageHeadPath+"/"+temp.substring(0,temp.lastIndexOf("/"));
                    }else{
                    	BookModel.imageHeadPath="/"+imageHeadPath;
                    }
                }
                iTocListener.onUpdate(currentStep, dataTitle, href.toString());
            }
            hasTitle=false;
            title.setLength(0);
            href.setLength(0);
        }
    }

    /**
     * Stores the listener, step and ids, then parses the file with this handler; results come out
     * only through the listener.
     */
    public void readDocument(ZLFile file, ITocListener listener, int step, String currentFileName, String tocId){
        this.iTocListener=listener;
        this.currentStep=step;
        this.currentFileName=currentFileName;
        this.tocId=tocId;

        // NCX form is chosen only in STEP_TOC when the extension contains ncx. Example:
        // "/sdcard/b.epub:OEBPS/toc.ncx" yields "OEBPS", while "/sdcard/b.epub:toc.ncx" has its
        // last slash before the colon and yields "".
        if(currentStep==STEP_TOC && file.getExtension().contains("ncx")){
            isNcxForm=true;
            String path=file.getPath();
            int headStart=path.lastIndexOf(":")+1;
            int headEnd=path.lastIndexOf("/");
            imageHeadPath=headEnd>=headStart?path.substring(headStart,headEnd):"";
        }
        XmlUtil.parseQuietly(file, this);
    }

    private ITocListener iTocListener;
    /**
     * Candidate TOC href from a 3.0 manifest item; it is used at the spine only when the spine has
     * no toc attribute.
     */
    private String tocHref="";
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (isFinish) {
            return;
        }

        // Without a listener no result can be delivered, so every element is ignored.
        if(iTocListener ==null){
            return;
        }

        switch(currentStep){
            case STEP_ROOT:
                // Only the first rootfile counts: its full-path goes to findPath.
                if(ROOTFILE.equals(qName)){
                    String currentFilePath=attributes.getValue(FULLPATH);
                    iTocListener.findPath(currentStep, currentFilePath, tocId);
                    // From here every callback returns at once, and nothing shown resets the flag.
                    isFinish = true;
                    return;
                }
                break;
            case STEP_OPF:
                if(PackAGE.equals(qName)){
                    //版本2，3的目录有相同的字段代表的含义不一样所以需要区别对待
                    currentVersion = attributes.getValue("version");
                    Log.e("xml", "currentVersion: " + currentVersion);
                }
                // With no known tocId, the manifest is scanned for a nav or ncx item and the spine
                // supplies the toc id.
                if(StringUtils.isEmpty(tocId)) {
                    Log.e("xml", "tocId:" + tocId);
                    //版本3的tocHref有使用prop字段的，ncx有使用id字段的
                    if (version3.equals(currentVersion) && ITEM.equals(qName)) {
                        // An item with non-empty properties is judged only by properties equalling
                        // nav exactly; its id is then not checked.
                        if (!StringUtils.isEmpty(attributes.getValue(PROPERTIES))) {
                            if (NAV.equals(attributes.getValue(PROPERTIES))) {
                                tocHref = attributes.getValue(HREF);
                            }
                        } else if (!StringUtils.isEmpty(attributes.getValue(ID)) && NCX.equals(attributes.getValue(ID))) {
                            tocHref = attributes.getValue(HREF);
                        }
                    }
                    // A non-empty toc attribute wins: the current OPF file is reported with step
                    // STEP_ROOT (currentStep - 1) plus the id. Otherwise a found tocHref is
                    // reported as a STEP_OPF result. With neither, parsing goes on with no result.
                    if (SPINE.equals(qName)) {
                        tocId = attributes.getValue(TOC);
                        if (!StringUtils.isEmpty(tocId)) {
                            //因为是从第二步开始的所以传入参数时步是0
                            iTocListener.findPath(currentStep - 1, currentFileName, tocId);
                            Log.e("xml", "tocId: ----" + tocId);
                            isFinish = true;
                        } else if (!StringUtils.isEmpty(tocHref)) {
                            iTocListener.findPath(currentStep, tocHref, tocId);
                            isFinish = true;
                        }
                    }
                }else{
                    // With a known tocId, the manifest item whose id matches gives the TOC href.
                    if(ITEM.equals(qName) && tocId.equals(attributes.getValue(ID))){
                        iTocListener.findPath(currentStep, attributes.getValue(HREF), tocId);
                        isFinish = true;
                    }
                }

                break;
            case STEP_TOC:
                // NCX: navPoint opens an entry, its text element starts a fresh title, and content
                // takes src as the href only if a title was gathered.
                if(isNcxForm){
                    if(NAVPOINT.equals(qName)){
                        hasNavPoint=true;
                    }else if(TEXT.equals(qName) && hasNavPoint){
                        hasTitle=true;
                        title.delete(0, title.length());
                    }else if(CONTENT.equals(qName) && hasNavPoint){
                        if(title.length()>0){
                            href.setLength(0);
                            href.append(attributes.getValue(SRC));
                            // Cleared so that no further content element is taken until another
                            // navPoint opens.
                            hasNavPoint=false;
                        }
                    }
                }else{
                    // Nav document: each a element starts a new entry with its href, and its text
                    // becomes the title until the closing tag.
                    if(TAG_A.equals(qName)){
                        hasTitle = true;
                        href.setLength(0);
                        href.append(attributes.getValue(HREF));
                    }
                }
                break;
        }
    }

    /**
     * onUpdate receives each TOC entry; findPath receives each resolved path with the step it was
     * found in.
     */
    public interface ITocListener {
        void onUpdate(int step, String title, String url);
        void findPath(int step, String path, String tocId);
    }
}
