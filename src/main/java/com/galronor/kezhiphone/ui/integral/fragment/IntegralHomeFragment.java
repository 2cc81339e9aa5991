/*
 * Shows the points task screen. It inflates a data-bound layout, gives it a ReadingTaskPresenter,
 * and paints one status button per task type from the UserTask list passed to onTasksReceived.
 * Each button's current text also serves as its state. A click compares that text with the "not
 * done" and "in progress" strings, then either opens the screen that completes the task or asks
 * the presenter to create the task by its numeric type. The binding and presenter fields are set
 * in onCreateView and read by later callbacks, which is why clicks are wired in onViewCreated and
 * refreshed in onResume.
 */
package com.galronor.kezhiphone.ui.integral.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.binding.IntegralBaseBinding;
import com.galronor.kezhiphone.ui.MainActivity;
import com.galronor.kezhiphone.ui.integral.CheckedActivity;
import com.galronor.kezhiphone.ui.integral.IntegralRuleActivity;
import com.galronor.kezhiphone.ui.integral.viewmodel.ReadingTaskPresenter;
import com.galronor.kezhiphone.ui.integral.placeholder.IntegralPlaceholder;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.UserInfoSetActivity;
import com.galronor.kezhiphone.ui.user.model.ToggleState;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.History;
import galronor.netsdk.model.UserTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分首页fragment
 */
public class IntegralHomeFragment extends BaseFragment {

    /**
     * Holds the inflated layout's views. It is null until onCreateView runs, and every click
     * handler and updateTaskViews dereference it.
     */
    private IntegralBaseBinding binding;
    /**
     * A fresh Bundle is assigned before each activity launch, so extras from an earlier launch
     * never carry into the next one.
     */
    private Bundle bundle;
    /**
     * Created once per view in onCreateView. The null checks in refreshPresenter and startTask
     * cover calls made before that point.
     */
    private ReadingTaskPresenter presenter;

    private void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // 认证
        getFilterClickEvent(binding.identificationTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // The button's text decides the action. When it shows the done string, neither
                // branch matches, so tapping a finished task does nothing. Type 1 is the
                // identification task's code for createTask.
                if (getString(R.string.task_un_do).equals(binding.identificationTaskView.getText())) {
                    // The task is not done yet, so the identification screen opens. On return,
                    // onResume refreshes the presenter so the status can be repainted.
                    IdentificationActivity2.start(IntegralHomeFragment.this.getCurrentActivity());
                } else if (getString(R.string.task_ing).equals(binding.identificationTaskView.getText())) {
                    startTask(binding.identificationTaskView, 1);
                }
            }
        });

        // 完善信息
        getFilterClickEvent(binding.userInfoTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Same text-driven pattern as identification, but it opens the user info screen;
                // the in-progress branch creates type 2.
                if (getString(R.string.task_un_do).equals(binding.userInfoTaskView.getText())) {
                    UserInfoSetActivity.start(getCurrentActivity());
                } else if (getString(R.string.task_ing).equals(binding.userInfoTaskView.getText())) {
                    startTask(binding.userInfoTaskView, 2);
                }
            }
        });

        // 每日签到
        getFilterClickEvent(binding.checkInTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Check-in does not open a screen first. When not done, it sends the check-in
                // request directly through checkIn; when in progress, it creates type 6.
                if (getString(R.string.task_un_do).equals(binding.checkInTaskView.getText())) {
                    checkIn();
                } else if (getString(R.string.task_ing).equals(binding.checkInTaskView.getText())) {
                    startTask(binding.checkInTaskView, 6);
                }
            }
        });

        // 阅读打卡
        getFilterClickEvent(binding.readPlanTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (getString(R.string.task_un_do).equals(binding.readPlanTaskView.getText())) {
                    // Posts an IntegralPlaceholder event on the default EventBus, then starts
                    // MainActivity. The reading duration and reading heat buttons do the same when
                    // not done.
                    EventBus.getDefault().post(new IntegralPlaceholder());
                    ActivityUtils.start(getActivity(), MainActivity.class);
                } else if (getString(R.string.task_ing).equals(binding.readPlanTaskView.getText())) {
                    startTask(binding.readPlanTaskView, 3);
                }
            }
        });

        // 阅读时长
        getFilterClickEvent(binding.readDurationTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Reading duration follows the reading plan pattern; the in-progress branch
                // creates type 4.
                if (getString(R.string.task_un_do).equals(binding.readDurationTaskView.getText())) {
                    EventBus.getDefault().post(new IntegralPlaceholder());
                    ActivityUtils.start(getActivity(), MainActivity.class);
                } else if (getString(R.string.task_ing).equals(binding.readDurationTaskView.getText())) {
                    startTask(binding.readDurationTaskView, 4);
                }
            }
        });

        // 阅读热度
        getFilterClickEvent(binding.readHotTaskView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // Reading heat follows the reading plan pattern; the in-progress branch creates
                // type 5.
                if (getString(R.string.task_un_do).equals(binding.readHotTaskView.getText())) {
                    EventBus.getDefault().post(new IntegralPlaceholder());
                    ActivityUtils.start(getActivity(), MainActivity.class);
                } else if (getString(R.string.task_ing).equals(binding.readHotTaskView.getText())) {
                    startTask(binding.readHotTaskView, 5);
                }
            }
        });

        // 积分规则点击事件
        getFilterClickEvent(binding.integralRuleView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                bundle = new Bundle();
                // IntegralRuleActivity receives IntegralRuleActivity.actionRule under the "action"
                // key, the same key checkIn uses for CheckedActivity.
                bundle.putInt("action", IntegralRuleActivity.actionRule);
                ActivityUtils.start(getActivity(), IntegralRuleActivity.class, bundle);
            }
        });
    }

    /**
     * 设置完成状态样式
     */
    private void setCompletedStyle(TextView ctv) {
        // Done style is the task_done text, white text color and the green background. It is
        // applied for state 2 in updateTaskViews and right after a successful createTask in
        // startTask.
        ctv.setText(R.string.task_done);
        ctv.setTextColor(getResources().getColor(R.color.white));
        ctv.setBackgroundResource(R.drawable.task_bg_green_js);
    }

    /**
     * update UI
     */
    private void updateTaskViews(ArrayList<UserTask> userTasks) {
        // A null list returns before any view changes. An empty list falls through the loop and
        // also changes nothing.
        if (null == userTasks) return;

        // Each entry maps by its type code (1 to 7) to one button. A later entry with the same
        // type overwrites an earlier one, and any other type code is skipped.
        for (int i = 0; i < userTasks.size(); i++) {
            UserTask userTask = userTasks.get(i);
            if (userTask.getTaskType() == 1) { // 认证 任务
                // Only states 0, 1 and 2 have cases. Any other value leaves the button as it was.
                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.identificationTaskView.setText(R.string.task_ing);
                        binding.identificationTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.identificationTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.identificationTaskView);
                        break;
                    case 0:
                        binding.identificationTaskView.setText(R.string.task_un_do);
                        binding.identificationTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 2) { // 完善信息 任务
                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.userInfoTaskView.setText(R.string.task_ing);
                        binding.userInfoTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.userInfoTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.userInfoTaskView);
                        break;
                    case 0:
                        binding.userInfoTaskView.setText(R.string.task_un_do);
                        binding.userInfoTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 3) { // 阅读打卡 任务
                double progressHot = userTask.getProgress();
                // The percentage is truncated, not rounded: progress 0.456 gives (int) 45.6 = 45,
                // shown as "45%".
                binding.readPlanProgressText.setText((int) (progressHot * 100) + "%");
                // The bar width is the background's width at this moment times progress. For
                // example, a 300 px background at 0.4 gives a 120 px bar, with height matching the
                // parent.
                int totalWidth = binding.readPlanProgressBg.getWidth();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (totalWidth * progressHot), /* 这里传递进度宽度*/
                        ViewGroup.LayoutParams.MATCH_PARENT);
                binding.readPlanProgressBar.setLayoutParams(params);

                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.readPlanTaskView.setText(R.string.task_ing);
                        binding.readPlanTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.readPlanTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.readPlanTaskView);
                        break;
                    case 0:
                        binding.readPlanTaskView.setText(R.string.task_un_do);
                        binding.readPlanTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 4) { // 阅读时长 任务
                double progressHot = userTask.getProgress();
                // Same truncated percentage and scaled-width bar as the reading plan task, using
                // the duration views.
                binding.readDurationProgressText.setText((int) (progressHot * 100) + "%");
                int totalWidth = binding.readDurationProgressBg.getWidth(); // 获取背景的总宽度
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (totalWidth * progressHot), /* 这里传递进度宽度*/
                        ViewGroup.LayoutParams.MATCH_PARENT);
                binding.readDurationProgressBar.setLayoutParams(params);

                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.readDurationTaskView.setText(R.string.task_ing);
                        binding.readDurationTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.readDurationTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.readDurationTaskView);
                        break;
                    case 0:
                        binding.readDurationTaskView.setText(R.string.task_un_do);
                        binding.readDurationTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 5) { // 阅读热度 任务
                double progressHot = userTask.getProgress();
                // Same truncated percentage and scaled-width bar, using the reading heat views.
                binding.readHotProgressText.setText((int) (progressHot * 100) + "%");
                int totalWidth = binding.readHotProgressBg.getWidth();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (totalWidth * progressHot), /* 这里传递进度宽度*/
                        ViewGroup.LayoutParams.MATCH_PARENT);
                binding.readHotProgressBar.setLayoutParams(params);

                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.readHotTaskView.setText(R.string.task_ing);
                        binding.readHotTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.readHotTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.readHotTaskView);
                        break;
                    case 0:
                        binding.readHotTaskView.setText(R.string.task_un_do);
                        binding.readHotTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 6) { // 每日签到 任务
                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.checkInTaskView.setText(R.string.task_ing);
                        binding.checkInTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.checkInTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.checkInTaskView);
                        break;
                    case 0:
                        binding.checkInTaskView.setText(R.string.task_un_do);
                        binding.checkInTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            } else if (userTask.getTaskType() == 7) {// 积分兑换 任务
                switch (userTask.getState()) { // 1进行中 2完成
                    case 1:
                        binding.exchangeTaskView.setText(R.string.task_ing);
                        binding.exchangeTaskView.setTextColor(getResources().getColor(R.color.white));
                        binding.exchangeTaskView.setBackgroundResource(R.drawable.task_bg_orange_js);
                        break;
                    case 2:
                        setCompletedStyle(binding.exchangeTaskView);
                        break;
                    case 0:
                        binding.exchangeTaskView.setText(R.string.task_un_do);
                        binding.exchangeTaskView.setBackgroundResource(R.drawable.task_bg_white_js);
                        break;
                }
            }
        }
    }

    /**
     * 签到
     */
    private void checkIn() {
        // doInBackground returns the check-in response, and onPostExecute turns it into navigation
        // or a toast.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                return History.create(this, 0L, "", 0, "", 17, 0L, 0.0, "", "", "", 0L, 0.0, 0.0, null);
            }

            @Override
            public void onPostExecute(BaseResponse response) {
                // Three outcomes: success opens the check-in result screen, a failed response
                // toasts its own description, and a null response toasts a fixed message.
                if (response != null) {
                    if (response.isSuccess()) {
                        bundle = new Bundle();
                        // CheckedActivity receives CheckedActivity.actionSignIn under "action".
                        bundle.putInt("action", CheckedActivity.actionSignIn);
                        ActivityUtils.start(getActivity(), CheckedActivity.class, bundle);
                        // getCurrentActivity can be null once the fragment is detached. The host
                        // is finished only after CheckedActivity is started.
                        if (null != getCurrentActivity()) {
                            getCurrentActivity().finish();
                        }
                    } else {
                        ToastUtil.showShort(response.getDescription());
                    }
                } else {
                    // Fixed message shown when the background call returned no response at all.
                    ToastUtil.showShort("\u670d\u52a1\u5668\u7f62\u5de5\u4e86\uff0c\u559d\u676f\u8336\u4f11\u606f\u4e00\u4e0b\u5427\uff01");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy. EventBus rejects register for a
        // class without a @Subscribe method, which onEventMainThread supplies.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view. The
        // container is passed only for layout parameters.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_integraltask_layout, container, false);
        // The presenter gets this fragment and is bound into the layout, so layout expressions and
        // startTask share one instance.
        presenter = new ReadingTaskPresenter(this);
        binding.setPresenter(presenter);
        // Applies the presenter variable now rather than on the next frame, so the views are bound
        // before onViewCreated wires clicks.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for each ToggleState posted while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so statuses are reloaded after returning from the identification,
        // user info, main or rule screens.
        refreshPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set binding, which the listeners in bindClickListeners read.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
    }

    /**
     * An ArrayList repaints the task buttons, and a String is shown as a toast. Any other value,
     * including null, is ignored.
     */
    public void onTasksReceived(Serializable obj) {
        if (obj instanceof ArrayList) {
            try {
                // The cast is unchecked, so element types are only checked when updateTaskViews
                // reads them. An exception there is caught below, and buttons painted before it
                // keep their new state.
                updateTaskViews((ArrayList<UserTask>) obj);
            } catch (Exception e) {
                // 任务数据异常时忽略
            }
        } else if (obj instanceof String) {
            ToastUtil.showShort(obj.toString());
        }
    }

    /**
     * 设置任务点击事件响应
     */
    private void startTask(final TextView ctv, int task) {
        // Without a presenter the click has nowhere to go, so it returns with the button
        // unchanged.
        if (null == presenter) {
            return;
        }
        // An Integer result counts as success: statuses are reloaded through loadStatus and the
        // button is marked done immediately. A String result is an error message shown as a toast.
        presenter.createTask(task, new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                if (obj instanceof Integer) {
                    presenter.loadStatus();
                    setCompletedStyle(ctv);
                } else if (obj instanceof String) {
                    ToastUtil.showShort(obj.toString());
                }
            }
        });
    }
}
