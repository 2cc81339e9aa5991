/*
 * Drives the audiobook playback screen. onCreate reads a ReadItem from the "windowParam" extra,
 * builds an AudioBookPlayerPresenter around it, wires the buttons and the seek bar, binds to
 * PlayService and registers as a play event listener on the AudioPlayer singleton. Player
 * callbacks then move the seek bar and the time labels, a release of the seek bar seeks the
 * player, and EventBus events swap icons, show loading and refresh shelf state. The static fields
 * detailActivity and fromDetail are filled by the start methods before launch and read during
 * onCreate and backToDetail. The service is bound in onCreate, unbound in onPause and started
 * again on every onResume, and onDestroy detaches the listener and clears the global service
 * references.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.binding.AudioPlayerBinding;
import com.galronor.kezhiphone.ui.dialog.CatalogDialog;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.IntentUtils;
import com.umeng.socialize.UMShareAPI;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioBookPlayerActivity extends BaseActivity implements OnPlayEventListener {

    private AudioPlayerBinding binding;
    /**
     * The presenter gets this activity and the parsed ReadItem, and calls back into the public
     * setters below.
     */
    private AudioBookPlayerPresenter viewModel;
    private RotateAnimation rotateAnimation;   //图片旋转动画变量
    private CatalogDialog playerDialog;
    private ReadItem windowParam;
    private long bookId;
    protected PlayService playService;
    private ServiceConnection serviceConnection;
    /**
     * Static reference to the detail screen that launched this one; set in start and cleared in
     * onDestroy.
     */
    private static ContentDetailActivity detailActivity;
    /**
     * True when the player's current item id differs from the requested item's local id; onCreate
     * then stops progress publishing.
     */
    private static boolean fromDetail;
    /**
     * Set from ReadItem.isDownloaded or PlayService.needsResume, and cleared in onPause; when
     * true, onResume calls pausePlayer.
     */
    private boolean needsResume = false;
    /**
     * Fraction of the current position over the duration, e.g. 30,000 of 120,000 ms gives 0.25; it
     * is passed to addToBookshelf.
     */
    public float seekProgress;
    /**
     * Duration in milliseconds once known. The initial 100 is treated by seekTo as "duration not
     * loaded".
     */
    int maxProgress = 100;

    private void showPlaylistDialog(Object ignored) {
        playerDialog = new CatalogDialog(this, R.style.node_dropdown_dialog);
        playerDialog.setContentId(bookId);
        playerDialog.setCurrentChapter(AudioPlayUtils.getCurrentTableOfContent());
        playerDialog.show();
        // The window is adjusted after show so the catalog sits at the bottom at full screen
        // width.
        Window dialogWindow = playerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
    }

    private void onAddToShelfClick(Object ignored) {
        // Only adds to the shelf when GlobalState.isRunning; otherwise it opens login and stops
        // there.
        if (!GlobalState.isRunning) {
            LoginActivity.launch(getCurrentActivity());
            return;
        }
        if (this.viewModel != null) {
            viewModel.addToBookshelf(seekProgress);
        }
    }

    /**
     * 点击跳转到书籍详情
     */
    private void backToDetail(Object ignored) {
        // If the detail screen that launched this one shows the same book, finishing returns to
        // it. For a different book, a new detail screen opens and the old one closes, and with no
        // reference a detail screen is simply opened; this activity finishes in every case.
        if (detailActivity != null) {
            if (detailActivity.getContentId() != bookId) {
                ContentDetailActivity.launch(this, bookId);
                detailActivity.finish();
            }
        } else {
            ContentDetailActivity.launch(this, bookId);
        }
        finish();
    }

    public static void start(Activity from, ReadItem data) {
        if (from instanceof ContentDetailActivity) {
            detailActivity = (ContentDetailActivity) from;
        }
        // data must be non-null. A differing item id marks fromDetail and resumes the player
        // before the screen opens.
        boolean isPlaying = AudioPlayUtils.getCurrentItemId() != data.getLocalId();
        fromDetail = isPlaying;
        if (fromDetail) {
            AudioPlayUtils.resumePlayer();
        }
        Intent intent = new Intent(from, AudioBookPlayerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("windowParam", data);
        intent.putExtras(bundle);

        ActivityUtils.start(from, intent);
    }

    public static void startFromContext(Context context, ReadItem data) {
        boolean isPlaying = AudioPlayUtils.getCurrentItemId() != data.getLocalId();
        fromDetail = isPlaying;
        if (fromDetail) {
            AudioPlayUtils.resumePlayer();
        }
        Intent intent = new Intent(context, AudioBookPlayerActivity.class);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("windowParam", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    void bindPlayService() {
        Intent playIntent = new Intent();
        playIntent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates PlayService if it is not running yet.
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayServiceBinder) service).getService();
            playService.onConnected();
            // Also publishes the service on the application-wide AppContext, which onDestroy
            // clears again.
            AppContext.instance.playService = playService;
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(PlayServiceConnection.class.getSimpleName(), "service disconnected");
        }
    }

    /**
     * Empty hook run once the service is connected; subclasses may override it.
     */
    protected void onServiceReady() {

    }

    private ReadItem parseWindowParam() {
        Intent intent = getIntent();
        boolean hasIntentData = IntentUtils.hasIntentData(intent);
        // Extras are read only when IntentUtils.hasIntentData is false; otherwise the current
        // windowParam field is returned, which is null on first use.
        if (!hasIntentData) {
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    windowParam = (ReadItem) extras.get("windowParam");
                    if (null != windowParam) {
                        // A score other than -1 sets seekByProgress, which later suppresses the
                        // resume-listening dialog in onPrepared.
                        if (windowParam.getScore() != -1)
                            AudioPlayUtils.seekByProgress = true;
                        bookId = windowParam.getLocalId();
                        needsResume = windowParam.isDownloaded();
                    }
                }
            }
        }

        return windowParam;
    }

    private void startPlayService() {
        Intent intent = new Intent(this, PlayService.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.galronor.kezhiphone.ui.read.audio.PlayService.DELETE_WINDWO", "");
        intent.putExtras(bundle);
        // API 26 and above uses startForegroundService, older versions plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void bindClickEvents() {
        // Each control is tied to one action as written here. nextButton finishes, menuButton
        // shares, shuffleButton runs onLoopClick, repeatButton pauses, playButton stops,
        // progressLayout opens the catalog, rootLayout adds to the shelf, downloadButton goes to
        // the detail screen and bottomLayout opens comments.
        getFilterClickEvent(binding.nextButton).subscribe(object -> onBackClick(object));
        getFilterClickEvent(binding.menuButton).subscribe(object -> onSettingsClick(object));
        getFilterClickEvent(binding.shuffleButton).subscribe(object -> onLoopClick(object));
        getFilterClickEvent(binding.repeatButton).subscribe(object -> AudioPlayUtils.pausePlayer());
        getFilterClickEventAndTime(binding.playButton, 800).subscribe(object -> AudioPlayUtils.stopPlayer());
        getFilterClickEvent(binding.progressLayout).subscribe(object -> showPlaylistDialog(object));
        getFilterClickEvent(binding.rootLayout).subscribe(object -> onAddToShelfClick(object));
        getFilterClickEvent(binding.downloadButton).subscribe(object -> backToDetail(object));
        getFilterClickEvent(binding.bottomLayout).subscribe(object -> onPlayButtonClick(object));
        // Releasing the seek bar passes the chosen fraction to seekTo.
        binding.seekBar.setScrollLeaveListener(position -> seekTo(position));

        // When play position is 1 at wiring time, the real duration replaces the 100 placeholder.
        if (AudioPlayUtils.getPlayPosition() == 1)
            maxProgress = AudioPlayer.getInstance().getDuration();
    }

    private void onBackClick(Object ignored) {
        finish();
    }

    private void onPlayButtonClick(Object ignored) {
        if (!GlobalState.isRunning) {
            LoginActivity.launch(getCurrentActivity());
            return;
        }
        if (viewModel != null) {
            viewModel.openComments();
        }
    }

    private void onSettingsClick(Object ignored) {
        if (viewModel != null) {
            viewModel.fetchShareCodeAndShare();
        }
    }

    private void onLoopClick(Object ignored) {
        // Sets the repeat icon and releases the audio.
        binding.repeatButton.setImageResource(R.mipmap.ic_refresh_black);
        AudioPlayUtils.releaseAudio();
    }

    public void resetProgress() {
        AudioPlayer.getInstance().stop();
        // Zeroes the bar and both time labels, but keeps maxProgress.
        binding.seekBar.setTimeAndPercent(0.f, "0:00:00", "0:00:00", maxProgress);
        binding.seekBar.setSeekbarTouching(false);
    }

    public void connectService() {
        bindPlayService();
        Log.e("playService", "serviceAction");
        // The listener added here is removed in onDestroy.
        if (AudioPlayer.getInstance() != null)
            AudioPlayer.getInstance().addOnPlayEventListener(this);
    }

    public void setTitleText(String text) {
        binding.timeView.setText(text);
    }

    public void loadCover(String coverUrl) {
        // Requests the cover resized for a 215 dp width; on failure Glide passes the error
        // drawable set in options.
        String url = coverUrl + ImageUtils.getPostFix(PxDpUtils.dp2px(AudioBookPlayerActivity.this, 215.0F),
                "&quality=90&mode=min&x-oss-process=image/resize,w_");
        RequestOptions options = new RequestOptions().error(galronor.netsdk.R.mipmap.ic_default);
        Glide
                .with(getCurrentActivity())
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        binding.coverImage.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        binding.coverImage.setImageDrawable(errorDrawable);
                    }
                });
    }

    public void refreshShelfState(boolean isAdded) {
        // prevButton's selected state mirrors whether the book is on the shelf.
        binding.prevButton.setSelected(isAdded);
        if (isAdded) {
            binding.titleView.setText("已加入书架");
        } else {
            binding.titleView.setText("加入书架");
        }
    }

    public void setChapterName(String chapterName) {
        binding.durationView.setText(chapterName);
    }

    public void showLastListenDialog(String info) {
        final Dialog dialog = new Dialog(this, galronor.netsdk.R.style.customDialogStyle);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_continue_listen, null, false);
        dialog.setContentView(view);
        TextView listenProgress = view.findViewById(R.id.listen_progress);
        TextView cancel = view.findViewById(galronor.netsdk.R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        listenProgress.setText(info);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the saved index is the one now playing, it marks the bar as touched so
                // progress updates do not overwrite it, then seeks to the history position.
                // Otherwise it switches to that index with a pending seek.
                if (AudioPlayUtils.currentIndex == AudioPlayUtils.getCurrentPlayIndex()) {
                    binding.seekBar.setSeekbarTouching(true);
                    AudioPlayUtils.seekToHistory();
                } else {
                    AudioPlayUtils.playIndexSeekPending(AudioPlayUtils.currentIndex, true, true);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onPrepared() {
        // Offers the resume dialog once per book. The preference key is the class name plus
        // "hasShow" and stores the last bookId shown: stored 42 with bookId 42 skips it, while
        // bookId 7 shows it and stores 7.
        if (AudioPlayUtils.historyProgress != 0 && !AudioPlayUtils.seekByProgress) {
            long temp = SPUtils.getLong(AppContext.getInstance(), AudioBookPlayerActivity.class.getSimpleName() + "hasShow", 0);
            if (temp == 0 || temp != bookId) {
                // The dialog also needs a non-empty history file name; viewModel is used here
                // without a null check.
                if (viewModel.history != null && !StringUtils.isEmpty(viewModel.history.getFileName())) {
                    showLastListenDialog("上次收听到：" + viewModel.history.getFileName() + "   " + AudioPlayUtils.formattedTime);
                    SPUtils.putLong(AppContext.getInstance(), AudioBookPlayerActivity.class.getSimpleName() + "hasShow", bookId);
                }
            }
        }
    }

    @Override
    public void onChapterSwitch() {
        // A new chapter stops the player and clears the seek bar.
        resetProgress();
    }

    @Override
    public void onDurationLoaded(int durationMS) {
        maxProgress = durationMS;
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Re-enables touch, which the PlayFinishEvent handler turns off.
        binding.seekBar.setCanTouch(true);
        int max = AudioPlayer.getInstance().getDuration();
        maxProgress = max;
        // Clamps progress to the duration, so the ratio stays at most 1.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        float tempPro = progress;
        // Returns before the division when the duration is 0.
        if (max == 0) {
            return;
        }
        seekProgress = tempPro / max;
        MySeekBar seekBar = binding.seekBar;
        if (seekBar == null) {
            return;
        }
        // Skips the redraw while the user drags, but seekProgress is already updated.
        if (binding.seekBar.isTouching()) {
            return;
        }
        String currentTime = DateUtils.getGapTime(progress);
        String sumTime = DateUtils.getGapTime(maxProgress);
        if (currentTime == null) {
            currentTime = "0:00:00";
        }
        if (sumTime == null) {
            sumTime = "0:00:00";
        }
        // e.g. 30,000 of 120,000 ms draws 0.25 with labels from DateUtils.getGapTime, or "0:00:00"
        // when either label is null.
        binding.seekBar.setTimeAndPercent(tempPro / maxProgress, currentTime, sumTime, maxProgress);
    }

    private void seekTo(float position) {
        // Seeks directly only when the duration is loaded and the play state is not 0, 1 or 3,
        // e.g. 0.5 × 120,000 seeks to 60,000 ms. In that case touching stays set until
        // onSeekCompleted.
        if (maxProgress != 100) {
            if (AudioPlayer.getInstance().getPlayState() != 0
                    && AudioPlayer.getInstance().getPlayState() != 1
                    && AudioPlayer.getInstance().getPlayState() != 3) {
                AudioPlayer.getInstance().seekTo((int) (position * maxProgress));
                return;
            }
        }

        // Otherwise it clears touching and stores the ratio on the player through setSeekRatio.
        binding.seekBar.setSeekbarTouching(false);
        AudioPlayer.getInstance().setSeekRatio(position);

    }

    @Override
    public void onSeekCompleted() {
        // Clears touching so onProgressUpdate redraws the bar again.
        binding.seekBar.setSeekbarTouching(false);
    }

    /**
     * 刷新播放按钮图标
     */
    private void refreshPlayIcon() {
        // Positions 3, 5 and 0 stop the cover rotation and swap the buttons one way. Positions 1
        // and 2 start the rotation, swap the buttons back, hide the loading bar and start the
        // refresh timer, and any other position changes nothing.
        if (AudioPlayUtils.getPlayPosition() == 3
                || AudioPlayUtils.getPlayPosition() == 5
                || AudioPlayUtils.getPlayPosition() == 0) {
            binding.playButton.setImageResource(R.mipmap.ic_play_white);
            binding.closeButton.setVisibility(View.GONE);
            binding.favoriteButton.setVisibility(View.VISIBLE);
            binding.coverImage.clearAnimation();
        } else if (AudioPlayUtils.getPlayPosition() == 1 || AudioPlayUtils.getPlayPosition() == 2) {
            binding.coverImage.startAnimation(rotateAnimation);
            binding.playButton.setImageResource(R.mipmap.ic_play_black);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.favoriteButton.setVisibility(View.GONE);
            Log.e("playService", "refreshPlayIc ");
            binding.loadingBar.setVisibility(View.GONE);

            AudioPlayUtils.startRefreshTimer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, the share SDK behind the share action.
        UMShareAPI.get(AudioBookPlayerActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    // 旋转动画初始化
    private void initRotateAnimation() {
        // Pivots at the image centre, turning a full 360 degrees per cycle.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();    //设置动画匀速运动
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(10000);     //设置动画持续周期
        rotateAnimation.setRepeatCount(-1);      //设置重复次数
        rotateAnimation.setFillAfter(true);    //动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);      //执行前的等待时间
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (fromDetail) {
            AudioPlayer.getInstance().stopProgressPublish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_book_player);
        // parseWindowParam runs here, so bookId and needsResume are set before the clicks are
        // bound and the service is connected.
        viewModel = new AudioBookPlayerPresenter(this, parseWindowParam());
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        bindClickEvents();
        connectService();

        // Created last, so it exists before onResume and refreshPlayIcon can start it.
        initRotateAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.closeDialog();
        EventBus.getDefault().unregister(this);
        binding.coverImage.clearAnimation();
        // Tells the service the player is closing only at positions 2 or 3, and only if it is
        // connected.
        if (AudioPlayUtils.getPlayPosition() == 2 || AudioPlayUtils.getPlayPosition() == 3) {
            if (playService != null)
                playService.onPlayerClosed();
        }
        AppContext.instance.playService = null;
        playService = null;
        // Drops the static reference so the detail screen is not held past this activity.
        detailActivity = null;
        AudioPlayer.getInstance().removeOnPlayEventListener(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event, whatever the method name says.
     * A locked chapter leaves the title unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChapterEvent chapterEvent) {
        if (chapterEvent != null) {
            if (chapterEvent.chapter != null && !chapterEvent.chapter.getIsLock()) {
                binding.timeView.setText(chapterEvent.chapter.getTitle());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates only needsResume, from PlayService's static flag.
        if (intent != null && intent.getExtras() != null)
            needsResume = PlayService.needsResume;
    }

    @Override
    protected void onPause() {
        if (null != serviceConnection) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        // Cleared so a later resume without a new intent does not pause playback.
        needsResume = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("playService", "onResume ");
        // Runs on every resume; the icons refresh unless the play position is -1.
        startPlayService();
        if (AudioPlayUtils.getPlayPosition() != -1) {
            refreshPlayIcon();
        }
        if (needsResume) {
            AudioPlayUtils.pausePlayer();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PlayFinishEvent playFinishEvent) {
        if (playFinishEvent != null) {
            Log.e("onPublish", "complete");
            // Finishing zeroes the bar and blocks touch until the next progress update.
            binding.seekBar.setTimeAndPercent(0, "0:00:00", "0:00:00", maxProgress);
            binding.seekBar.setCanTouch(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EnabledFlag enabledFlag) {
        // Reloads the shelf state only for an enabled flag.
        if (enabledFlag != null && enabledFlag.enabled && viewModel != null) {
            viewModel.refreshShelfStatus();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PlayNoticeEvent playNoticeEvent) {
        if (playNoticeEvent != null) {
            AudioPlayUtils.pausePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChapterOffsetEvent offsetEvent) {
        if (offsetEvent != null) {
            // Direction values 1, -1 and 0 each set a pair of icons; any other value is ignored.
            if (offsetEvent.direction == 1) {
                binding.repeatButton.setImageResource(R.mipmap.ic_skip_next_white);
                binding.shuffleButton.setImageResource(R.mipmap.ic_repeat_one_white);
            } else if (offsetEvent.direction == -1) {
                binding.shuffleButton.setImageResource(R.mipmap.ic_skip_previous_white);
                binding.repeatButton.setImageResource(R.mipmap.ic_refresh_black);
            } else if (offsetEvent.direction == 0) {
                binding.repeatButton.setImageResource(R.mipmap.ic_refresh_black);
                binding.shuffleButton.setImageResource(R.mipmap.ic_repeat_one_white);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PlayUpdateEvent playUpdateEvent) {
        // Any play update re-runs the icon logic.
        refreshPlayIcon();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChapterChangedEvent event) {
        // Shows loading until refreshPlayIcon hides it at position 1 or 2.
        binding.loadingBar.setVisibility(View.VISIBLE);
    }
}
