/*
 * Shows a dialog that lists the notes (Notebook objects) for one source. From it the user can like
 * or unlike a note, open a note's detail, or start a new note for the same source. The constructor
 * copies the given list and source fields, and onCreate inflates the layout, registers with
 * EventBus and builds NoteAdapter over the shared noteList. NotebookState events update or remove
 * entries in that list and refresh the adapter, and dismiss posts FlagEvent(false) and
 * unregisters. When GlobalState.isRunning is false, like and create actions open the login screen
 * instead.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractCommonAdapter;
import hc.library.common.base.CommonViewHolder;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteListDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private RecyclerView recyclerView;
    private NoteAdapter adapter;
    /**
     * These source fields (sourceTitle to sourceExtra) are not used for display here; they are
     * passed unchanged to NoteCreateDialog.initNotebook when the user chooses to write a new note.
     */
    private  String sourceTitle; 
    private long sourceId;
    private String sourceName;
    private int sourceType;
    private int sourceChapter;
    private String sourceChapterTitle;
    private int sourceFlag;
    private String sourceExtra;
    private RelativeLayout rlClose;
    private RelativeLayout rlBottom,rlContent;
    private ImageView ivClose;
    private TextView tvEditNote;
    /**
     * Holds Notebook instances typed as Object, and the adapter casts each one back. updateNote
     * and removeNote change this list in place, then pass it to the adapter again.
     */
    private ArrayList<Object> noteList = new ArrayList<>();

    public NoteListDialog(Activity activity, List<Object> noteList, String sourceTitle, long sourceId,
                          String sourceName, int sourceType, int sourceChapter, String sourceChapterTitle, int sourceFlag,
                          String sourceExtra) {
        super(activity, R.style.customDialogStyle);
        // 30dp in pixels becomes the left and right padding of the decor view, so the full-width
        // window keeps a margin on each side; on a density-2.0 screen this is 60px per side.
        int padding = PxDpUtils.dipToPx(activity, 30);
        LogUtils.info("DialogIdeaList","DialogIdeaList: ScreenUtils.getSceenHeight:"+ScreenUtils.getSceenHeight(activity));
        LogUtils.info("DialogIdeaList","DialogIdeaList: ScreenUtils.getScreenWidth:"+ScreenUtils.getScreenWidth(activity));
        // 这里是修改自定义 dialog 大小的时候
        // 设置 dialog 左右间距
        Window window = getWindow();
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Combined with the decor padding, the visible content is the screen width minus twice the
        // padding.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        this.activity = activity;
        // A shallow copy: later removals here do not change the caller's list, but the Notebook
        // objects are shared. The noteList argument must not be null, or addAll throws.
        this.noteList = new ArrayList<>();
        this.noteList.addAll(noteList);
        this.sourceTitle = sourceTitle;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.sourceChapter = sourceChapter;
        this.sourceChapterTitle = sourceChapterTitle;
        this.sourceFlag = sourceFlag;
        this.sourceExtra = sourceExtra;
    }
    //点赞
    private void toggleLike(View llLike, Notebook notebook, boolean liked, TextView tvLikeCout, ImageView
            imageView_like, ImageView imageView_like2) {
        // Disabled until onPostExecute re-enables it, so a second tap cannot start another update.
        // liked is the state being requested, not the current one.
        llLike.setEnabled(false);

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {

            @Override
            public String doInBackground() {
                // Sends the whole note back with only the like flag taken from liked. Booleans go
                // as "true"/"false" strings, start and end are narrowed to int, and the chapter id
                // is converted through a string.
                BaseResponse response = Notebook.update(this, notebook.getId(), "" + liked, "" + notebook
                        .getIsPublic(), notebook
                        .getTitle(), notebook.getContents(), notebook.getAbstracts(), (int) notebook.getStart(),
                        (int) notebook
                                .getEnd(), notebook.getObjectContent(), StringUtils
                                .valueOfInteger("" + notebook.getChapterId()), notebook
                                .getChapterTitle(), 0, null, 0, null);
                // Yields one of three outcomes for onPostExecute: the success marker, the server's
                // non-empty description, or null when there was no response or no description.
                if (response != null && response.isSuccess()) {
                    return "成功";
                } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                    return response.getDescription();
                }
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                llLike.setEnabled(true);
                if ("成功".equals(result)) {
                    // The count is read back from the displayed text, not from the Notebook. For
                    // example, "5" with liked true becomes 6, while "0" with liked false becomes
                    // -1 and is shown as 0.
                    int count = StringUtils.valueOfInteger(tvLikeCout.getText().toString().trim());
                    if (liked) {
                        count++;
                        if (null != imageView_like2) {
                            // The animation overlay shows for 900 ms and is then set INVISIBLE, so
                            // the row layout does not shift.
                            loadImage(imageView_like2, R.mipmap.ztj_dzdh, 0);
                            imageView_like2.setVisibility(View.VISIBLE);
                            imageView_like2.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    imageView_like2.setVisibility(View.INVISIBLE);
                                }
                            }, 900);
                        }
                    } else {
                        count--;
                    }
                    imageView_like.setSelected(liked);
                    tvLikeCout.setText((count < 0 ? 0 : count) + ""); // 点赞数
                    // The Notebook is patched so a later rebind of this row shows the new like
                    // state and count.
                    notebook.setIsLike("" + liked);
                    notebook.setLike((count < 0 ? 0 : count) + "");
                } else if (StringUtils.isEmpty(result)) {
                    // A null result gives the generic request-error toast, and any other text is
                    // the server's description shown in a centered custom toast.
                    ToastUtil.showRequestError();
                } else {
                    ToastUtils.showCustomToast(getContext(), result, R.layout.custom_toast_layout, 0,
                            Gravity.CENTER);
                }
            }
        });
    }


    private void initViews() {

        // Must run after setContentView, since these ids are looked up in dialog_idea_note_list.
        rlClose = findViewById(R.id.rlClose);
        rlBottom = findViewById(R.id.rlBottom);
        rlContent = findViewById(R.id.rlContent);
        ivClose = findViewById(R.id.ivClose);
        tvEditNote = findViewById(R.id.tvEditNote);

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.hasFixedSize();

        // All three clickable views share onClick, which dispatches on the view id.
        rlClose.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvEditNote.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Back presses and both close controls route here, so each of those paths posts
        // FlagEvent(false) to other subscribers.
        super.dismiss();
        LogUtils.info("DialogIdeaList", "dismiss: ");
        EventBus.getDefault().post(new FlagEvent(false));

        // Matches the register call in onCreate, so a closed dialog stops receiving NotebookState
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops entries whose id equals the given note's id, then rebinds. It needs setData to have
     * created adapter first.
     */
    protected void removeNote(Notebook notebook) {
        if (noteList == null) {
            return;
        }
        for (int i = 0; i < noteList.size(); i++) {
            Notebook bean = (Notebook) noteList.get(i);
            if (bean != null && notebook != null && notebook.getId() == bean.getId()) {
                noteList.remove(i);
            }
        }
        adapter.updateItems(noteList);
    }

    /**
     * Does nothing when drawableId is 0 or negative. A radius of 0 with margin 0 loads the
     * resource with square corners.
     */
    public void loadImage(ImageView imageView, int drawableId, int radius) {
        if (getContext() != null && drawableId > 0) {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornersTransformation(radius, 0));
            Glide.with(getContext()).load(drawableId).apply(options).into(imageView);
        }
    }

    /**
     * Creates the adapter and a vertical LinearLayoutManager over noteList. The logged sizes are
     * read before the first layout pass.
     */
    public void setData() {
        adapter = new NoteAdapter(getContext(), noteList);
        LinearLayoutManager ms =new LinearLayoutManager(this.getContext());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.setAdapter(adapter);
        adapter.updateItems(noteList);

        LogUtils.info("DialogIdeaList", "setData: "+adapter.getItemCount());
        LogUtils.info("DialogIdeaList", "setData: "+recyclerView.computeVerticalScrollExtent());
        LogUtils.info("DialogIdeaList", "setData: ms.findLastCompletelyVisibleItemPosition():"+ms.findLastCompletelyVisibleItemPosition());
        LogUtils.info("DialogIdeaList", "setData: ms.findLastVisibleItemPosition()："+ms.findLastVisibleItemPosition());
        LogUtils.info("DialogIdeaList", "setData: " +
                " recyclerView.getHeight():"+ recyclerView.getHeight());

        // Posting the runnable defers the height read to a later main-loop turn, after the view
        // has had a chance to be measured.
        if(rlContent!=null) {
            rlContent.post(new Runnable() {
                @Override
                public void run() {

                    LogUtils.info("DialogIdeaList", "run: rl.getHeight()："+rlContent.getHeight());
                }
            });
        }
    }

    /**
     * An empty or null URL shows the default person image directly. Otherwise the image is loaded
     * with a circular crop and a 500 ms cross-fade, with the same image passed as placeholder.
     */
    public void loadAvatar(ImageView avatarView, String avatarUrl) {
        if (StringUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(R.mipmap.person_info_image);
        } else {
            ImageUtils2.loadImage(getContext(), avatarUrl, R.mipmap.person_info_image,
                    avatarView, null, new CropCircleTransformation(),
                    new DrawableTransitionOptions().crossFade(500), null);
        }
    }

    /**
     * Replaces each entry with a matching id by the event's Notebook, then rebinds the list.
     */
    protected void updateNote(Notebook notebook) {
        if (noteList == null) {
            return;
        }
        for (int i = 0; i < noteList.size(); i++) {
            Notebook bean = (Notebook) noteList.get(i);
            if (bean != null && notebook != null && notebook.getId() == bean.getId()) {
                noteList.set(i, notebook);
            }
        }
        adapter.updateItems(noteList);
    }

    @Override
    public void onBackPressed() {
        // Back goes through dismiss so the FlagEvent and the unregister still happen.
        dismiss();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivClose:
                LogUtils.info("DialogIdeaList", "ivClose: ");
                dismiss();
                break;
            case R.id.rlClose:
                LogUtils.info("DialogIdeaList", "view: ");
                dismiss();

                break;
            // Without a login the dialog stays open and the login screen starts. Otherwise a
            // NoteCreateDialog opens with this dialog's source fields, and this one closes.
            case R.id.tvEditNote:
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(activity);
                    return;
                }
                LogUtils.info("DialogIdeaList", "tvEditNote: ");
                NoteCreateDialog noteCreateDialog =new NoteCreateDialog(activity);
                noteCreateDialog.initNotebook(activity, sourceTitle, sourceId, sourceName, sourceType, sourceChapter, sourceChapterTitle,
                        sourceFlag, sourceExtra, sourceExtra);
                noteCreateDialog.show();

                dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before initViews finds views, and setData needs
        // recyclerView from initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idea_note_list);
        EventBus.getDefault().register(this);

        initViews();
        initData();

        setData();
    }

    /**
     * 对data:NotebookState的响应
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotebookState eventBean) {
        LogUtils.info("onEventMainThread", "onEventMainThread: eventBean.success:" + eventBean.saved);
        // Only saved events act: position 2 replaces the note, 3 removes it, and other codes are
        // ignored.
        if (eventBean != null && eventBean.saved) {
            switch (eventBean.position) {
                case 2:
                    updateNote(eventBean.notebook);
                    break;
                case 3:
                    removeNote(eventBean.notebook);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs on each show. It sets the fullscreen flag and immersive UI options so the status
        // and navigation bars stay hidden while the dialog is up.
        super.onStart();
        initData();

        Window window = getWindow();
        //去掉Activity上面的状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去除虚拟键
        int uiOptions =   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE ;
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiOptions);

        // The close area appears at once, and the bottom bar appears 500 ms later.
        rlClose.setVisibility(View.VISIBLE);
        rlClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlBottom.setVisibility(View.VISIBLE);

            }
        },500);

    }

    private void initData() {

    }

    /**
     * Binds each note to an adapter_focus_user_list_item row, with avatar, name, privacy icon,
     * like count and content.
     */
    class NoteAdapter extends AbstractCommonAdapter<Object> {
        LinearLayout llLike = null;

        public NoteAdapter(Context context, List<Object> dataList) {
            super(context, dataList, R.layout.adapter_focus_user_list_item);

        }

        @Override
        public void setViewContent(CommonViewHolder helper, Object object, int position) {
            // Overrides the passed position with the holder's layout position, or its adapter
            // position when the layout position is -1.
            position = helper.getLayoutPosition() < 0 ? helper.getAdapterPosition() : helper.getLayoutPosition();
            final ImageView avatarView = helper.getView(R.id.avatarView);
            final LinearLayout llLike = helper.getView(R.id.llLike);
            // Keeps only the most recently bound row's like view; each bind overwrites it.
            this.llLike = llLike;
            final ImageView privateView = helper.getView(R.id.privateView);
            ImageView bottomView = helper.getView(R.id.bottomView);
            TextView nickTv = helper.getView(R.id.nickTv);
            final TextView tvLikeCout = helper.getView(R.id.tvLikeCout);
            final ImageView imageView_like = helper.getView(R.id.imageView_like);
            final ImageView imageView_like2 = helper.getView(R.id.imageView_like2);
            TextView contentTv = helper.getView(R.id.contentTv);

            // The list may hold only Notebook instances or null. A null entry skips all note
            // binding, but the row still gets the last-row and content-click handling.
            final Notebook notebook = (Notebook) list.get(position);
            if (notebook != null) {
                UserInfo userInfo = notebook.getUserInfo();
                if (userInfo != null) {
                    loadAvatar(avatarView, userInfo.getUserFace());
                    // The real name is preferred; without one, the nickname or an empty string is
                    // shown.
                    if (!StringUtils.isEmpty(userInfo.getRealName())) {
                        nickTv.setText(userInfo.getRealName());
                    } else {
                        nickTv.setText(StringUtils.valueOfString(userInfo.getNickName(), "")); // 未实名显示昵称
                    }
                }

                // Public notes hide the privacy icon, and private notes show the locked icon.
                if (notebook.getIsPublic()) {
                    privateView.setImageResource(R.mipmap.note_doopen);
                    privateView.setVisibility(View.GONE);
                } else {
                    privateView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
                    privateView.setVisibility(View.VISIBLE);
                }

                tvLikeCout.setText(StringUtils.valueOfString(notebook.getLike() + "", ""));
                imageView_like.setSelected(notebook.getIsLike());
                contentTv.setText(notebook.getContents());
                llLike.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!GlobalState.isRunning) {
                            LoginActivity.start3(activity);
                            return;
                        }
                        // The requested state is the opposite of the icon's selected state, so the
                        // UI, not the Notebook flag, decides like or unlike.
                        getNoteListDialog().toggleLike(llLike, notebook, !imageView_like.isSelected(), tvLikeCout,
                                imageView_like, imageView_like2);
                    }
                });
            }


            // 最后一个的处理
            if (position == list.size() - 1) {
                // Only the last row shows bottomView. The else branch resets recycled rows that
                // were last before.
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the note detail also closes this dialog.
                    MyReadNoteInfoActivity.start(activity, notebook);
                    NoteListDialog.this.dismiss();
                }
            });
        }

        private NoteListDialog getNoteListDialog() {
            return NoteListDialog.this;
        }

    }

}
