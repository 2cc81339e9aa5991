/*
 * Runs an identity verification screen. Clicks on three tab views go to onClick, which marks one
 * tab selected with selectTab and sets an identity type on IdentificationViewModel. A click on
 * nameText then submits according to that type: type 1 needs an organization, type 2 needs a typed
 * code, and type 0 opens FreeSearchActivity instead. While a submit runs, nameText is disabled and
 * clearButton shows a loading animation until enableSubmit undoes both. A StatusMessage arriving
 * on EventBus starts loginByCarsi, and its observer reports the outcome with a toast and may close
 * the screen.
 */
package com.galronor.kezhiphone.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.binding.AbstractProfileBinding;
import com.galronor.kezhiphone.ui.FreeSearchActivity;
import com.galronor.kezhiphone.ui.product.model.StatusMessage;
import com.galronor.kezhiphone.ui.user.dialog.OrganizationPopup;
import com.galronor.kezhiphone.ui.user.identification.IdentificationViewModel;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import galronor.netsdk.R;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证
 */

public class IdentificationActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Single-method callback that hands over an Organization chosen elsewhere.
     */
    public interface OnOrganizationSelectedListener {
        void onOrganizationSelected(Organization organization);
    }

    private String tag = "IdentificationActivity2";
    /**
     * Assigned in onCreate before any listener or default is set up, so the handlers below can
     * rely on it.
     */
    private AbstractProfileBinding binding;
    private IdentificationViewModel viewModel;

    /**
     * The observables returned by the click helpers are subscribed without keeping the Disposable,
     * which is the return value the CheckResult lint would flag.
     */
    @SuppressLint("CheckResult")
    private void initListeners() {
        binding.cameraButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.galleryButton.setOnClickListener(this);
        // Focusing the input field runs the same click handling as galleryButton. selectTab(3)
        // requests focus only when the field lacks it, so the two do not keep calling each other.
        binding.inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.galleryButton.performClick();
                }
            }
        });
        getFilterClickEvent(binding.nameText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (viewModel != null) {
                    // Type 1 is blocked only when a selected organization exists with id 0. A null
                    // selectedOrganization still reaches submit.
                    if (viewModel.getIdentityType() == 1) {
                        if (null != viewModel.selectedOrganization && viewModel.selectedOrganization.getId() == 0) {
                            ToastUtil.show("当前ip暂无机构！", 1);
                        } else {
                            IdentificationActivity2.this.startAnimation(binding.clearButton);
                            // nameText is deselected and disabled before submitting so repeated
                            // taps cannot send again until enableSubmit turns it back on.
                            binding.nameText.setSelected(false);
                            binding.nameText.setEnabled(false);
                            viewModel.submit();
                        }
                    } else if (viewModel.getIdentityType() == 2) {//机构码
                        // Input that is blank or only whitespace is rejected, and focus moves to
                        // the field, which also selects its tab through the focus listener.
                        if (StringUtils.isEmpty(binding.inputField.getText().toString().trim())) {
                            ToastUtil.show("请输入机构码！", 1);
                            binding.inputField.requestFocus();
                        } else {
                            // The trimmed code is handed over through setRealName before submit
                            // reads the view model.
                            viewModel.setRealName(binding.inputField.getText().toString().trim());
                            binding.nameText.setSelected(false);
                            binding.nameText.setEnabled(false);
                            IdentificationActivity2.this.startAnimation(binding.clearButton);
                            viewModel.submit();
                        }
                    } else if (viewModel.getIdentityType() == 0) {
                        // Type 0 submits nothing and only opens the search screen with argument 1.
                        FreeSearchActivity.start(IdentificationActivity2.this,1);
                    }
                }
            }
        });
        // When no organization list is loaded, nothing happens.
        getFilterClickEventAndTime(binding.saveText, 50L).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (viewModel.getOrganizations() != null) {
                    int height;
                    // The popup height is capped at 200dp. Up to 5 organizations get 40dp each, so
                    // 3 give 120dp and 6 or more give 200dp.
                    if (viewModel.getOrganizations().size() > 5) {
                        height = PxDpUtils.dipToPx(IdentificationActivity2.this, 200);
                    } else {
                        height = PxDpUtils.dipToPx(IdentificationActivity2.this, viewModel.getOrganizations().size() * 40);
                    }
                    // The popup is as wide as formLayout.
                    final OrganizationPopup popup = new OrganizationPopup(IdentificationActivity2.this, binding.formLayout.getWidth(), height);
                    popup.setOnSelectListener(new OrganizationPopup.OnSelectListener() {
                        @Override
                        public void onSelect(Organization organization) {
                            // A choice is stored on the view model before the popup closes.
                            viewModel.setOrganization(organization);
                            popup.dismiss();
                        }
                    });
                    // The popup is shown 10dp left of saveText. The list and the current title are
                    // filled in after it is shown.
                    popup.showAsDropDown(binding.saveText, -PxDpUtils.dipToPx(IdentificationActivity2.this, 10), 0);
                    popup.setOrganizations(viewModel.getOrganizations(), viewModel.selectedOrganization.getTitle());
                }
            }
        });
        getFilterClickEvent(binding.backButton).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    /**
     * Builds the observer for loginByCarsi. It keeps the Disposable from onSubscribe and disposes
     * it on the first onNext, onError or onComplete.
     */
    private Observer<String> createLoginObserver() {
        return new Observer<String>() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;

            }

            @Override
            public void onNext(String s) {
                if (disposable != null) {
                    disposable.dispose();
                }
                // With GlobalState.isRunning set, the success toast and finish() wait one second
                // on a CountDownTimer whose ticks do nothing. Otherwise the toast shows at once
                // and the dialog is cancelled without finishing the activity.
                if (GlobalState.isRunning) {
                    new CountDownTimer(1000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            ToastUtil.showShortToast(AppContext.getInstance(), "认证成功");
                            if (IdentificationActivity2.this != null) {
                                IdentificationActivity2.this.finish();
                            }
                        }
                    }.start();
                } else {
                    ToastUtil.showShortToast(AppContext.getInstance(), "认证成功");
                    DialogUtils.cancel();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null) {
                    disposable.dispose();
                }
                // Any error gets the same unstable-network toast, and the screen stays open.
                ToastUtil.showShortToast(getCurrentActivity(), "当前网络不稳定，请稍后再试！");
            }

            @Override
            public void onComplete() {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        };

    }

    /**
     * Runs after initListeners, so the click on cameraButton reaches the listener already set and
     * picks the starting tab. The organization lookup starts first.
     */
    private void initDefaults() {
        binding.backButton.setVisibility(View.VISIBLE);
        if (viewModel != null) {
            viewModel.lookupOrganization();
        }
        binding.cameraButton.performClick();

    }

    /**
     * Ids 1, 2 and 3 each leave exactly one of the three views selected. Ids 1 and 2 drop input
     * focus, and 3 asks for it. Any other id changes nothing.
     */
    private void selectTab(int id) {
        switch (id) {
            case 1:
                binding.cameraButton.setSelected(true);
                binding.deleteButton.setSelected(false);
                binding.galleryButton.setSelected(false);
                binding.inputField.clearFocus();
                break;
            case 2:
                binding.cameraButton.setSelected(false);
                binding.deleteButton.setSelected(true);
                binding.galleryButton.setSelected(false);
                binding.inputField.clearFocus();
                break;
            case 3:
                binding.cameraButton.setSelected(false);
                binding.deleteButton.setSelected(false);
                binding.galleryButton.setSelected(true);
                if (!binding.inputField.hasFocus()) {
                    binding.inputField.requestFocus();
                }
                break;
        }
    }


    /**
     * 开启动画
     * @param icon 开启动画的view
     *
     */
    @Override
    public void startAnimation(ImageView icon) {
        // Swaps the icon's image for loading_anim and starts it. A null icon or drawable just
        // returns.
        if (icon == null)
            return;
        icon.setImageResource(R.drawable.loading_anim);
        //解析xml获取动画
        AnimationDrawable animationDrawable = (AnimationDrawable) icon.getDrawable();
        if (animationDrawable == null)
            return;
        animationDrawable.start();// 动画开始
    }

    /**
     * 停止动画
     * @param icon 停止动画的view
     */
    public static void stopAnimation(ImageView icon) {
        if (icon == null)
            return;
        AnimationDrawable animationDrawable = (AnimationDrawable) icon.getDrawable();
        if (animationDrawable == null)
            return;
        animationDrawable.stop();
    }

    /**
     * 提供启动页面的方法
     */
    public static void start(Context context) {
        // Starts the screen from any Context, without extras.
        context.startActivity(new Intent(context, IdentificationActivity2.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseNameText:
                selectTab(3);
                Log.e(tag, "3");
                viewModel.setIdentityType(2);
                break;
            case R.id.labelText:
                selectTab(2);
                Log.e(tag, "2");
                viewModel.setIdentityType(0);
                break;
            case R.id.chooseAvatarImage:
                selectTab(1);
                viewModel.setIdentityType(1);
                Log.e(tag, "1");
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so StatusMessage events reach only a live
        // screen.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, 2131427375);
        // The view model exists before setViewModel. executePendingBindings applies the bound
        // values at once, before listeners and defaults touch the views.
        viewModel = new IdentificationViewModel(this);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        initListeners();
        initDefaults();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.clearEditText(binding.inputField);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. On success, login runs only if GlobalState.isInitialized,
     * otherwise a network toast shows. On failure, only a failure toast shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusMessage eventBean) {
        if (eventBean != null) {
            Log.e("CarsiLoginEvent", "eventBean " + eventBean.toString());
            if (eventBean.success) {
                if (GlobalState.isInitialized) {
                    UserLoginManager.loginByCarsi(eventBean.message, createLoginObserver());
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                }
            } else {
                ToastUtil.showShortToast(IdentificationActivity2.this, "认证失败");
            }
        }
    }

    /**
     * Reverses the disabled state set by the nameText click. The null check covers calls made
     * before onCreate has set binding.
     */
    public void enableSubmit() {

        if (binding != null) {
            binding.nameText.setSelected(true);
            binding.nameText.setEnabled(true);
            IdentificationActivity2.stopAnimation(binding.clearButton);
        }
    }
}
