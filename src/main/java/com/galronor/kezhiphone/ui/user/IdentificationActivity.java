/*
 * Lets the user confirm or choose an organization (a library) and bind the account to it. onCreate
 * registers with EventBus, reads the intent extras, builds the views and starts loadOrganization.
 * That call fetches the current organization and IP off the main thread and fills the organization
 * field, or the user sets it from the picker dialog. Submit runs bindOrganization on the IO
 * scheduler. Its Integer or String result decides between a dialog, a success toast and a failure
 * dialog. Both success paths post ToggleState(true), call UserLoginManager.autoLogin and close the
 * activity.
 */
package com.galronor.kezhiphone.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galronor.netsdk.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.user.dialog.ClosableDialog;
import com.galronor.kezhiphone.ui.user.dialog.CloseDialog;
import com.galronor.kezhiphone.ui.user.dialog.OrganizationDialog;
import com.galronor.kezhiphone.ui.user.model.ToggleState;
import com.galronor.kezhiphone.utils.LocationChangeListener;
import com.galronor.kezhiphone.utils.LocationProviderMonitor;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 身份认证界面
* */
public class IdentificationActivity extends BaseActivity implements View.OnClickListener, LocationChangeListener {
    /**
     * Taken from the "isBack" extra, false by default; it sets whether the back icon shows and
     * whether system back does anything.
     */
    private boolean canGoBack;
    private TextView libraryName;
    private TextView ipAddress;
    private TextView submitButton;

    /**
     * Stays null until loadOrganization returns organization info or the user picks one; submit
     * checks it before binding.
     */
    private Organization organization;
    /**
     * Created with this activity as its LocationChangeListener and released in onDestroy.
     */
    private LocationProviderMonitor presenter;

    /**
     * Runs on the IO thread. It returns an Integer parsed from a successful response's data, or a
     * String message otherwise, and the subscriber branches on the runtime type. An id of 57 is
     * sent as "57" and an id of 0 as an empty string.
     */
    private Function<Serializable, Object> createBindFunction() {
        return new Function<Serializable, Object>() {
            @Override
            public Object apply(Serializable s) {
                BaseResponse baseResponse = UserInfo.tmpBindOrganization(this,
                        organization.getId() != 0 ? organization.getId() + "" : "",
                        organization.getExternalId(),
                        "",
                        0,
                        0,
                        null);

                // A successful response with null data falls through and returns its description.
                if (baseResponse != null && baseResponse.isSuccess()) {
                    if (baseResponse.getData() != null)
                        return StringUtils.objectToInt(baseResponse.getData().toString());
                }

                if (baseResponse == null)
                    return "服务器罢工，休息一下，喝杯茶吧！";
                return baseResponse.getDescription();
            }
        };

    }

    private void bindOrganization() {
        // just(0) starts one emission whose value the map ignores. The network call runs on IO and
        // the result is handled on the main thread.
        Observable.just(0)
                .map(createBindFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Only results 3 and 4 lead to action; any other Integer is ignored.
                        if (o instanceof Integer) {
                            Integer result = (Integer) o;
                            if (3 == result) {
                                // The success steps are deferred to the dialog's close button, and
                                // touches outside the dialog cannot dismiss it.
                                final ClosableDialog closableDialog = new ClosableDialog(IdentificationActivity.this, galronor.netsdk.R.style.customDialogStyle);
                                closableDialog.setCloseListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new ToggleState(true));
                                        UserLoginManager.autoLogin();
                                        closableDialog.dismiss();
                                        submitButton.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                IdentificationActivity.this.finish();
                                            }
                                        }, 1000);
                                    }
                                });
                                closableDialog.setCanceledOnTouchOutside(false);

                                // The dialog is skipped while the activity is finishing, since it
                                // cannot attach to a closing window.
                                if (!IdentificationActivity.this.isFinishing())
                                    closableDialog.show();
                            } else if (4 == result) {
                                ToastUtil.showShort("认证成功");
                                EventBus.getDefault().post(new ToggleState(true));
                                UserLoginManager.autoLogin();
                                // The one-second delay, posted through submitButton, lets the
                                // toast and login start before the screen closes.
                                submitButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        IdentificationActivity.this.finish();
                                    }
                                }, 1000);
                            }
                        } else if (o instanceof String) {
                            // Every String result is a failure: listeners get ToggleState(false)
                            // and the message is shown.
                            EventBus.getDefault().post(new ToggleState(false));
                            ToastUtil.showShort((String) o);
                            // For the location-permission message only the toast appears, with no
                            // failure dialog.
                            if ("定位失敗，请检查是否赋予了app定位权限！".equals(o))
                                return;

                            CloseDialog closeDialog = new CloseDialog(IdentificationActivity.this, galronor.netsdk.R.style.customDialogStyle);
                            closeDialog.setCanceledOnTouchOutside(false);
                            if (!IdentificationActivity.this.isFinishing())
                                closeDialog.show();
                        }
                    }

                });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        canGoBack = intent.getBooleanExtra("isBack", false);
        // Can be null when the extra is missing; initViews then leaves the label unchanged.
        oldOrganization = intent.getStringExtra("oldOrganization");
    }

    private ImageView backButton;
    private ImageView closeButton;

    private void initViews() {
        backButton = findViewById(R.id.back);
        // The back icon shows only when the caller allowed going back.
        if (canGoBack) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        libraryName = findViewById(R.id.library_name);
        ipAddress = findViewById(R.id.ip_address);
        submitButton = findViewById(R.id.submit);
        closeButton = findViewById(R.id.close);

        // Only the label is prefilled here. organization is set by the result of
        // loadOrganization or by a pick in the library picker; submit is refused until then.
        if (!StringUtils.isEmpty(oldOrganization)) {
            libraryName.setText(oldOrganization);
        }

        libraryName.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // System back is ignored when canGoBack is false; the close button can still finish the
        // activity.
        if (canGoBack)
            super.onBackPressed();
        else
            return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.library_name:
                // The dialog gets the current label text. A pick replaces both the organization
                // field and the label.
                OrganizationDialog organizationDialog = new OrganizationDialog(this, galronor.netsdk.R.style.customDialogStyle, libraryName.getText().toString());
                organizationDialog.setSelectListener(picked -> {
                    organization = picked;
                    libraryName.setText(picked.getTitle());
                });
                organizationDialog.show();
                break;
            case R.id.submit:
                if (organization != null) {
                    bindOrganization();
                } else {
                    ToastUtil.showShort("请选择图书馆");
                }
                break;
            // Close and back finish the activity whatever canGoBack is.
            case R.id.close:
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 通过Intent传入的原机构名称
     */
    private String oldOrganization;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering requires at least one @Subscribe method, which onEventMainThread provides.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_identification);

        readIntentExtras();
        initViews();
        // Runs after initViews, so the result handler can write into the text views.
        loadOrganization();

        presenter = new LocationProviderMonitor(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.unregisterReceiver();
        }
    }

    /**
     * The map step returns the response's Organization, or a String for a null response, a failure
     * or missing data. On success it also copies the IP into GlobalState.userInfo when a user is
     * present. In the subscriber, a non-null getOrganizationInfo replaces any prefilled label and
     * sets organization. Otherwise organization stays null and only the IP is shown.
     */
    public void loadOrganization() {
        Observable.just(0).map(new Function<Integer, Serializable>() {
            @Override
            public Serializable apply(Integer param) {
                BaseResponse<Organization> baseResponse = Organization.getOrganization2(AppContext.instance,
                        ShareStrategyManager.getValidShareKey(),
                        "false",
                        UserLoginManager.loginMessage,
                        null);
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        if (baseResponse.getData() != null) {
                            if (GlobalState.userInfo != null)
                                GlobalState.userInfo.setThisLoginIp(baseResponse.getData().getIp());
                            return baseResponse.getData();
                        } else {
                            return baseResponse.getDescription();
                        }
                    } else {
                        return baseResponse.getDescription();
                    }

                } else {
                    String error = "服务器罢工，休息一下，喝杯茶吧！";
                    return error;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Serializable>() {

            @Override
            public void accept(Serializable serializable) {
                if (serializable instanceof Organization) {
                    ipAddress.setText(((Organization) serializable).getIp());
                    if (((Organization) serializable).getOrganizationInfo() != null) {
                        organization = ((Organization) serializable).getOrganizationInfo();
                        libraryName.setText(((Organization) serializable).getOrganizationInfo().getTitle());
                    }
                }
                if (serializable instanceof String) {
                    ToastUtil.showShort((String) serializable);
                }
            }
        });
    }

    /**
     * Receives on the main thread the ToggleState events this screen posts, and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState toggleState) {

    }

}
