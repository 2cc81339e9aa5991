/*
 * Bottom-anchored, full-width dialog for writing a note about a passage. One of the init methods
 * must run before the dialog is shown, because onCreate reads the notebook to build the quote
 * line. Save checks the global initialized flag and the minimum length, then shows a loading
 * dialog and runs Notebook.create in the background. onPostExecute cancels the loading dialog and
 * shows a toast. On success it posts a NotebookState event and dismisses. The visibility toggle
 * keeps its state only as the label text, either 公开 or 私密, and saveNote reads that label back.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.ui.multiwindow.events.BrightnessEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.PageTurnEvent;
import com.galronor.kezhiphone.utils.LineCoordinates;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Notebook;

import org.greenrobot.eventbus.EventBus;

/**
 * 笔记本-笔记新建
 */
public class NoteCreateDialog extends Dialog implements View.OnClickListener {

    //创建notebook
    private Notebook notebook;

    private EditText inputContent; //内容
    private TextView checkBox; //公开、私密
    private TextView countTextView; //字数

    private TextView quoteTextView; //引用

    private ImageView ivOpen;
    private TextView tvSave;  //保存
    private Activity activity;
    /**
     * Set only by initNotebookFromSelection. When it is null, saveNote sends -1 for all four
     * coordinates.
     */
    private PdfLineDataBean pdfLineDataBean;

    /**
     * Window attributes are set here, before onCreate. Padding is cleared so that MATCH_PARENT
     * width fills the screen edge to edge at the bottom.
     */
    public NoteCreateDialog(@NonNull Activity context) {
        super(context, R.style.customDialogStyle);
        activity = context;

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Returns a string code to onPostExecute. "成功" means success. A non-empty server description
     * is shown as is. An empty string means failure with no reason, so the generic failure toast
     * is shown.
     */
    private void saveNote(String content) {


        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                LineCoordinates lineCoordinates;
                if (pdfLineDataBean != null)
                    lineCoordinates = new LineCoordinates(pdfLineDataBean.StartX, pdfLineDataBean.StartY, pdfLineDataBean.EndX, pdfLineDataBean.EndY);
                else
                    lineCoordinates = new LineCoordinates(-1.0F, -1.0F, -1.0F, -1.0F);

                // The public flag is taken from the toggle's label text and sent as the string
                // "true" or "false".
                String ispublic = checkBox.getText().toString().trim().equals("公开") ? "true" : "false";
                // chapterId is stored as a decimal string by the init methods, so Integer.valueOf
                // parses it back. For example, 12 becomes "12" and then 12 again. The line
                // coordinates travel as a JSON string.
                BaseResponse<Long> baseResponse = Notebook.create(this, notebook.getTitle(), content,
                        notebook.getId(), notebook.getAbstracts(),
                        notebook.getStart(), notebook.getEnd(), notebook.getObjectContent(),
                        Integer.valueOf(notebook.getChapterId()),
                        notebook.getChapterTitle(),
                        ispublic, notebook.getType(),
                        0, 0, GsonUtils.beanToJSONString(lineCoordinates),null);

                if (baseResponse != null && baseResponse.isSuccess()) {
                    return "成功";
                } else if (baseResponse != null && !StringUtils.isEmpty(baseResponse.getDescription())) {
                    return baseResponse.getDescription();
                } else {
                    return "";
                }

            }

            @Override
            public void onPostExecute(String content) {
                // Cancels the loading dialog that onClick showed before calling saveNote. This
                // runs on every outcome.
                LoadingDialogUtils.cancel();
                if ("成功".equals(content)) {
                    ToastUtils.showCustomToast(activity, "想法创建成功", R.layout.custom_toast_layout, 0, Gravity.CENTER);
                    // Posted only on success, and before dismiss, so listeners receive the
                    // notebook while the dialog is still open.
                    EventBus.getDefault().post(new NotebookState(1, true, notebook));
                    dismiss();
                } else if (StringUtils.isEmpty(content)) {
                    ToastUtils.showCustomToast(activity, "想法创建失败", R.layout.custom_toast_layout, 0, Gravity.CENTER);
                } else {
                    ToastUtils.showCustomToast(activity, content, R.layout.custom_toast_layout, 0, Gravity.CENTER);
                }
            }
        });

    }


    /**
     * Every dismissal through this method posts BrightnessEvent, closes the keyboard and then
     * posts PageTurnEvent. That includes the one after a successful save.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().post(new BrightnessEvent());
        //隐藏软件盘
        KeyboardUtil.closeKeyboard(inputContent, getContext());
        EventBus.getDefault().post(new PageTurnEvent());
        super.dismiss();
    }


    /**
     * Needs onCreate to have run, because inputContent is null until then. setText triggers
     * afterTextChanged, which writes the untrimmed count. The lines below then overwrite it with
     * the trimmed count. For example, " abc " ends showing 3/200, not 5/200.
     */
    public void setEditContent(String text) {
        inputContent.setText(text);
        inputContent.setSelection(text.length());
        LogUtils.info("DialogIdeaCreate", "setSelectionEditText: " + text.trim().length());
        if (ScreenUtils.getRequestedOrientation(activity) == 2) {
            countTextView.setText("注：" + text.trim().length() + "/200");
        } else {
            countTextView.setText(text.trim().length() + "/200");
        }
    }

    /**
     * Replaces any earlier notebook and fixes the type at 1.
     */
    public void initNotebook(Activity context, String title, long id, String abstracts, int start,
                             int end, String content, int chapterId, String chapterTitle, String quote) {
        notebook = new Notebook();
        notebook.setTitle(title);
        notebook.setId(id);
        notebook.setAbstracts(abstracts);
        notebook.setStart(start);
        notebook.setEnd(end);
        notebook.setObjectContent(content);
        notebook.setChapterId("" + chapterId);
        notebook.setChapterTitle(chapterTitle);
        notebook.setType(1);
    }

    /**
     * Same as initNotebook, except the caller chooses the type.
     */
    public void initNotebookWithType(Activity context, String title, long id, String abstracts, int start,
                                     int end, String content, int chapterId, String chapterTitle, String quote, int type) {
        notebook = new Notebook();
        notebook.setTitle(title);
        notebook.setId(id);
        notebook.setAbstracts(abstracts);
        notebook.setStart(start);
        notebook.setEnd(end);
        notebook.setObjectContent(content);
        notebook.setChapterId("" + chapterId);
        notebook.setChapterTitle(chapterTitle);
        notebook.setType(type);
    }

    /**
     * Same as initNotebook, and also keeps the selection's line data so saveNote can send real
     * coordinates.
     */
    public void initNotebookFromSelection(Activity activity, String title, long id, String abstracts,
                                          int start, int end, String content, int chapterId,
                                          String chapterTitle, String quote, PdfLineDataBean dataBean) {
        notebook = new Notebook();
        notebook.setTitle(title);
        notebook.setId(id);
        notebook.setAbstracts(abstracts);
        notebook.setStart(start);
        notebook.setEnd(end);
        notebook.setObjectContent(content);
        notebook.setChapterId("" + chapterId);
        notebook.setChapterTitle(chapterTitle);
        notebook.setType(1);
        pdfLineDataBean = dataBean;
    }

    /**
     * The label and the icon share one toggle. Tapping either flips between 公开 and 私密 and swaps
     * the image to match.
     */
    @Override
    public void onClick(View v) {
        String str = checkBox.getText().toString().trim();
        switch (v.getId()) {
                case com.galronor.kezhiphone.R.id.radioButton:
                if (str.equals("公开")) {
                    checkBox.setText("私密");
                    ivOpen.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
                } else {
                    checkBox.setText("公开");
                    ivOpen.setImageResource(com.galronor.kezhiphone.R.mipmap.note_open);
                }

                break;
                case com.galronor.kezhiphone.R.id.ivOpen:
                if (str.equals("公开")) {
                    checkBox.setText("私密");
                    ivOpen.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
                } else {
                    checkBox.setText("公开");
                    ivOpen.setImageResource(com.galronor.kezhiphone.R.mipmap.note_open);
                }

                break;
            case R.id.tvSave:
                // Saving is refused with a network-error toast while GlobalState.isInitialized is
                // false.
                if (!GlobalState.isInitialized) {
                    ToastUtil.showNetworkError();
                    return;
                }
                String content = inputContent.getText().toString();
                // The minimum is checked on the untrimmed text using String.length. For example,
                // nine Chinese characters plus one space pass, while nine characters alone are
                // rejected. The 200 maximum is enforced by the text watcher instead.
                if (StringUtils.isEmpty(content) || content.length() < 10) {
                    ToastUtils.showCustomToast(activity, "想法不能少于10个字哦！", R.layout.custom_toast_layout, 0, -1);
                    return;
                }
                // The keyboard is closed and loading is shown before the background task starts.
                KeyboardUtil.closeKeyboard(inputContent, getContext());
                LoadingDialogUtils.showDetailLoading();
                saveNote(content);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前的屏幕模式
        if (ScreenUtils.getRequestedOrientation(activity) == 2) {
            setContentView(com.galronor.kezhiphone.R.layout.dialog_idea_create_landscape);
        } else {
            setContentView(com.galronor.kezhiphone.R.layout.dialog_idea_create);
        }
        tvSave = findViewById(R.id.tvSave);
        inputContent = findViewById(com.galronor.kezhiphone.R.id.etComment);
        checkBox = findViewById(com.galronor.kezhiphone.R.id.radioButton);
        ivOpen = findViewById(com.galronor.kezhiphone.R.id.ivOpen);
        countTextView = findViewById(com.galronor.kezhiphone.R.id.tvCount);
        quoteTextView = findViewById(com.galronor.kezhiphone.R.id.tvQuote);

        KeyboardUtil.openKeyboard(inputContent, getContext());
        ivOpen.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // Each new dialog starts as public, with the matching open icon.
        checkBox.setText("公开");
        ivOpen.setImageResource(com.galronor.kezhiphone.R.mipmap.note_open);

        // Turns the notebook's HTML content into plain text and then strips all whitespace.
        // Because \s* also matches the empty string, replaceAll removes every whitespace run. For
        // example, "第一 章\n内容" becomes "第一章内容".
        String quote = "";
        if (!StringUtils.isEmpty(notebook.getObjectContent())) {
            String abstractStr = Html.fromHtml(StringUtils.trimHtmlTag(notebook.getObjectContent())).toString().trim();
            String regEx = "\\s*|\t|\r|\n";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(abstractStr);
            quote = m.replaceAll("");
        }
        // An empty quote falls back to placeholder text instead of showing a bare "引用：".
        if (StringUtils.isEmpty(quote)) {
            quoteTextView.setText("引用：当前页的第一句话");
        } else {
            quoteTextView.setText("引用：" + StringUtils.valueOfString(quote, ""));
        }
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.info("DialogIdeaCreate", "afterTextChanged: s:" + s + "  s.length():" + s.length());
                if (ScreenUtils.getRequestedOrientation(activity) == 2) {
                    countTextView.setText("注：" + s.toString().length() + "/200");
                } else {
                    countTextView.setText(s.toString().length() + "/200");
                }
                if (s.length() > 200) {
                    ToastUtils.showCustomToast(activity, "字范围在10-200", R.layout.custom_toast_layout, 0, -1);
                    String st = s.toString().substring(0, 200);
                    setEditContent(st);
                }
            }
        });
        // Focus is requested so that the keyboard opened earlier in onCreate targets the input
        // field.
        inputContent.setFocusable(true);
        inputContent.requestFocus();
    }
}
