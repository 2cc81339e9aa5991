/*
 * Full-screen reader host that shows a text reader (type 1) or a PDF reader (type 2) fragment for
 * the ReadItem in its intent. loadContent asks for write permission, then either hands the item to
 * the current fragment when its content id matches or replaces container_host with a new fragment.
 * onNewIntent sends later items through the same path. Leaving goes through onFragmentAttached,
 * which finishes at once or first offers AddBookshelfDialog. EventBus events change the status
 * bar, and destruction posts MultiViewDestroyedEvent.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.MultiViewDestroyedEvent;
import com.galronor.kezhiphone.binding.MultiWindowItemBindingBase;
import com.galronor.kezhiphone.ui.dialogs.AddBookshelfDialog;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.ui.multiwindow.events.ToggleEvent;
import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerActivity;
import com.galronor.kezhiphone.ui.read.chapter.MultiReadFragment;
import com.galronor.kezhiphone.ui.read.chapter.SpecialPopupWindow;
import com.galronor.kezhiphone.ui.read.pdf.cropimage.CropImageBuilder;
import com.galronor.kezhiphone.ui.sidebar.SidebarCallback;
import com.galronor.kezhiphone.ui.bookmark.MultiPdfFragment;
import com.lzy.okserver.ApiClient;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiViewActivity extends BaseActivity implements FragmentCallback, SidebarCallback {

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    /**
     * Set by fragments through setCurrentFragment; back handling and crop results use this field,
     * while loadContent uses contentFragment.
     */
    private Fragment currentFragment;
    private MultiWindowItemBindingBase binding;
    private ReadModeViewModel readModeViewModel;
    private FloatingPopupHolder popup;

    /**
     * Set on every getReadParams call; true when the item is not locked, which makes leaving skip the
     * bookshelf dialog.
     */
    private boolean finishImmediately = false;

    /**
     * Created on first need and reused across later back presses.
     */
    private AddBookshelfDialog readDialog;

    /**
     * Rereads the intent on each call, so results follow setIntent in onNewIntent.
     */
    private ReadItem getReadParams() {
        ReadItem readItem = null;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                readItem = (ReadItem) getIntent().getExtras().getSerializable(ReadItem.class.getSimpleName());
                // Side effect: every call resets finishImmediately from the current item.
                finishImmediately = !readItem.isLocked();
            }

        }
        return readItem;
    }

    /**
     * choose fragment
     */
    private void loadContent(boolean isFirstOpen) {
        // The token is set only when a session id exists; otherwise ApiClient keeps whatever token
        // it had.
        String sessionId = GlobalState.sessionId;
        if (!StringUtils.isEmpty(sessionId)) {
            ApiClient.setDeviceToken(sessionId);
        }

        // No fragment is added or updated unless the permission is granted.
        requestWritePermission(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {

                    if (getReadParams() != null) {
                        // In effect this reuses the fragment when one exists and its content id
                        // equals the item's local id; e.g. reopening the same book only moves the
                        // position instead of rebuilding the reader.
                        if (contentFragment != null && (contentFragment == null || getReadParams().getLocalId() == contentFragment.getContentId())) {
                            if (contentFragment instanceof MultiReadFragment) {
                                ((MultiReadFragment) contentFragment).jumpToPosition(getReadParams());
                            } else if (contentFragment instanceof MultiPdfFragment) {
                                ((MultiPdfFragment) contentFragment).setReadItem(getReadParams());
                            }
                        } else {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // Type 1 opens the text reader and type 2 the PDF reader.
                            if (getReadParams().getType() == 1) {
                                contentFragment = MultiReadFragment.newInstance(getReadParams());
                            } else if (getReadParams().getType() == 2) {
                                contentFragment = MultiPdfFragment.newInstance(getReadParams());
                            }

                            // replace removes whatever fragment the container held before.
                            transaction.replace(R.id.container_host, (Fragment) contentFragment);
                            transaction.commit();
                        }

                    }
                } else {
                    // With the permission denied the screen gets no content, only this toast.
                    ToastUtil.showLongToast(MultiViewActivity.this, R.string.permission_denied_tip);
                }
            }
        });

    }

    /**
     * The reader fragment that loadContent last created.
     */
    private ContentIdProvider contentFragment;


    public static void start(Activity context, ReadItem readItem) {
        Intent intent = new Intent(context, MultiViewActivity.class);
        if (readItem != null) {
            // The key must match the one getReadParams reads.
            intent.putExtra(ReadItem.class.getSimpleName(), readItem);
        }
        ActivityUtils.start(context, intent);
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        // Back handling calls this, and every branch ends in finish, either directly or when the
        // dialog is dismissed.
        if (fragment != null) {
            Content currentBook = null;
            boolean downloading = false;
            double readPercent = 0;
            // Only a PDF fragment supplies a book, download state and read percent; for a text
            // fragment currentBook stays null, so the dialog branch is never taken.
            if (fragment instanceof MultiPdfFragment) {
                MultiPdfFragment multiPdfFragment = (MultiPdfFragment) fragment;
                currentBook = multiPdfFragment.getCurrentBook();
                downloading = multiPdfFragment.isDownloading();
                readPercent = multiPdfFragment.getReadPercent();
            }

            // Unlocked items finish with no dialog.
            if (finishImmediately) {
                finish();
            } else {
                // The dialog needs all four: GlobalState.isRunning, a known book, no download in
                // progress, and a title other than "我的想法".
                if (GlobalState.isRunning && currentBook != null && !downloading && !"我的想法".equals(getReadParams().getTitle())) {
                    // Once set, the flag stored under the dialog class's simple name plus
                    // "noShowAgain" suppresses the dialog for every later exit.
                    boolean hasShow = SPUtils.getBoolean(AppContext.getInstance(), AddBookshelfDialog.class.getSimpleName() + "noShowAgain");
                    if (!hasShow) {
                        if (readDialog == null) {
                            readDialog = new AddBookshelfDialog(this);
                            // Any dismissal of the dialog finishes the activity, so closing it
                            // never returns to the reader.
                            readDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                        // Shows the book with its read percent; the activity stays open until the
                        // dialog is dismissed.
                        readDialog.showWithPrice(currentBook, readPercent);
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }

            }


        }

    }

    @Override
    public void setCurrentFragment(Fragment f) {
        // Called by fragments; with a null value, back handling and crop forwarding skip their
        // fragment-specific steps.
        currentFragment = f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request is forwarded, and only to a PDF fragment.
        if (requestCode == CropImageBuilder.REQUEST_CROP) {
            if (currentFragment != null && currentFragment instanceof MultiPdfFragment) {
                ((MultiPdfFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Runs the exit logic before the default back handling, which may also finish the
        // activity.
        if (currentFragment != null) {
            onFragmentAttached(currentFragment);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getReadParams() != null && getReadParams().getType() == 1) {
            // Set before super.onCreate so the text reader starts in portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setShowStatusBar(false);
        System.gc();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_view);
        readModeViewModel = new ReadModeViewModel();
        binding.setHost(readModeViewModel);
        binding.executePendingBindings();
        // true is passed only here; onNewIntent passes false.
        loadContent(true);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        if(getReadParams() !=null && getReadParams().getType()== 1){
            // Lets the text reader's window lay out over the whole screen without the usual system
            // limits.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Opening a reader stops the app's playback service.
        AppContext.instance.stopPlayService();

        // Resets the audio player's "hasShow" preference to 0.
        SPUtils.putLong(AppContext.getInstance(), AudioBookPlayerActivity.class.getSimpleName() + "hasShow", 0l);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }

        // The popup and the animators are released only if they were created.
        if (popup != null) {
            popup.dismiss();
        }

        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideOutAnimator.cancel();
        }

        // Posted before unregistering; this class subscribes only to FlagEvent and ToggleEvent, so
        // it does not receive its own post.
        EventBus.getDefault().post(new MultiViewDestroyedEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the thread that posted the event, which need not be the main thread
     * despite the method name.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FlagEvent event) {
        if (event != null) {
            if (event.enabled) {
                //显示状态栏
                setShowStatusBar(true);
            } else {
                //隐藏状态栏
                setShowStatusBar(false);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here: an open drawer is closed first, otherwise the exit
            // logic runs; with no current fragment the key does nothing.
            case KeyEvent.KEYCODE_BACK:
                if (currentFragment != null && currentFragment instanceof MultiPdfFragment) {
                    MultiPdfFragment pdfFragment = (MultiPdfFragment) currentFragment;
                    if (currentFragment != null && pdfFragment.drawerOpen) {
                        pdfFragment.closeDrawers();
                        return true;
                    } else {
                        // After the exit logic control reaches return true, because the
                        // read-fragment check below fails for a PDF fragment.
                        onFragmentAttached(pdfFragment);
                    }
                }

                if (currentFragment != null && currentFragment instanceof MultiReadFragment) {
                    MultiReadFragment readFragment = (MultiReadFragment) currentFragment;
                    if (readFragment.drawerOpen) {
                        readFragment.closeDrawers();
                        return true;
                    } else {
                        onFragmentAttached(readFragment);
                    }
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getReadParams calls read the new item. loadContent then reuses the fragment
        // if the content id matches.
        setIntent(intent);
        loadContent(false);
    }

    @Override
    public void onItemSelected(ReadItem readItem) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReadEvent(ToggleEvent event) {
        if (event != null) {
            // Both states use a fully transparent color; only the enabled flag differs.
            int color = R.color.full_transparent;
            setStatusBarColor(color, event.enabled);
        }
    }


    private class FloatingPopupHolder extends SpecialPopupWindow {
    }
}
