/*
 * Shows the details of one notebook note: its text, the quoted passage, the linked book with its
 * cover and order state, the author, and the like count. The note passed to the constructor is
 * shown with a loading overlay, then `loadDetail` fetches a fresh copy on a background task and
 * `refreshViews` fills the views from it. Like and delete actions send requests the same way,
 * update the shared `notebook` field, and post `NotebookState` events on EventBus. The fragment
 * also subscribes to those events, so a delete it posts itself brings it back through
 * `onEventMainThread`. It registers on EventBus in `onViewCreated` and unregisters in
 * `onDestroyView`, and `initView` must run before any method that touches the views.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.UserInfo;

import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotebookInfoFragment extends LoadStatusFragment implements View.OnClickListener{

    /**
     * Holds the like animation image, which is shown for 900 ms after a successful like in
     * `updateLikeState`.
     */
    public ImageView likeAnimView;
    private ImageView avatarView;
    private TextView userName;
    private ImageView privateIcon;
    private TextView contentsText;
    private ImageView quoteIcon;
    private TextView objectContentText;
    private RelativeLayout readLayout;
    private RelativeLayout buyLayout;
    private ImageView coverImage;
    private TextView titleText;
    private TextView authorText;
    private TextView formatText;
    private TextView timeText;
    private TextView deleteText;
    private TextView likeCountText;
    private ImageView likeIcon;
    private ImageView orderedTag;

    /**
     * These two layouts are toggled by `updateLoadingState` and `showLoadingOverlay`: the empty
     * view appears only when no note is held, and the loading view appears only while the overlay
     * is up.
     */
    private RelativeLayout emptyLayout;
    private RelativeLayout loadingLayout;
    public ImageView loadingImage;

    /**
     * Starts as the note given to the constructor and is replaced by the server copy in
     * `loadDetail`; every request and every view refresh reads it. It is null when the no-argument
     * constructor was used, and also when the detail response carries no data.
     */
    private Notebook notebook;

    /**
     * Leaves `notebook` null, so `loadDetail` sends no request and `updateLoadingState` shows the
     * empty layout.
     */
    public NotebookInfoFragment(){

    }
    @SuppressLint("ValidFragment")
    public NotebookInfoFragment(Notebook notebook){
        this.notebook = notebook;
    }
    @Override
    protected int setContentViewId() {
        return R.layout.fragment_notebook_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here and is undone in `onDestroyView`, so events are received only
        // while the view exists.
        EventBus.getDefault().register(NotebookInfoFragment.this);

        // Views must be bound before `showLoadingOverlay`, which reads `loadingImage` and
        // `loadingLayout`.
        initView(view);
        showLoadingOverlay();
        loadDetail();
    }


    private void initView(View view) {
        likeAnimView = view.findViewById(R.id.iv_like_anim);
        avatarView = view.findViewById(R.id.iv_avatar);
        userName = view.findViewById(R.id.tv_user_name);
        privateIcon = view.findViewById(R.id.iv_private);
        contentsText = view.findViewById(R.id.tv_contents);
        quoteIcon = view.findViewById(R.id.iv_quote);
        objectContentText = view.findViewById(R.id.tv_object_content);
        readLayout = view.findViewById(R.id.rl_read);
        RelativeLayout layout = view.findViewById(2131232216);
        buyLayout = view.findViewById(R.id.rl_buy);
        coverImage = view.findViewById(R.id.iv_cover);
        titleText = view.findViewById(galronor.netsdk.R.id.tvTitle);
        authorText = view.findViewById(R.id.tv_author);
        formatText = view.findViewById(R.id.tv_format);
        timeText = view.findViewById(R.id.tv_time);
        deleteText = view.findViewById(R.id.tv_delete);
        likeCountText = view.findViewById(R.id.tv_like_count);
        likeIcon = view.findViewById(R.id.iv_like);
        emptyLayout = view.findViewById(R.id.rl_empty);
        loadingLayout = view.findViewById(R.id.rl_loading);
        loadingImage = view.findViewById(galronor.netsdk.R.id.loading_img);
        orderedTag = view.findViewById(R.id.ivOrderedTag);

        // Both overlays start hidden; `showLoadingOverlay` then turns the loading one on right
        // after this method returns.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        // Delete, like count, like icon, quoted text and read area all go to the single `onClick`
        // switch.
        deleteText.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        likeIcon.setOnClickListener(this);

        objectContentText.setOnClickListener(this);
        readLayout.setOnClickListener(this);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(NotebookInfoFragment.this);
        Log.e("idea", "onDestroyView");

    }

    /**
     * Receives `NotebookState` events on the main thread, including the one that `deleteNote`
     * posts from this fragment after a successful delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotebookState eventBean){

        LogUtils.info("onEventMainThread","onEventMainThread: eventBean.success:"+eventBean.saved);
        // Only events marked as saved are acted on; the like event (position 2) passes this check
        // but matches no branch below.
        if (eventBean == null || !eventBean.saved) return;
        // 3: the note was deleted
        if(eventBean.position == 3 && getCurrentActivity() != null){
            // Comparing ids keeps a deletion of some other note from closing this screen.
            if (eventBean.notebook != null && eventBean.notebook.getId() == notebook.getId()) {
                Log.e("idea", "IdeaEvent.DELETE ");
                getCurrentActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The delete action is hidden first and made visible again only when the signed-in user
        // owns the note. It stays hidden if `GlobalState.isRunning` is false, if there is no
        // `userInfo`, or if the ids differ.
        if (deleteText != null) deleteText.setVisibility(View.INVISIBLE);
        if (GlobalState.isRunning) {
            UserInfo userInfo = GlobalState.userInfo;
            if (userInfo == null) return;
            if (notebook != null && userInfo.getId() == notebook.getUserId()) {
                if (deleteText != null) deleteText.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Copies every displayed value from `notebook` into the views; nothing happens when `notebook`
     * is null.
     */
    private void refreshViews() {
        if (notebook != null) {
            // Strips the HTML from the quoted passage, then trims the text.
            String abstracts = Html.fromHtml(StringUtils.trimHtmlTag(notebook.getObjectContent())).toString().trim();
            // Removes all whitespace, tabs and line breaks, so "  to be\n or not " becomes
            // "tobeornot".
            String s = Pattern.compile("\\s*|\t|\r|\n").matcher(abstracts).replaceAll("");
            if (StringUtils.isEmpty(s)) {
                quoteIcon.setVisibility(View.GONE);
            } else {
                quoteIcon.setVisibility(View.GONE);
                objectContentText.setText(s);
            }

            contentsText.setText(notebook.getContents());
            timeText.setText(notebook.getTimeStr() + "   ");
            // The count is shown with a Chinese "likes" suffix, and the like icon's selected state
            // mirrors whether the user has liked the note.
            likeCountText.setText(notebook.getLike() + "人赞");
            likeIcon.setSelected(notebook.getIsLike());



            Content content = notebook.getContent();
            UserInfo userInfo = notebook.getUserInfo();

            // A public note hides the lock icon; a private note shows it with the closed-notebook
            // image.
            if (notebook.getIsPublic()) {
                privateIcon.setImageResource(R.mipmap.notebook_book);
                privateIcon.setVisibility(View.GONE);
            } else {
                privateIcon.setImageResource(R.mipmap.note_dontopen);
                privateIcon.setVisibility(View.VISIBLE);
            }

            if (content != null) {
                loadCover(coverImage, content.getCoverUrl(), 0);
                titleText.setText(content.getTitle());
                authorText.setText(content.getAuthor());
                // The format label changes only for pdf or epub extensions; for any other type it
                // keeps its previous text.
                if (FileTypeUtils.isPdf(content.getDefaultFileExtension())) formatText.setText("pdf");
                if (FileTypeUtils.isEpub(content.getDefaultFileExtension())) formatText.setText("epub");
                // The buy area is shown only for content that is not on the shelf.
                if (content.getIsOnShelf()) {
                    buyLayout.setVisibility(View.GONE);
                } else {
                    buyLayout.setVisibility(View.VISIBLE);
                }

                // An "IsOrdered" entry equal to the string "true" shows the ordered tag and hides
                // the buy area, even when the content is not on the shelf.
                if (content.getExtendData() != null
                        && content.getExtendData().containsKey("IsOrdered")
                        && "true".equals(content.getExtendData().get("IsOrdered"))){
                    orderedTag.setVisibility(View.VISIBLE);
                    buyLayout.setVisibility(View.GONE);
                }
            }

            if (userInfo != null) {
                setUserFace(avatarView, userInfo.getUserFace());
                // The real name is preferred, and the nickname is used when the real name is
                // empty.
                if (!StringUtils.isEmpty(userInfo.getRealName())) {
                    userName.setText(userInfo.getRealName());
                } else {
                    userName.setText(userInfo.getNickName());
                }
            }
        }
    }

    /**
     * Sends the whole note back to the server with only the like flag set to `liked`. The local
     * model and the views change only after the server reports success.
     */
    private void updateLikeState(final boolean liked) {
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
                @Override
                public String doInBackground() {
                    BaseResponse response = Notebook.update(this,
                            notebook.getId(),
                            liked+"",
                            notebook.getIsPublic()+"",
                            notebook.getTitle(),
                            notebook.getContents(),
                            notebook.getAbstracts(),
                            (int)notebook.getStart(), (int)notebook.getEnd(),
                            notebook.getObjectContent(),
                            StringUtils.valueOfInteger(notebook.getChapterId()+""), notebook.getChapterTitle(),
                            0,null,
                            0,null);

                    // The background task returns the "成功" marker on success, the server
                    // description if there is one, or null when there is no response or no
                    // description; `onPostExecute` branches on these three results.
                    if (response != null && response.isSuccess()) {
                        return "成功";
                    } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                        return response.getDescription();
                    }
                    return null;
                }
                @Override
                public void onPostExecute(String message) {
                    updateLoadingState();
                    if("成功".equals(message)) {
                        {
                            notebook.setIsLike(liked + "");
                            // The count is stored as a string, so it is parsed and moved by one: a
                            // like of "5" gives 6, and an unlike of "0" gives -1, which the clamp
                            // below turns into 0.
                            int like = StringUtils.valueOfInteger(notebook.getLike()) + (liked ? 1 : -1);
                            if (liked) {
                                if (likeAnimView != null) {
                                    loadRoundedResource(likeAnimView, R.mipmap.anime_like, 0);
                                    likeAnimView.setVisibility(View.VISIBLE);
                                    // The animation view is hidden again 900 ms after it appears.
                                    likeAnimView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            likeAnimView.setVisibility(View.INVISIBLE);

                                        }
                                    }, 900);
                                }
                            }
                            notebook.setLike((like >= 0 ? like : 0) + "");
                            // Redraws the views so the new count and icon state show up, then
                            // posts position 2 so other subscribers can update their copy of the
                            // note.
                            refreshViews();
                            //返回通知
                            EventBus.getDefault().post(new NotebookState(2, true, notebook));
                        }
                    }else {
                        // A null or empty message means no usable response, so a network-check
                        // toast is shown instead of a server message.
                        if (StringUtils.isEmpty(message)) {
                            ToastUtils.showCustomToast(getCurrentActivity(),"请检查网络", galronor.netsdk.R.layout.custom_toast_layout,0,-1);
                            return;
                        }
                        ToastUtils.showCustomToast(getCurrentActivity(), message, galronor.netsdk.R.layout.custom_toast_layout,0,-1);
                    }
                }
            });
    }
    /**
     * Deletes the note on the server. On success it posts position 3, which `onEventMainThread` in
     * this fragment matches by id to leave the screen.
     */
    private void deleteNote(){
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse response = Notebook.delete(this, notebook.getId()+"","1",null);
                if (response != null && response.isSuccess()) {
                    return "成功";
                } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                    return response.getDescription();
                }
                return null;
            }
            @Override
            public void onPostExecute(String message) {
                // Closes the loading dialog that the delete confirmation opened before calling
                // this method.
                LoadingDialogUtils.cancel();
                updateLoadingState();

                if("成功".equals(message)) {
                    ToastUtils.showCustomToast(getCurrentActivity(),"删除成功",galronor.netsdk.R.layout.custom_toast_layout,0,Gravity.CENTER);
                    EventBus.getDefault().post(new NotebookState(3, true,notebook));
                    Log.e("idea","finish ");
                }else {
                    // An empty message falls back to a generic delete-failed toast; otherwise the
                    // server's description is shown.
                    if (StringUtils.isEmpty(message))
                        ToastUtils.showCustomToast(getCurrentActivity(), "删除失败", galronor.netsdk.R.layout.custom_toast_layout,0,Gravity.CENTER);
                    else ToastUtils.showCustomToast(getCurrentActivity(), message, galronor.netsdk.R.layout.custom_toast_layout,0,Gravity.CENTER);
                }
            }
        });
    }
    /**
     * With no note to look up, the overlay is cleared and the empty layout shown without a
     * request.
     */
    private void loadDetail() {
        if (notebook == null) {
            updateLoadingState();
            return;
        }

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse<Notebook> response = Notebook.detail(this, notebook.getId(),"true",null);

                if (response != null && response.isSuccess()) {
                    // Replaces the shared note with the server copy, on the background thread,
                    // before `refreshViews` reads it in `onPostExecute`.
                    notebook = response.getData();
                    return "成功";
                } else if (response != null && !StringUtils.isEmpty(response.getDescription())) {
                    return response.getDescription();
                }
                return null;
            }
            @Override
            public void onPostExecute(String message) {
              updateLoadingState();
                if("成功".equals(message)) {
                    refreshViews();
                }else {
                    // A missing message gives the generic request-error toast; a server
                    // description is shown as a short toast.
                    if (StringUtils.isEmpty(message)) {
                        ToastUtil.showRequestError();
                        return;
                    }
                    ToastUtil.showShortToast(getCurrentActivity(), message);
                }
            }
        });
    }
    /**
     * Loads a drawable resource through Glide with corners rounded by `round`. It does nothing
     * when the fragment has no context or `resId` is not positive.
     */
    public void loadRoundedResource(ImageView imageView, int resId, int round) {
        if (getContext() == null) return;
        if (resId > 0) {
            RequestOptions option = new RequestOptions()
                    .transform(new RoundedCornersTransformation(round, 0));

            Glide.with(getContext())
                    .load(resId)
                    .apply(option)
                    .into(imageView);
        }
    }

    /**
     * 加载资源
     *
     * @param url 图片的Url
     */
    public void loadCover(ImageView imageView, String url, int round) {
        // A null URL or a detached fragment skips loading, so the image view keeps whatever it
        // showed before.
        if (getContext() == null || url == null) return;
        ImageUtils2.loadImage(getContext(), url, galronor.netsdk.R.mipmap.ic_default, imageView,
                new RoundedCornersTransformation(round, 0),
                null,
                null,null);
    }
    /**
     * Calls the base class `showSuccess`, always hides the loading layout, and shows the empty
     * layout only when no note is held.
     */
    public void updateLoadingState() {

        showSuccess();
        if (notebook != null){
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the spinner animation and shows the loading layout, which stays up until
     * `updateLoadingState` hides it after a request ends.
     */
    public void showLoadingOverlay() {

        showSuccess();
        startAnimation(loadingImage);
        loadingLayout.setVisibility(View.VISIBLE);


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_read:
            {

                // Opens the content detail page when the content is ordered or on the shelf,
                // otherwise shows `SimpleDialog`. Because `&&` binds tighter than `||`, the three
                // ordered checks form one group and `getIsOnShelf` alone is enough.
                if (notebook != null) {
                    final Content content = notebook.getContent();
                    if (content != null) {
                        if (content.getExtendData() != null
                                && content.getExtendData().containsKey("IsOrdered")
                                && "true".equals(content.getExtendData().get("IsOrdered")) || content.getIsOnShelf()) {
                            ContentDetailActivity.launch(getActivity(), content.getId());
                        } else {
                            Dialog dialog = new SimpleDialog(getBaseActivity());
                            if (!dialog.isShowing()) dialog.show();
                        }
                    }
                }
                break;
            }
            // Tapping the quoted text opens the book at the note's start position, but only for
            // content on the shelf. Read and write storage permission is requested first when it
            // is missing.
            case R.id.tv_object_content: {
                String buffer = objectContentText.getText().toString().trim();
                if (notebook != null) {
                    final Content content = notebook.getContent();
                    if (content != null) {
                        if (content.getIsOnShelf()) {
                            if(!PermissionsUtils.checkReadWriteStoragePermissions(getBaseActivity())){
                                PermissionRequester.requestPermissions(getBaseActivity(), GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) {
                                        if(aBoolean){
                                            // The note's start offset is stored as the content's
                                            // read count before `ContentOpener` opens it.
                                            content.setReadCount((int) notebook.getStart());
                                            Log.e("MyReadNoteInfoFragment", "open");
                                            ContentOpener.openContent(getBaseActivity(), content, 19, false, false,"");
                                        }else {
                                            // On denial, a flag is stored under
                                            // `storagePermissionKey` and `CameraPermissionDialog`
                                            // is shown.
                                            SPUtils.putBoolean(getBaseActivity(),GlobalState.storagePermissionKey,true);
                                            CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(getCurrentActivity(),1);
                                            cameraPermissionDialog.show();
                                        }
                                    }
                                });
                            }else{
                                content.setReadCount((int) notebook.getStart());
                                Log.e("MyReadNoteInfoFragment", "open");
                                ContentOpener.openContent(getBaseActivity(), content, 19, false, false,"");
                            }

                        } else {
                            Dialog dialog = new SimpleDialog(getBaseActivity());
                            if (!dialog.isShowing()) dialog.show();
                        }
                    }
                }
            } break;
            // Both the icon and the count toggle the like. A user for whom `GlobalState.isRunning`
            // is false is sent to login instead.
            case R.id.iv_like:
            case R.id.tv_like_count:

                if (!GlobalState.isRunning){
                    LoginActivity.start3(getActivity());
                    return;
                }
                // The requested state is the opposite of the icon's current selection; the icon
                // itself changes only when `updateLikeState` succeeds and calls `refreshViews`.
                updateLikeState(!likeIcon.isSelected());
                LogUtils.info("MyReadNoteInfoFragment","onClick: ivLikeTag    !ivLikeTag.isSelected()："+(!likeIcon.isSelected())+"   ivLikeTag.isSelected():" + likeIcon.isSelected());
                break;
            case R.id.tv_delete: {

                // Deletion waits for the user to confirm in `ConfirmDialog`.
                final ConfirmDialog confirmDialog = new ConfirmDialog(getCurrentActivity(),"确定删除想法内容！");
                confirmDialog.show();
                confirmDialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
                    @Override
                    public void onSuccessChange() {
                        confirmDialog.dismiss();
                        // The loading dialog opened here is closed in `deleteNote`'s
                        // `onPostExecute` through `LoadingDialogUtils.cancel`.
                        LoadingDialogUtils.showDetailLoading();
                        deleteNote();
                    }
                });
                LogUtils.info("MyReadNoteInfoFragment", "onClick: tvDelete");

                break;
            }

        }
    }
}
