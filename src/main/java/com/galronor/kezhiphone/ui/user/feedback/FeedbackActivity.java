/*
 * Collects a feedback report: the user picks a feedback type, writes a rich-text description that
 * may hold inline images, and may give a phone number or email, then submits it. Images picked
 * from the gallery are inserted into the editor and uploaded in the background. uploadedPaths and
 * uploadedUrls link each local path to the URL its upload returned, and uploadingCount counts
 * uploads still running. On save, onClick checks the input, save() handles uploads that are still
 * running, and submitOpinion swaps local image paths for their URLs before it sends the body. The
 * text listener limits visible text to 200 characters and keeps every tag.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.SoftKeyboardWatcher;
import com.lzy.okserver.R;

import f.b.b.c_2;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.CloseUtils;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.richeditor.RichEditor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.FileUpload;
import galronor.netsdk.model.Opinion;

/**
 * @desc:反馈
 */
public class FeedbackActivity extends TitleBar1Activity {

    private TextView sourceTitleView, progressView, textCountView;
    private RelativeLayout rootLayout;
    private RichEditor editor;
    private TextView plusImageButton;
    /**
     * isChanged is set by edits and by uploads that succeed. isSaving becomes true after a
     * successful submit, so any later save() skips submitOpinion. isUploading is set only by
     * checkUpload and by the confirm dialog in save().
     */
    private boolean isChanged, isSaving = false, isUploading = false;

    private EditText contactEdit;
    private ContentResolver contentResolver;
    private RecyclerView recyclerView;
    private FeedbackTypeAdapter typeAdapter;
    /**
     * Maps each local image path to the URL its upload returned. An entry is added only when an
     * upload succeeds, and it is always added together with the same path in uploadedPaths.
     */
    private Map<String, String> uploadedUrls = new HashMap<String, String>();
    /**
     * Local paths whose upload succeeded, in the order they finished. uploadFile checks this list
     * so that a path is not uploaded again, and replaceLocalPaths walks it.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    /**
     * uploadFile raises this count before it starts a task, and the task's onPostExecute lowers it
     * again.
     */
    private int uploadingCount = 0;
    /**
     * selectedOpinion is the type that submitOpinion sends. The adapter listener sets it, and
     * initData also sets it when the launch type is 15.
     */
    private Opinion note, selectedOpinion;
    /**
     * noteBody holds the editor's latest HTML as stored by updateNoteBody. objectId, progress and
     * isEpub come from the launch extras.
     */
    private String noteBody, objectId, progress, isEpub;
    private LinearLayout typeLayout, sourceLayout;
    private LoadingDialog2 loadingDialog;
    private ScrollView scrollView;
    /**
     * 1 after the keyboard was last reported hidden and 0 after it was shown. The editor's focus
     * listener scrolls only in state 1.
     */
    private int keyboardState = 0;
    /**
     * Chooses which check the contact field gets. Each save sets it from whether the text contains
     * "@".
     */
    private boolean isPhone = true;


    @Override
    public int getContentViewID() {
        return R.layout.activity_feedback;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar's save button routes to onClick, because initView sets this activity as
        // its listener.
        showSaveButton();

        // Must run first. The later steps use editor, plusImageButton, scrollView and contactEdit,
        // which are looked up here, and this step also reads the launch extras through initData.
        initView();

        initPlusImageClick();

        initNote();

        initEdit();

        showDefaultBack();

        initKeyboardListener();

        // View.setOnScrollChangeListener needs API 23, which is why onCreate carries the
        // RequiresApi annotation. The listener only logs the old and new scroll positions.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("onScrollChange", "scrollY: "+ scrollY + "  oldScrllY: " + oldScrollY);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ToastUtil.closeDialog();
        if (loadingDialog != null) {
            // hideLoadingDialog only hides the dialog so it can be reused. Dismissing it here
            // removes its window together with the activity.
            loadingDialog.dismiss();
        }
    }


    private void initEdit() {
        editor.setFontSize(1);
        editor.setEditorHeight(200);
        editor.setEditorFontSize(13);
        editor.setEditorFontColor(0xFF333333);
        editor.setEditorBackgroundColor(0xFFFAFAFA);
        editor.setPlaceholder("请您尽量详细描述您的问题...");
        editor.setPadding(10, 10, 10, 10);

        LogUtils.info("FeedbackActivity", "initEdit: " + (note == null));

        // Each change marks the form as changed and runs the 200-character limit again. noteBody
        // therefore always holds the editor's latest HTML, trimmed if it was too long.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                isChanged = true;
                updateNoteBody(text);
                LogUtils.info("FeedbackActivity", "onTextChange: " + text);
            }
        });

        editor.setOnDoMediaListener(new RichEditor.OnDoMediaListener() {

            @Override
            public void onDoMediaListener(String path) {
                if (path.startsWith("IMG")) {
                    path = path.replaceFirst("IMG", "");
                    if (path.startsWith("file://")) {
                        path = path.replaceFirst("file://", "");
                    }
                }
            }
        });


        // The editor reports paths joined by "&". checkUploadFile uploads the entries that are not
        // http URLs.
        editor.setOnCheckUpLoadListener(new RichEditor.OnCheckUpLoadListener() {

            @Override
            public void onCheckUpLoadListener(String path) {
                LogUtils.info("FeedbackActivity", "onCheckUpLoadListener: " + path);
                checkUploadFile(path);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks run in this order: a type must be selected, the description must have visible
        // text, and the contact field is checked only when it is filled in. The first failure
        // shows a toast and stops the save.
        if (v.getId() == galronor.netsdk.R.id.tvSave) {
            checkLocalPaths(noteBody);

            String contact = contactEdit.getText().toString();
            if (selectedOpinion == null) {
                Toast.makeText(FeedbackActivity.this, "请选择反馈问题", Toast.LENGTH_LONG).show();
                return;
            } else if (StringUtils.isEmpty(noteBody) || !StringUtils.isEmpty(noteBody) && isTextEmpty(noteBody)) {
                Toast.makeText(FeedbackActivity.this, "请填写反馈描述", Toast.LENGTH_LONG).show();
                return;
            } else if (!StringUtils.isEmpty(contactEdit.getText().toString())) {
                if (contactEdit.getText().toString().trim().contains("@")) {
                    isPhone = false;
                } else {
                    isPhone = true;
                }
                if (isPhone && !StringUtils.isPhoneNumber(contactEdit.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, "请填写正确的联系方式", Toast.LENGTH_LONG).show();
                    return;
                } else if (!isPhone && !StringUtils.isEmail(contactEdit.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, "请填写正确的联系方式", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // When GlobalState.isRunning is false, the login screen opens instead, and this click
            // submits nothing.
            if (!GlobalState.isRunning) {
                LoginActivity.start3(this);
            } else {
                save();
            }
        }
    }


    private void checkUploadFile(String path) {
        if (TextUtils.isEmpty(path)) return;

        String[] path_s = path.split("&");

        List<String> path_s1 = new ArrayList<>();
        if (path_s.length > 1) {
            for (int i = 1; i < path_s.length; i++) {
                String path1 = path_s[i];
                LogUtils.info("FeedbackActivity", "checkUpLoadFile: " + i + " :" + path1);
                if (!path1.startsWith("http://")) {
                    if (path1.startsWith("file://")) path1 = path1.replaceFirst("file://", "");
                    path_s1.add(path1);
                }
            }
        }


        if (path_s1.size() > 0)
            for (String path1 : path_s1) {
                uploadFile(path1);
            }
    }


    private void checkUpload() {
        LogUtils.info("FeedbackActivity", "checkUpload: " + uploadingCount);
        // Called only when an upload finishes. isUploading stays true while other uploads are
        // still counted and turns false once the count reaches zero.
        if (uploadingCount == 0) {
            isUploading = false;
        } else {
            isUploading = true;
        }
    }

    // 将本地图片路径替换为上传后的地址
    private String replaceLocalPaths(String text) {
        if (StringUtils.isEmpty(text)) return text;
        if (uploadedPaths.size() == 0) return text;
        for (String local : uploadedPaths) {
            String oldPath = local;
            String newPath = uploadedUrls.get(local);
            if (StringUtils.isEmpty(newPath)) continue;
            text = text.replace(oldPath, newPath);
        }
        return text;
    }

    private void checkLocalPaths(String text) {
        if (StringUtils.isEmpty(text)) return;
        if (uploadedPaths.size() == 0) return;
        for (String local : uploadedPaths) {
            String oldPath = local;
            String newPath = uploadedUrls.get(local);

            if (StringUtils.isEmpty(newPath)) continue;

            LogUtils.info("FeedbackActivity", "newUrl.startsWith(\"http://\") : "
                    + (!newPath.startsWith("http://")) + " noteBody.contains(old):" + text.contains(oldPath));

            if (newPath.startsWith("http://"))
                text.contains(oldPath);
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Hides rather than dismisses the dialog, so showLoadingDialog can show the same
            // instance again.
            loadingDialog.hide();
        }
    }


    private void requestEditorFocus() {
        // Focuses the editor only if it does not have focus already. It is called just before the
        // gallery picker opens.
        if (editor != null && !editor.hasFocus()) {
            editor.focusEditor();
        }
    }


    private void pickImage() {
        // Request code 1 is the code that onActivityResult and getImagePath look for.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }


    /**
     * For request code 1, reads the MediaStore DATA column of the first row returned. An empty
     * URI, any other code, a null cursor or no rows all give null. It is used only below Android
     * R, because for R and later onActivityResult copies the image with uriToFile instead.
     */
    private String getImagePath(Uri contentUri, int requestCode) {
        if (contentUri == null || contentUri.toString().equals(""))
            return null;

        String[] proj;

        // Fetched only when needed. onActivityResult sets it before calling here as well.
        if (contentResolver == null) contentResolver = getCurrentActivity().getContentResolver();


        String path = null;

        switch (requestCode) {
            case 1:
                proj = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = contentResolver.query(contentUri, proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column_index);
                    }
                    cursor.close();
                }
                break;
        }

        return path;
    }

    private void insertImage(final String filePath) {

        // A path that does not exist shows a toast and returns, so nothing is inserted or
        // uploaded. Otherwise the image is shown in the editor first and then its upload starts.
        if (FileUtils.isFileExists(filePath)) {
            editor.insertImage(filePath, "dachshund");
        } else {
            ToastUtil.showShortToast(getCurrentActivity(), "获取图片失败");
            return;
        }
        uploadFile(filePath);
    }

    private void initKeyboardListener() {
        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // After the keyboard has been hidden, focusing the editor scrolls back to the top
                // of rootLayout.
                if (hasFocus && keyboardState == 1) {//获取焦点
                    scrollView.scrollTo(0, rootLayout.getTop());
                }
            }
        });

        //监听键盘高度的变化
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                keyboardState = 0;
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {
                // Waits 400 ms, then scrolls to the top of rootLayout unless the contact field has
                // focus, so typing in that field keeps its position.
                keyboardState = 1;
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!contactEdit.hasFocus()) {
                            scrollView.scrollTo(0, rootLayout.getTop());
                        }
                    }
                }, 400);
            }
        });
    }


    private void initNote() {
        LogUtils.info("FeedbackActivity", "initNote: " + (note == null));
        if (note == null) {
            note = new Opinion();
        }
    }


    @SuppressLint("CheckResult")
    public void initPlusImageClick() {
        // Each click event from the base class's filtered click stream runs onPlusImageClick.
        getFilterClickEvent(plusImageButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onPlusImageClick(o);
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        sourceLayout = findViewById(R.id.llFBackGlobal);
        rootLayout = findViewById(R.id.rootLayout);
        scrollView = findViewById(R.id.scrollView);
        ImageView ivLoading = findViewById(galronor.netsdk.R.id.loading_img);
        typeLayout = findViewById(R.id.llFBackType);

        // initData, called further down, needs sourceLayout, sourceTitleView, progressView,
        // typeAdapter and contactEdit, so they are all looked up before it runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Puts a 20dp gap above the first row and a 30dp gap above every later row.
                if (itemPosition == 0) {
                    outRect.top = PxDpUtils.dipToPx(FeedbackActivity.this, 20);
                } else {
                    outRect.top = PxDpUtils.dipToPx(FeedbackActivity.this, 30);
                }
            }
        });

        typeAdapter = new FeedbackTypeAdapter(this);
        typeAdapter.setOnTypeSelectedListener(new FeedbackTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onSelected(Opinion tag) {
                // The chosen type becomes selectedOpinion, which onClick requires and
                // submitOpinion sends.
                selectedOpinion = tag;
            }
        });

        recyclerView.setAdapter(typeAdapter);
        textCountView = findViewById(R.id.tvFrontzTextCount);
        rootLayout = findViewById(R.id.rootLayout);
        sourceTitleView = findViewById(R.id.tvFBackGlobal);
        progressView = findViewById(galronor.netsdk.R.id.progress);
        contactEdit = findViewById(R.id.edtContact);
        saveButton.setOnClickListener(this);
        editor = findViewById(R.id.editor);
        plusImageButton = findViewById(R.id.plusImageButton);
        editor.setIsDetail(false);
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ((WebView) view).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        initData();

        WebSettings webSetting = editor.getSettings();
        // Turns on file access for the editor's WebView, where inserted images point at local file
        // paths until those paths are replaced by upload URLs.
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);

    }

    private void onPlusImageClick(Object o) {
        // If storage access is already granted, the editor is focused and the picker opens at
        // once. Otherwise read and write storage are requested. A grant does the same as above,
        // and a refusal stores true under storagePermissionKey and shows CameraPermissionDialog.
        if (!PermissionsUtils.checkReadWriteStoragePermissions(this)) {
            PermissionRequester.requestPermissions(this, GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) {
                    if (aBoolean) {
                        requestEditorFocus();
                        pickImage();
                    } else {
                        SPUtils.putBoolean(FeedbackActivity.this, GlobalState.storagePermissionKey, true);
                        CameraPermissionDialog cameraPermissionDialog = new
                                CameraPermissionDialog(getCurrentActivity(), 1);
                        cameraPermissionDialog.show();
                    }
                }
            });
        } else {
            requestEditorFocus();
            pickImage();
        }
    }

    private void updateNoteBody(String text) {
        if (!StringUtils.isEmpty(text)) {
            // Counts visible characters after removing tags, so an entity such as "&amp;" counts
            // as five. Example: "<p>" plus 205 letters plus "</p>" counts 205, which shows the
            // toast and puts 200 letters back into the editor.
            int length = text.replaceAll("<[^>]*>", "").length();
            if (length > 200) {
                Toast.makeText(FeedbackActivity.this, "字数范围在1~200字", Toast.LENGTH_LONG).show();

                // Visible characters past the 200th are dropped and every tag is kept.
                text = trimVisibleText(text, 200);
                editor.setHtml(text);
                noteBody = text;
            } else {
                noteBody = text;
            }
            // Below 200 the counter shows, for example, "37/200". At exactly 200, 200 - 200 is not
            // greater than 0, so "200/200" is shown, which is the same text. An empty body sets
            // noteBody to "" and leaves the counter unchanged.
            textCountView.setText((200 - length) > 0 ? length + "/200" : "200/200");
        } else {
            noteBody = "";
        }
    }

    /**
     * A body that holds only tags, such as only images, counts as empty. Entities such as "&nbsp;"
     * stay after tag removal and count as text.
     */
    private boolean isTextEmpty(String html) { // 判断是否有文字(imgs)
        String regEx = "<[^>]*>"; //删除所有标签
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(html);
        String s = m.replaceAll("");

        return s.length() <= 0;
    }


    public static void start(Activity activity, Opinion type, String gTitle, String objectId, String progress, String isEpub) {
        // The keys must match the ones initData reads. The type is stored as a Serializable extra.
        Intent intent = new Intent(activity, FeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Opinion", type);
        bundle.putString("sourceTitle", gTitle);
        bundle.putString("progress", progress);
        bundle.putString("objectId", objectId);
        bundle.putString("isEpub", isEpub);
        intent.putExtras(bundle);
        ActivityUtils.start(activity, intent);
    }


    private void initData() {
        Intent intent = getIntent();
        // The activity must be launched with extras, as start provides. Without them, bundle is
        // null here.
        Bundle bundle = intent.getExtras();
        Opinion type = (Opinion) bundle.get("Opinion");
        objectId = bundle.getString("objectId");
        progress = bundle.getString("progress");
        isEpub = bundle.getString("isEpub");
        if (type != null) {
            // The source row is shown only when the type is neither 15 nor 100 and there is a
            // source title or a progress value.
            if (type.getType() != 15 && type.getType() != 100
                    && (!StringUtils.isEmpty(bundle.getString("sourceTitle"))
                    || !StringUtils.isEmpty(bundle.getString("progress")))) {
                sourceLayout.setVisibility(View.VISIBLE);
                sourceTitleView.setText("关联资源：" + bundle.getString("sourceTitle"));

                if (!StringUtils.isEmpty(progress) && !StringUtils.isEmpty(isEpub)) {
                    // An isEpub value of "1" means progress is a fraction shown as a percentage,
                    // so "0.25" times 100 gives 25 before StringUtils.valueTwoFloat formats it.
                    // Any other value is shown as a page number with the 页 suffix.
                    if ("1".equals(isEpub)) {

                        float f = StringUtils.valueTwoFloat(StringUtils.valueOfFloat(progress) * 100);

                        f = StringUtils.valueTwoFloat(StringUtils.valueOfFloat(progress) * 100);

                        progressView.setText(f + "%");
                    } else {
                        progressView.setText(progress + "页");
                    }
                }
            }

            setTitle(type.getTitle());
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextSize(19);

            // Type 15 is itself the selected type, so the type list is hidden. Other types show
            // their child types for the user to choose from.
            if (type.getType() == 15) {
                selectedOpinion = type;
                typeLayout.setVisibility(View.GONE);
            } else {
                typeAdapter.setItems(type.getChilds());
            }
        }

        // The title and type list here are set only when the "Opinion" extra is present.
        if (GlobalState.userInfo != null) {
            // Fills the contact field with the user's mobile number, or with their email when
            // there is no number.
            if (!StringUtils.isEmpty(GlobalState.userInfo.getMobileNumber())) {
                contactEdit.setText(GlobalState.userInfo.getMobileNumber());
            } else if (!StringUtils.isEmpty(GlobalState.userInfo.getEmail())) {
                contactEdit.setText(GlobalState.userInfo.getEmail());
            }
            if (type != null) {
                setTitle(type.getTitle());
                typeAdapter.setItems(type.getChilds());
            }
        }
    }


    private void showLoadingDialog() {
        // Created once and reused. It is shown only if it is not already showing, so overlapping
        // uploads share one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    public void save() {
        checkLocalPaths(noteBody);

        // While uploads are running, a confirm dialog appears and the return below stops the
        // submit. Confirm clears isUploading and calls save() again, which then submits. Cancel
        // does nothing.
        if (isUploading) {//上传时弹框提示

            String mzg = "";
            if (isUploading) mzg = getString(R.string.message_publish_still_uploading);

            new AlertDialog.Builder(getCurrentActivity()).setTitle("").setMessage(mzg)
                    .setPositiveButton(R.string.sureconfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int w) {
                            isUploading = false;
                            save();
                        }
                    }).setNegativeButton(R.string.surecancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {

                }
            }).show();
        }
        if (isUploading) return;
        LogUtils.info("FeedbackActivity", "onSaveClick: " + "!isSaveing" + (!isSaving));
        // After one successful submit, isSaving stays true, so further saves send nothing.
        if (!isSaving) {
            submitOpinion();
        }
    }


    private void submitOpinion() {

        // The loading dialog is cancelled in onPostExecute whatever the result.
        LoadingDialogUtils.showDetailLoading();

        // Done on the calling thread before the task starts, so the background request sends a
        // fixed body with the uploaded URLs in place of local paths.
        String noteBodyFilter = replaceLocalPaths(noteBody);

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {

            @Override
            public BaseResponse doInBackground() {
                // Progress goes into one of two argument slots. EPUB progress goes into the first
                // slot and a page number into the second, and the unused slot gets "".
                return Opinion.create(getCurrentActivity(), selectedOpinion.getType(), noteBodyFilter, "", objectId, "",
                        "1".equals(isEpub) ? progress : "", "1".equals(isEpub) ? "" : progress, contactEdit.getText().toString(), null);

            }

            @Override
            public void onPostExecute(final BaseResponse response) {
                LoadingDialogUtils.cancel();

                // A null response shows a general request error. A failed response shows the
                // server's description, or a fallback message when there is none. In both cases
                // isSaving stays false, so the user can try again.
                if (response == null) {
                    ToastUtil.showRequestError();
                    return;
                }

                if (!response.isSuccess()) {
                    ToastUtil.showShortToast(getCurrentActivity(), StringUtils.isEmpty(response.getDescription()) ? "服务器响应出错" : response.getDescription());
                    return;
                }

                isChanged = false;
                // Marks the feedback as sent, so later saves are ignored.
                isSaving = true;
                c_2<?> builder = new c_2(FeedbackActivity.this);
                builder.j(5000);
                builder.p(galronor.netsdk.R.layout.custom_toast_layout);
                builder.i(android.R.style.Animation_Toast);
                builder.o(R.id.message, getCurrentActivity().getResources().getString(R.string.message_action_success));
                builder.k(Gravity.CENTER);
                // The listener's second callback closes the activity, and its first callback does
                // nothing.
                builder.m(new c_2.a_2() {
                    @Override
                    public void a(c_2<?> builder) {
                    }

                    @Override
                    public void b(c_2<?> builder) {
                        finish();
                    }
                });
                builder.u();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Refreshed on every result so that getImagePath has a resolver.
        contentResolver = getCurrentActivity().getContentResolver();
        if (requestCode == 1) {
            // A cancelled pick returns no data, so nothing happens.
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                final String filePath;

                // On Android R and later the picked image is copied into the app's external cache
                // with uriToFile. Earlier versions read the file path from MediaStore.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File file = uriToFile(FeedbackActivity.this,
                            imageReturnedIntent.getData());
                    filePath = file != null ? file.getAbsolutePath() : null;
                } else {
                    filePath = getImagePath(imageReturnedIntent.getData(), requestCode);
                }
                if (StringUtils.isEmpty(filePath)) return;

                // Formats that ImageUtils.isWebImage rejects are refused before they reach the
                // editor or the upload.
                if (!ImageUtils.isWebImage(filePath)) {
                    ToastUtil.showShortToast(getCurrentActivity(), "无法上传此格式图片");
                    return;
                }
                insertImage(filePath);
            }
        }
    }

    private void uploadFile(final String filePath) {
        // Returns early for an empty path, a missing file, or a path whose upload already
        // succeeded.
        if (StringUtils.isEmpty(filePath)) return;
        final File file = new File(filePath);
        if (!FileUtils.isFileExists(file)) return;

        for (String a : uploadedPaths) {
            if (a.equals(filePath)) {
                return;
            }
        }

        // Counted before the task starts, so uploadingCount includes this upload until its
        // onPostExecute runs.
        uploadingCount++;
        showLoadingDialog();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse<FileUpload> fileUploadBaseResponse = FileUpload.upload(null,
                        file, "cover", "", "", null);

                // Any failure, including a null response or missing data, becomes "". This is how
                // onPostExecute tells a failure apart from a success.
                if (fileUploadBaseResponse != null && fileUploadBaseResponse.isSuccess() && fileUploadBaseResponse.getData() != null) {
                    return fileUploadBaseResponse.getData().getUrl();
                } else {
                    return "";
                }
            }

            @Override
            public void onPostExecute(String url) {
                // Example: with two uploads running, the count is 2. The first to finish leaves 1,
                // so isUploading is true, and the second leaves 0, so it is false. A failed upload
                // is not recorded, so a later checkUploadFile call can try the same path again.
                --uploadingCount;
                checkUpload();
                if (!StringUtils.isEmpty(url)) {
                    uploadedUrls.put(filePath, url);
                    uploadedPaths.add(filePath);
                    isChanged = true;
                }
                hideLoadingDialog();
            }
        });
    }


    /**
     * Copies characters, counting only those outside tags, and drops text characters beyond max
     * while keeping every tag. Example: trimVisibleText("<b>abc</b>d", 2) returns "<b>ab</b>".
     */
    private String trimVisibleText(String html, int max) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        boolean inTag = false;
        for (char ch : html.toCharArray()) {
            // Because inTag is set before the check and cleared only after the append, both '<'
            // and '>' of each tag are kept even after the limit is reached.
            if (ch == '<') inTag = true;
            if (inTag || count < max) {
                sb.append(ch);
                if (!inTag) count++;
            }
            if (ch == '>') inTag = false;
        }
        return sb.toString();
    }

    /**
     * A "file" URI becomes a File for its path. A "content" URI is copied into the external cache
     * dir under its display name. The result is null for a null URI, no scheme, no row, no
     * external cache dir, a null stream, or an IOException.
     */
    public static File uriToFile(Context context, Uri uri) {
        File file = null;
        if (uri == null) {
            Log.e("FeedbackActivity", "uri为空");
            return file;
        }
        if (uri.getScheme() != null) {
            Log.e("FeedbackActivity", "uri.getScheme()：" + uri.getScheme());
            if (uri.getScheme().equals("file") && (uri.getPath() != null)) {
                file = new File(uri.getPath());
            } else if (uri.getScheme().equals("content")) {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if ((cursor != null) && (cursor.moveToFirst())) {
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));

                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = contentResolver.openInputStream(uri);

                        if (context.getExternalCacheDir() != null) {
                            // 只取文件名，防止写到缓存目录之外
                            File cache = new File(context.getExternalCacheDir(), new File(displayName).getName());
                            // FileOutputStream replaces any earlier cached file with the same
                            // display name.
                            fos = new FileOutputStream(cache);
                            if (is != null) {
                                // Copies in chunks of 1 MiB until read returns -1.
                                byte buffer[] = new byte[1024 * 1024];
                                int c;
                                while ((c = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, c);
                                }

                                file = cache;
                                // Closed here after a successful copy. The finally block also
                                // passes both streams to CloseUtils.closeIO, which covers the path
                                // where an IOException was thrown.
                                fos.close();
                                is.close();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        CloseUtils.closeIO(fos, is);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return file;
    }
}
