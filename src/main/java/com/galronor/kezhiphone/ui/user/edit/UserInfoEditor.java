/*
 * Checks a user's edit to one profile field, writes it into the shared GlobalState.userInfo and
 * sends the whole object through UserLoginManager. updateField handles typed text chosen by a
 * string type, and updateOption handles picked values chosen by an int. Both first check the
 * activity, GlobalState.isInitialized and the current user, then take a Gson deep copy before
 * changing anything. The observer from createObserver closes the loading dialog and reports
 * through EditCallback and a toast. On an error, or on a non-empty reply that lacks 成功, it puts
 * the copy back into GlobalState.userInfo.
 */
package com.galronor.kezhiphone.ui.user.edit;

import android.app.Activity;
import android.widget.EditText;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.event.UserInfoUpdatedEvent;
import com.google.gson.Gson;

import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息编辑器
 * 负责处理用户个人信息的修改逻辑
 */
public class UserInfoEditor {
    /**
     * Held weakly so a pending request does not keep a finished activity alive. Both update
     * methods return early once get() yields null.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * May be null, and every observer path checks it before calling.
     */
    EditCallback callback;

    /**
     * 编辑结果回调接口
     */
    public interface EditCallback {
        void onEditSucceeded();
        void onEditFailed();
    }

    /**
     * Only the activity is wrapped weakly. The callback is held strongly, so whatever it
     * references lives as long as this editor.
     */
    public UserInfoEditor(EditCallback editCallback, Activity activity) {
        callback = editCallback;
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 创建网络请求的观察者
     * @param unchanged the user info as it was before the update edited it, put back on failure
     */
    private Observer<String> createObserver(String type, final UserInfo unchanged) {
        // Each call builds a fresh observer with its own disposable and its own snapshot. An edit
        // therefore restores the copy taken when that edit started.
        return new Observer<String>() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so each terminal method can dispose the subscription itself.
                disposable = d;
            }

            @Override
            public void onNext(String message) {
                // The subscription is disposed and the dialog closed before the message is
                // examined. A message that StringUtils.isEmpty accepts ends here with no callback,
                // no toast, and GlobalState.userInfo left as edited.
                cancelDisposable();
                LoadingDialogUtils.cancel();
                if (!StringUtils.isEmpty(message)) {
                    // Success is recognised only by the reply text containing 成功. Any other
                    // non-empty text counts as failure and rolls back the local edit, but is still
                    // shown.
                    if (message.contains("成功")) {
                        if (callback != null) {
                            callback.onEditSucceeded();
                            // The update event is posted only inside the callback check, so with
                            // no callback set, other subscribers are not told of the change.
                            EventBus.getDefault().post(new UserInfoUpdatedEvent());
                        }
                    } else {
                        // This swaps the shared reference to the deep copy rather than reverting
                        // fields. Code already holding the edited object keeps seeing the edited
                        // values.
                        GlobalState.userInfo = unchanged;
                        if (callback != null) {
                            callback.onEditFailed();
                        }
                    }
                    // Shown for both outcomes, so the user sees the server's own wording.
                    ToastUtil.showShort(message); // 显示返回的消息
                }
            }


            @Override
            public void onError(Throwable e) {
                cancelDisposable();
                // An error rolls back the same way as a failed reply, but a fixed toast is shown
                // instead of any server text.
                GlobalState.userInfo = unchanged;
                // 回调处理
                if (callback != null) {
                    callback.onEditFailed();
                }
                ToastUtil.showShortToast(activityRef.get(), "服务器罢工，休息一下，喝杯茶吧！");
                // 取消加载动画
                LoadingDialogUtils.cancel();
            }

            @Override
            public void onComplete() {
                // Also closes the dialog when the stream ends without emitting a message.
                cancelDisposable();
                LoadingDialogUtils.cancel();
            }

            private void cancelDisposable() {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        };
    }

    /**
     * 更新用户基本信息字段
     * @param editText 输入框
     * @param type 字段类型
     */
    public void updateField(EditText editText, String type) {
        // 检查activity上下文是否可用
        if (activityRef.get() == null) {
            // Without an activity there is no context for toasts or the keyboard, so the edit is
            // dropped with no feedback.
            return;
        }
        // 检查网络状态
        if (!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            return;
        }
        // Surrounding spaces are dropped, so "  abc " is checked and stored as "abc", and an entry
        // of only spaces becomes empty and is rejected below.
        String field = editText.getText().toString().trim();
        // 关闭软键盘
        KeyboardUtil.closeKeyboard(editText, activityRef.get());


        // The keyboard was closed just above, so it stays closed even when the entry is rejected
        // here.
        if (StringUtils.isEmpty(field)) {
            ToastUtil.showShortToast(activityRef.get(), "请输入信息");
            return;
        }

        // This shared object is edited in place before the request is sent; the observer puts the
        // copy taken here back when the request fails.
        UserInfo userInfo = GlobalState.userInfo;
        // Without a loaded user object there is nothing to edit, and no request is sent.
        if (userInfo == null) {
            ToastUtil.showShort("异常错误");
            return;
        }
        // The JSON round trip gives an independent object that does not follow the in-place edits
        // below. It is only handed to the observer for rollback, so cases that return early
        // discard it.
        UserInfo unchanged = new Gson().fromJson(new Gson().toJson(userInfo), UserInfo.class);
        // 根据字段类型更新相应信息
        switch (type) {
            case "机构":
                LoadingDialogUtils.showDetailLoading();
                // Joining goes through its own request with the raw text and never edits the local
                // object. A rollback here therefore swaps in an equal copy.
                UserLoginManager.joinOrganization(field, createObserver(type, unchanged));
                return;

            case "11":
                // Each text case follows the same order: range check, then comparison with the
                // stored value, then set. An equal value returns before the dialog or request, so
                // a no-op is never sent.
                if (!field.equals(userInfo.getDepartmentName())) {
                    userInfo.setDepartmentName(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "院/系名称没有修改，无需提交");
                    return;
                }
                break;

            case "13":
                // A value whose length is 11 fails the first test and returns without touching
                // userInfo.
                if (StringUtils.length(field) > 10 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "只能1-10的字符");
                    return;
                }
                if (!field.equals(userInfo.getEducation())) {
                    userInfo.setEducation(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "学历没有修改，无需提交");
                    return;
                }
                break;

            case "14":
                if (StringUtils.length(field) > 20 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "只能1-20的字符");
                    return;
                }
                if (!field.equals(userInfo.getSocialStatusNumber())) {
                    userInfo.setSocialStatusNumber(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "学号没有修改，无需提交");
                    return;
                }
                break;

            case "16":
                if (StringUtils.length(field) > 20 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "只能1-20的字符");
                    return;
                }
                // This writes the same social status number as case "14", so either entry replaces
                // what the other stored.
                if (!field.equals(userInfo.getSocialStatusNumber())) {
                    userInfo.setSocialStatusNumber(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "工号没有修改，无需提交");
                    return;
                }
                break;

            case "17":
                if (StringUtils.length(field) > 20 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "只能1-20的字符");
                    return;
                }
                if (!field.equals(userInfo.getUserClass())) {
                    userInfo.setUserClass(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "工号没有修改，无需提交");
                    return;
                }
                break;

            case "18":
                if (StringUtils.length(field) > 10 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "姓名只能1-10的字符");
                    return;
                }
                if (!field.equals(userInfo.getRealName())) {
                    userInfo.setRealName(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "工号没有修改，无需提交");
                    return;
                }
                break;

            case "年龄":
                // Three checks run in turn. The length test rejects "1000" before parsing, valueOf
                // rejects "2a", and the range test rejects 17 or 101. "-5" passes the first two
                // and fails the third.
                if (field.length() > 3) {
                    ToastUtil.showShortToast(activityRef.get(), "年龄只能18-100的字符");
                    return;
                }

                Integer age;
                try {
                    age = Integer.valueOf(field);
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(activityRef.get(), "年龄只能18-100的字符");
                    return;
                }

                if (age > 100 || age < 18) {
                    ToastUtil.showShortToast(activityRef.get(), "年龄只能18-100的字符");
                    return;
                }
                if (userInfo.getAge() != age.intValue()) {
                    userInfo.setAge(age);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "年龄没有修改，无需提交");
                    return;
                }

                break;
            case "昵称":
                // Nickname text is written through setRealName, the same field that case "18"
                // edits.
                if (StringUtils.length(field) > 10 || StringUtils.length(field) < 1) {
                    ToastUtil.showShortToast(activityRef.get(), "昵称只能1-10的字符");
                    return;
                }
                // Here the stored name is the receiver of equals, so a null real name throws
                // instead of counting as changed.
                if (!userInfo.getRealName().equals(field)) {
                    userInfo.setRealName(field);
                } else {
                    ToastUtil.showShortToast(activityRef.get(), "昵称没有修改，无需提交");
                    return;
                }
                break;
            // An unknown type string does nothing: no dialog, no request, and GlobalState is left
            // as it was.
            default:
                return;
        }
        // Reached only after a case has changed userInfo. The full object is sent, not just one
        // field, and the dialog shown here is closed by the observer.
        LoadingDialogUtils.showDetailLoading();
        UserLoginManager.updateUserInfoAsync(userInfo, createObserver(type, unchanged));
    }

    /**
     * 更新用户选择类信息（如性别、身份等）
     * @param option 选择的选项
     * @param optionTitle 选项类型
     */
    public void updateOption(String option, int optionTitle) {
        // 检查activity上下文
        if (activityRef.get() == null) {
            return;
        }
        // 检查网络状态
        if (!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            return;
        }
        // 验证输入
        if (StringUtils.isEmpty(option)) {
            ToastUtil.showShortToast(activityRef.get(), "请选择信息");
            return;
        }
        UserInfo userInfo = GlobalState.userInfo;
        if (userInfo == null) {
            ToastUtil.showShort("异常错误");
            return;
        }
        // The same rollback copy as in updateField, taken before the switch chooses a field.
        UserInfo unchanged = new Gson().fromJson(new Gson().toJson(userInfo), UserInfo.class);
        // Codes 16 and 14 both write the social status number, the same pairing as the text cases
        // "16" and "14" in updateField.
        switch (optionTitle) {
            // 性别选择
            case 3:
                if (option.equals(userInfo.getSex())) {
                    ToastUtil.showShortToast(activityRef.get(), "性别没有修改，无需提交");
                    return;
                } else {
                    userInfo.setSex(option);
                }
                break;
            // 身份选择
            case 10:
                if (option.equals(userInfo.getSocialStatus())) {
                    ToastUtil.showShortToast(activityRef.get(), "身份没有修改，无需提交");
                    return;
                } else {
                    userInfo.setSocialStatus(option);
                }
                break;
            // 工号
            case 16:
                if (option.equals(userInfo.getSocialStatusNumber())) {
                    ToastUtil.showShortToast(activityRef.get(), "工号没有修改，无需提交");
                    return;
                } else {
                    userInfo.setSocialStatusNumber(option);
                }
                break;
            // 出生日期选择
            case 0:
                // The placeholder prompt means nothing was picked, so it is rejected like empty
                // input.
                if ("请选择出生日期".equals(option)) {
                    ToastUtil.showShortToast(activityRef.get(), "请选择信息");
                    return;
                }
                // The test is contains, not equals. A stored birthday that holds extra text around
                // the chosen value still counts as unchanged and is not resent.
                if (!StringUtils.isEmpty(userInfo.getBirthday())
                        && userInfo.getBirthday().contains(option)) {
                    ToastUtil.showShortToast(activityRef.get(), "出生日期没有修改，无需提交");
                    return;
                } else {
                    userInfo.setBirthday(option);
                }
                break;
            // 入学时间选择
            case 12:
                if ("请选择入学时间".equals(option)) {
                    ToastUtil.showShortToast(activityRef.get(), "请选择信息");
                    return;
                }
                if (!StringUtils.isEmpty(userInfo.getSchoolYear())
                        && userInfo.getSchoolYear().contains(option)) {
                    ToastUtil.showShortToast(activityRef.get(), "入学时间没有修改，无需提交");
                    return;
                } else {
                    // The stored value is cut by substringEndIndex with 7 rather than kept as the
                    // raw option, while the unchanged test above uses the whole option.
                    userInfo.setSchoolYear(StringUtils.substringEndIndex(option, 7));
                }
                break;
            // 学号
            case 14:
                if (option.equals(userInfo.getSocialStatusNumber())) {
                    ToastUtil.showShortToast(activityRef.get(), "学号没有修改，无需提交");
                    return;
                } else {
                    userInfo.setSocialStatusNumber(option);
                }
                break;

            // 学历选择
            case 13:
                if (option.equals(userInfo.getEducation())) {
                    ToastUtil.showShortToast(activityRef.get(), "学历没有修改，无需提交");
                    return;
                } else {
                    userInfo.setEducation(option);
                }
                break;

            // 其他类型不修改字段，直接提交
            default:
                break;
        }
        LoadingDialogUtils.showDetailLoading();
        // The int is turned into a string only for createObserver's type argument. An unmatched
        // code still shows the dialog and sends userInfo as it already was.
        UserLoginManager.updateUserInfoAsync(userInfo, createObserver(optionTitle + "", unchanged));
    }
}
