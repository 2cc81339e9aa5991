/*
 * Looks up the user's organization from their network address and submits an identity request,
 * keeping the results in observable fields that the view binds to. lookupOrganization and submit
 * each run one network call on the IO scheduler and handle its result on the main thread. Each
 * worker returns a Serializable that is either the payload or a String message, and the handler
 * branches on its type. Call setIdentityType, setRealName and optionally setOrganization before
 * submit, because submitIdentification reads those fields when it runs. A successful submit posts
 * ToggleState(true), triggers auto-login and closes the activity.
 */
package com.galronor.kezhiphone.ui.user.identification;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.model.ToggleState;

import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.UserOrganization;

import org.greenrobot.eventbus.EventBus;

public class IdentificationViewModel {
    private final ObservableField<String> organizationTitle = new ObservableField<>("");
    private final ObservableField<String> ipAddress = new ObservableField<>("");
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Held weakly so a pending request doesn't keep the activity from being collected; every use
     * calls get() again because it may have turned null.
     */
    private WeakReference<IdentificationActivity2> activityRef;
    /**
     * Set by a lookup result or by setOrganization; submitIdentification sends its id, or 0 while
     * it is still null.
     */
    public Organization selectedOrganization;
    private int identityType;
    private String realName;
    /**
     * Item list from the last lookup that returned entries; it stays null until then, and an empty
     * reply never replaces it.
     */
    private ArrayList<Organization> organizations;

    public IdentificationViewModel(IdentificationActivity2 activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    /**
     * Runs on the IO thread. It returns the first organization when the list has items, the server
     * description when the call succeeded without items or failed, and a fixed network message
     * when no response came back.
     */
    private Serializable fetchOrganizationsByIp(Integer integer) {
        BaseResponse<DataList<Organization>> response = Organization.listByIp(AppContext.instance, null);
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getData() != null && response.getData().getItemList() != null) {
                    // The IP is stored before the emptiness check, so it is shown even when no
                    // organization matched.
                    this.ipAddress.set(response.getData().getIP());
                    /**
                     * 获取org数据
                     */
                    ArrayList<Organization> organizationArrayList = response.getData().getItemList();
                    if (!organizationArrayList.isEmpty()) {
                        this.organizations = organizationArrayList;
                        // The first entry becomes the default selection in handleLookupResult.
                        return organizationArrayList.get(0);
                    }
                }
                return response.getDescription();
            } else {
                return response.getDescription();
            }
        } else {
            return "当前网络不稳定，请稍后再试！";
        }
    }

    /**
     * Runs on the main thread. An Organization fills the selection and title, a String is shown as
     * a toast, and any other value is ignored.
     */
    private void handleLookupResult(Serializable data) {
        if (data instanceof Organization) {
            Organization organization = (Organization) data;
            this.selectedOrganization = organization;
            this.organizationTitle.set(organization.getTitle());
        } else if (data instanceof String) {
            ToastUtil.showShort((CharSequence) data);
        }
    }

    public int getIdentityType() {
        return this.identityType;
    }

    public ObservableField<String> getIpAddress() {
        return ipAddress;
    }

    public ArrayList<Organization> getOrganizations() {
        return organizations;
    }

    public ObservableField<String> getOrganizationTitle() {
        return organizationTitle;
    }

    @SuppressLint("CheckResult")
    public void lookupOrganization() {
        Observable.just(0).map(
                integer -> fetchOrganizationsByIp(integer)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(obj -> handleLookupResult(obj),
                        throwable -> ToastUtil.showShort("当前网络不稳定，请稍后再试！"));
    }

    /**
     * Returns Boolean true on success and a String to show otherwise, so onSubmitResult can tell
     * the outcomes apart by type.
     */
    private Serializable submitIdentification(Integer integer) {
        BaseResponse response = UserOrganization.create(AppContext.instance, this.identityType,
                this.selectedOrganization == null ? 0L : this.selectedOrganization.getId(), this.realName, UserLoginManager.loginMessage, null);
        if (response != null) {
            if (response.isSuccess()) {
                return true;
            } else {
                return response.getDescription();
            }
        } else {
            return "当前网络不稳定，请稍后再试！";
        }
    }

    @SuppressLint("CheckResult")
    public void submit() {
        // Set before the request starts. onSubmitResult clears it on both the result path and the
        // error path.
        this.loading.set(true);
        Observable.just(0).
                map(integer -> submitIdentification(integer)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(obj -> this.onSubmitResult(obj),
                        throwable -> this.onSubmitResult("当前网络不稳定，请稍后再试！"));
    }

    private void onSubmitResult(Serializable data) {
        // The submit button is re-enabled and loading is cleared first, whatever the outcome.
        if (this.activityRef.get() != null) this.activityRef.get().enableSubmit();
        this.loading.set(false);
        if (data instanceof Boolean) {
            ToastUtil.showShort("认证成功");
            // The event is posted on the default EventBus before auto-login, and the activity is
            // closed only if it is still alive and not already finishing.
            EventBus.getDefault().post(new ToggleState(true));
            UserLoginManager.autoLogin();
            if (activityRef != null && activityRef.get() != null &&
                    !activityRef.get().isFinishing())
                this.activityRef.get().finish();
        } else if (data instanceof String) {
            ToastUtil.showShort((CharSequence) data);
        }
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 选择一个组织机构
     */
    public void setOrganization(Organization org) {
        // Replaces any organization chosen by the IP lookup, and the title field updates the bound
        // view.
        this.selectedOrganization = org;
        this.organizationTitle.set(org.getTitle());
    }
}
