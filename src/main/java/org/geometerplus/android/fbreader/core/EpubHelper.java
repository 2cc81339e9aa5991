/*
 * Static helpers that sit between reader screens and an FBReaderApp instance. Display preferences
 * (color mode, brightness, font size and page-turn style) are saved through SPUtils under the four
 * keys declared below. The font and brightness setters both change the live reader or window and
 * write the new value, so the saved and shown settings stay in step. Most reader calls are
 * null-guarded pass-throughs to the app or its text view, and they do nothing or return 0, null or
 * false when no reader is given. The other helpers copy selected text, save a bitmap, read the
 * screen width and check network state.
 */
package org.geometerplus.android.fbreader.core;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.text.model.ZLTextMark;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.R;

public class EpubHelper {
    /**
     * Page-turn codes taken by setTurnStyle and stored by saveTurnStyle. getTurnStyle falls back
     * to CURL_TUNR (1) when nothing is saved.
     */
    public static final int DEFAULT_TURN = 2;
    public static final int CURL_TUNR = 1;
    public static final int UP_DOWN_TURN = 0;//上下翻页

    /**
     * Reading color modes stored by setReadMode and mapped to theme names by getColorValue.
     */
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;
    public static final int MODE_BG_1 = 2;
    public static final int MODE_BG_2 = 3;
    public static final int MODE_BG_3 = 4;
    /**
     * Marker annotation for ints that are expected to be one of the MODE_ values. It has no
     * members and enforces nothing by itself.
     */
    @interface EpubBackgroundColor{}
    private static final String SP_CONF_READ_MODE = "sp_conf_read_mode";
    private static final String SP_CONF_READ_LIGHT = "sp_conf_read_light";
    private static final String SP_CONF_READ_FONTSIZE = "sp_conf_read_fontsize";
    private static final String SP_EPUB_CONF_READ_TURNSTYLE = "sp_epub_conf_read_turnstyle";

    /**
     * 是否跟随系统亮度
     */
    public static boolean followSystem = false;
    /**
     * A negative value means no app-level brightness has been chosen, so getCurrentBrilliance
     * reads the system screen brightness instead.
     */
    public static int readBrilliance = -2;

    //当字体超过最大或最小时
    public interface FontChangeSize {
        void fontSizeChange(String msg);
    }

    /**
     * Combines getReadMode and getColorValue, so with nothing saved it returns "MODE_BG_WHITE".
     */
    public static String getColorMode(Context context) {
        int colorStyle = getReadMode(context);
        return getColorValue(colorStyle);
    }

    /**
     * Replaces the reader's Horizontal and Animation options with new option objects. 0 gives
     * vertical shift scrolling, 1 gives horizontal slideNewStyle and 2 gives horizontal curl. Any
     * other value, or a null reader, leaves the options unchanged. Nothing is saved here;
     * saveTurnStyle does that separately.
     */
    public static void setTurnStyle(FBReaderApp Reader,int type){
        if(Reader!= null){
            if(type==0){
                Reader.PageTurningOptions.Horizontal = new ZLBooleanOption("Scrolling", "Horizontal", false);
                Reader.PageTurningOptions.Animation_2 = new ZLEnumOption<ZLViewEnums.Animation>("Scrolling", "Animation", ZLViewEnums.Animation.shift);
            }else if(type == 1){
                Reader.PageTurningOptions.Horizontal = new ZLBooleanOption("Scrolling", "Horizontal", true);
                Reader.PageTurningOptions.Animation_2 = new ZLEnumOption<ZLViewEnums.Animation>("Scrolling", "Animation", ZLViewEnums.Animation.slideNewStyle);
            }else if(type ==2){
                Reader.PageTurningOptions.Horizontal = new ZLBooleanOption("Scrolling", "Horizontal", true);
                Reader.PageTurningOptions.Animation_2 = new ZLEnumOption<ZLViewEnums.Animation>("Scrolling", "Animation", ZLViewEnums.Animation.curl);
            }
        }

    }

    public static int getTurnStyle(Context context){
        return SPUtils.getInt(context,SP_EPUB_CONF_READ_TURNSTYLE,CURL_TUNR);
    }

    public static void saveTurnStyle(Context context,int type){
        SPUtils.putInt(context,SP_EPUB_CONF_READ_TURNSTYLE,type);
    }


    /**
     * Unknown values fall to the default branch, so 7, for example, maps to "MODE_BG_WHITE" just
     * as MODE_DAY does.
     */
    public static String getColorValue(@EpubBackgroundColor int mode) {

        String result = "";
        switch (mode) {
            case MODE_DAY:
                result = "MODE_BG_WHITE";
                break;
            case MODE_NIGHT:
                result = "defaultDark";
                break;
            case MODE_BG_1:
                result = "MODE_BG_1";
                break;
            case MODE_BG_2:
                result = "MODE_BG_2";
                break;
            case MODE_BG_3:
                result = "MODE_BG_3";
                break;
            default:
                result = "MODE_BG_WHITE";
                break;
        }
        return result;
    }

    public static int getReadMode(Context context) {
        return SPUtils.getInt(context, SP_CONF_READ_MODE, MODE_DAY);
    }

    public static void setReadMode(Context context, int mode) {
        SPUtils.putInt(context, SP_CONF_READ_MODE, mode);
    }

    /**
     * With no saved value, the default comes from readBrilliance. While that stays negative, the
     * default is the current system brightness, or 0 if the setting is missing.
     */
    public static int getReadLight(Context context) {
        return SPUtils.getInt(context, SP_CONF_READ_LIGHT, getCurrentBrilliance(context, readBrilliance));
    }

    /**
     * The value is saved before it is applied, and the window change follows followSystem. So
     * while the system brightness is followed, the saved value can differ from what the screen
     * shows.
     */
    public static void setReadLight(Activity context, int light) {
        SPUtils.putInt(context, SP_CONF_READ_LIGHT, light);
        changeCurrentBrightness(context, light, followSystem);

    }

    /**
     * A non-negative input is returned unchanged; only a negative value triggers the system
     * settings lookup.
     */
    private static int getCurrentBrilliance(Context context, int currentBrilliance) {
        int mCurrentBrilliance = currentBrilliance;
        if (mCurrentBrilliance < 0) {
            ContentResolver mContentResolver = context.getContentResolver();
            try {
                mCurrentBrilliance = Settings.System.getInt(mContentResolver,
                        Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                mCurrentBrilliance = 0;
            }
        }
        return mCurrentBrilliance;
    }
    private static void changeCurrentBrightness(Activity context, int brightValue,
                                                boolean isFollowSystemBright) {

        float brightness = 0;
        // Clamps to the 0–255 system brightness scale, so -5 becomes 0 and 300 becomes 255.
        brightValue = brightValue < 0 ? 0 : brightValue > 255 ? 255 : brightValue;
        // When followSystem is passed in, BRIGHTNESS_OVERRIDE_NONE hands control back to the
        // system brightness and the clamped value is ignored.
        if (isFollowSystemBright) {
            brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Scales to the window's 0–1 range, so 128 gives 128/255, about 0.502.
            brightness = (brightValue + 0.0f) / 255;
        }
        // Writing the changed params back through setAttributes is what applies the brightness,
        // and only to this activity's window.
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);

    }

    /**
     * Returns false only when the reader reports that it could not increase the size. A null
     * reader returns true with nothing changed. On success the reader's new size is saved, so
     * setFontSize(reader, context) can restore it later.
     */
    public static boolean setFontIncrease(Context context, FBReaderApp jellyReader, FontChangeSize listener) {


        if (jellyReader != null) {
            boolean flag = jellyReader.increaseFontSize();
            if (!flag) {
                if (listener != null) {
                    listener.fontSizeChange("已经是支持的最大字体");
                } else {
                    Toast.makeText(context, R.string.read_text_size_max, Toast.LENGTH_LONG).show();
                }
                return false;
            } else {
                setFontSize(context, jellyReader.getFontSize());
            }
        }
        return true;
    }

    /**
     * Mirror of setFontIncrease for shrinking the font, with the minimum-size message and string.
     */
    public static boolean setFontDecrease(Context context, FBReaderApp jellyReader, FontChangeSize listener) {


        if (jellyReader != null) {
            boolean flag = jellyReader.decreaseFontSize();
            if (!flag) {
                if (listener != null) {
                    listener.fontSizeChange("已经是支持的最小字体");
                } else {
                    Toast.makeText(context, R.string.read_text_size_min, Toast.LENGTH_LONG).show();

                }
                return false;
            } else {
                setFontSize(context, jellyReader.getFontSize());
            }
        }
        return true;
    }

    /**
     * Only saves the size. The overload with the arguments swapped pushes the saved value into a
     * reader.
     */
    public static void setFontSize(Context context, int size) {
        SPUtils.putInt(context, SP_CONF_READ_FONTSIZE, size);
    }

    /**
     * Returns 0 when no size has been saved.
     */
    public static int getFontSize(Context context) {
        return SPUtils.getInt(context, SP_CONF_READ_FONTSIZE, 0);
    }

    /**
     * Resets the reader to its default size and saves that size. Returns false only for a null
     * reader.
     */
    public static boolean setFontSizeDefault(Context context, FBReaderApp jellyReader) {
        boolean result = false;
        if (jellyReader != null) {
            jellyReader.setDefaultFontSize();
            setFontSize(context, jellyReader.getFontSize());
            result = true;
        }

        return result;
    }

    /**
     * Applies the saved size to the reader, which is 0 if none was ever saved. The argument order
     * is what tells this apart from setFontSize(Context, int).
     */
    public static void setFontSize(FBReaderApp jellyReader, Context context) {
        if (jellyReader != null) {
            jellyReader.setFontSize(getFontSize(context));
        }
    }

    /**
     * Returns null when there is no reader, no snippet, or only empty text. getTextView() is used
     * without a null check.
     */
    public static String getCurrentContentDes(FBReaderApp jellyReader) {

        String result = null;
        if (jellyReader != null) {
            TextSnippet snippet = jellyReader.getTextView().getCurrentPageSnippet();
            if (snippet != null && !TextUtils.isEmpty(snippet.getText())) {
                result = snippet.getText();
            }
        }
        return result;
    }

    public static void gotoPositionByHref(FBReaderApp jellyReader, String href) {

        if (jellyReader != null) {
            jellyReader.gotoPositionByHref(href);
        }
    }

    public static void gotoPositionByHref(FBReaderApp jellyReader, String href, boolean keepPosition) {

        if (jellyReader != null) {
            jellyReader.gotoPositionByHref(href, keepPosition);
        }
    }

    public static void gotoByParagraphIndex(FBReaderApp reader, int paragraphIndex, int elementIndex) {
        if (reader != null) {
            reader.gotoPrecisePosition(paragraphIndex, elementIndex);
        }
    }
    /**
     * 0 is the fallback for a missing reader, which callers cannot tell apart from a real index of
     * 0. getSelectedEndIndex below works the same way.
     */
    public static int getSelectedStartIndex(FBReaderApp reader){
        return reader !=null? reader.getTextView().getSelectedStartIndex():0;
    }

    public static int getSelectedEndIndex(FBReaderApp reader){
        return reader !=null? reader.getTextView().getSelectedEndIndex():0;
    }

    /**
     * A null region means the current selection is wanted; otherwise the snippet for that
     * underline region is built. Both paths give null when the reader is null.
     */
    public static TextSnippet getCrossSnippet(FBReaderApp reader,ZLTextView.UnderlineRegion region){
        if(reader != null && region == null){
            return reader.getTextView().getSelectedSnippet();
        }
        return  reader != null ?reader.getTextView().getCrossSnippet(region):null;
    }
    /**
     * Nothing happens when either the mark or the reader is null. The listener overload below
     * follows the same rule.
     */
    public static void gotoMark(FBReaderApp reader, ZLTextMark mark) {
        if (mark != null && reader != null) {
            reader.gotoMark(mark);
        }
    }

    public static void gotoMark(FBReaderApp reader, ZLTextMark mark, FBReaderApp.FBReaderCanRead listener) {
        if (mark != null && reader != null) {
            reader.gotoMark(mark, listener);
        }
    }

    public static void refreshBookView(FBReaderApp reader) {
        if (reader != null) {
            reader.refreshBookView();
        }
    }

    /**
     * -1 marks an argument as not given, and a paragraph index wins over a percent. For example,
     * (12, 0.5) goes to paragraph 12 and (-1, 0.5) goes to position 0.5. When both are -1, nothing
     * moves.
     */
    public static void checkGotoIndex(FBReaderApp reader, int paragraphIndex, double percent) {
        if (reader != null) {
            if (paragraphIndex != -1) {
                reader.gotoPosition(paragraphIndex);
            } else if (percent != -1) {
                reader.gotoPosition(percent);
            }
        }
    }

    /**
     * Jumps to element 0 of the entry's paragraph, which is its start. Entries without a reference
     * are skipped.
     */
    private static void gotoToc(FBReaderApp reader, TOCTree tree) {
        if (tree != null && tree.getReference() != null) {
            gotoByParagraphIndex(reader, tree.getReference().ParagraphIndex, 0);
        }
    }

    public static void gotoTocTree(FBReaderApp reader, ZLTree<?> tree) {
        if (reader != null && tree != null) {
            // The cast needs the tree to really be a TOCTree; any other ZLTree subtype throws
            // ClassCastException.
            gotoToc(reader, (TOCTree) tree);
        }
    }

    /**
     * Appends four values in this order: selection middle X minus twice the left margin, selection
     * start Y minus the top margin, selection end Y plus the bottom margin, and the bottom margin.
     * Because it appends, callers should pass an empty non-null list and read indexes 0 to 3.
     * Nothing is added without a reader or text view.
     */
    public static void setLocation(FBReaderApp reader, List<Integer> positionList) {
        if (reader != null && reader.getTextView() != null) {
            positionList.add(reader.getTextView().getSelectionMiddleX() - reader.getTextView().getLeftMargin() * 2);
            positionList.add(reader.getTextView().getSelectionStartY() - reader.getTextView().getTopMargin() * 1);
            positionList.add(reader.getTextView().getSelectionEndY() + reader.getTextView().getBottomMargin());
            positionList.add(reader.getTextView().getBottomMargin() * 1);
        }
    }

    /**
     * Unlike the nearby helpers, this does not check reader for null, so a non-null reader is
     * required.
     */
    public static void clearSelection(FBReaderApp reader) {
        if (reader.getTextView() != null) {
            reader.getTextView().clearSelection();
        }
    }
    /**
     * Reads the selection and then clears it, so the highlight goes away even when null is
     * returned. The text is trimmed and its newlines removed before the length check, so " ab\ncd
     * " becomes "abcd". Anything over 200 characters after that returns null.
     */
    public static String getSelectText(FBReaderApp reader){
        if (reader != null && reader.getTextView() != null) {
            TextSnippet snippet = reader.getTextView().getSelectedSnippet();
            clearSelection(reader);
            if (snippet == null) {
                return null;
            }
            String words = snippet.getText().trim().replace("\n", "");
            if (words.length() > 200) {
                return null;
            }
            return words;
        }
        return null;
    }

    /**
     * Uses the same extraction and 200-character limit as getSelectText, but over-long text shows
     * a Toast instead. A successful copy replaces the clipboard text and confirms with a Toast.
     * With a null activity nothing is copied, but the selection is still cleared.
     */
    public static void copyText(Activity activity, FBReaderApp reader) {
        if (reader != null && reader.getTextView() != null) {
            TextSnippet snippet = reader.getTextView().getSelectedSnippet();
            clearSelection(reader);
            if (snippet == null) {
                return;
            }
            String words = snippet.getText().trim().replace("\n", "");
            if (words.length() > 200) {
                Toast.makeText(activity, "不能超过200字，请重试!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity != null) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(words);
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 屏幕宽度
     *
     * @param context
     */
    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // If the window service is missing, the new DisplayMetrics is returned untouched and the
        // width is 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 and returns filePath on success. It returns ""
     * when external storage is not mounted, filePath is empty, the file already exists, or writing
     * throws. synchronized makes concurrent calls run one at a time across the class.
     */
    public static synchronized String saveBitmap(Bitmap bitMap, String filePath) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String qrMain_path = "";
            if (!TextUtils.isEmpty(filePath)) {
                qrMain_path = filePath;
            } else {
                return "";
            }
            File pic_qrcode = new File(qrMain_path);
            if (!pic_qrcode.exists()) {
                FileOutputStream fos = null;
                try {
                    // The parent directory is everything before the last "/", and mkdirs creates
                    // any missing ancestors.
                    String fileName = qrMain_path.substring(0, qrMain_path.lastIndexOf("/"));
                    File file = new File(fileName);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    fos = new FileOutputStream(pic_qrcode);
                    // A recycled bitmap is skipped, which leaves an empty file whose path is still
                    // returned.
                    if (!bitMap.isRecycled()) {
                        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    fos.flush();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "";
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }

                        // The bitmap is recycled after any write attempt, whether it succeeded or
                        // failed, so callers must not draw it afterwards. The existing-file branch
                        // returns without recycling.
                        if (bitMap != null && !bitMap.isRecycled()) {
                            bitMap.recycle();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return "";
            }
            return qrMain_path;
        }
        return "";

    }

    public static void  rePintView(FBReaderApp reader){
        if(reader!= null){
            reader.getTextView().repaint();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 网络是否连接
     *
     * @return
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null active network, meaning no default network, counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Returns false for a null reader; otherwise the reader decides for that percent.
     */
    public static boolean isCanRead(FBReaderApp reader, double percent){
        return reader != null && reader.isCanRead(percent);
    }

    public static void addIdeaUnderlineRegion(FBReaderApp reader,int paragraphIndex,int endPreStart){
        if(reader!= null){
            // getTextView() is not null-checked here, unlike in clearFindResults.
            reader.getTextView().addIdeaUnderlineRegion(paragraphIndex,endPreStart);
        }
    }
    public static void clearFindResults(FBReaderApp reader){
        if(reader != null && reader.getTextView()!= null){
            reader.getTextView().clearFindResults();
        }
    }
    public static void removeIdeaUnderlineRegion(FBReaderApp reader,int paragraphIndex,int endPreStart){
        if(reader!= null){
            reader.getTextView().removeIdeaUnderlineRegion(paragraphIndex,endPreStart);
        }
    }
}
