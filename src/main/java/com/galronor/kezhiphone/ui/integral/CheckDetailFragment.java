/*
 * Shows a monthly check-in calendar and a set of task rows, each with a claim button, and turns
 * taps into reward claims or navigation. The layout and a TaskCenterPresenter are created in
 * onCreateView. The calendar grid is built off the main thread and later marked from check-in
 * history. onResume asks the presenter to reload. The public methods taking a Serializable accept
 * either a data payload, which updates the calendar, streak highlights and task buttons, or a
 * String, which is shown as a toast. Each task button's current label acts as its state: the click
 * handlers compare it against string resources to decide between navigating and claiming.
 */
package com.galronor.kezhiphone.ui.integral;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.NavigateToMainEvent;
import com.galronor.kezhiphone.binding.IntegralPageBindingBase;
import com.galronor.kezhiphone.ui.MainActivity;
import com.galronor.kezhiphone.ui.integral.adapter.CheckInAdapter;
import com.galronor.kezhiphone.ui.integral.dialog.TaskDialog;
import com.galronor.kezhiphone.ui.integral.viewmodel.TaskCenterPresenter;
import com.galronor.kezhiphone.ui.integral.model.CheckInItem;
import com.galronor.kezhiphone.ui.integral.placeholder.IntegralPlaceholder;
import com.galronor.kezhiphone.utils.DateUtils2;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.History;
import galronor.netsdk.model.UserTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckDetailFragment extends BaseFragment {

    /**
     * Created in onCreateView; every other method that touches views assumes that has already run.
     */
    private IntegralPageBindingBase binding;
    /**
     * Built in initViews; updateAdapter checks it for null because history may arrive before the
     * adapter exists.
     */
    private CheckInAdapter adapter;
    /**
     * Constructed with this fragment; claimReward and refreshTasks do nothing while it is null.
     */
    private TaskCenterPresenter presenter;

    /**
     * Created lazily on first need and reused on later calls, so its task id is reset before each
     * show.
     */
    private TaskDialog checkInDialog;

    /**
     * Rebuilt on every avatar tap, so extras never carry over from an earlier navigation.
     */
    private Bundle bundle;

    /**
     * Days in the current month, written by loadCheckDays's background task and read by
     * showContinuousDays as the full-month streak threshold; it stays 0 until that task runs.
     */
    int totalDays = 0;

    /**
     * Runs from onActivityCreated, after onCreateView has set binding; each handler reads the
     * button's text at tap time, so the labels written by updateTaskViews decide what a tap does.
     */
    private void bindClickListeners()
    {
        // The avatar tap opens the rules screen with the rule action passed in the bundle.
        getFilterClickEvent(binding.avatarImage).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                bundle = new Bundle();
                bundle.putInt("action", IntegralRuleActivity.actionRule);
                ActivityUtils.start(getActivity(), IntegralRuleActivity.class, bundle);
            }
        });

        getFilterClickEvent(binding.rewardText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ActivityUtils.start(getActivity(), IntegralActivity.class);
            }
        });

        // With the unchecked label the tap scrolls back to the top of the page, where the calendar
        // sits; with the checked label it claims task 6. Any other label, such as the finished
        // one, matches neither branch and the tap does nothing.
        getFilterClickEvent(binding.pointsValueText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (getString(R.string.check_in_button_without_checked).equals(binding.pointsValueText.getText())) {
                    binding.scrollView.scrollTo(0, 0);
                } else if (getString(R.string.check_in_button_checked).equals(binding.pointsValueText.getText())) {
                    claimReward(6);
                }
            }
        });

        // With the unchecked label this posts IntegralPlaceholder and opens MainActivity; with the
        // checked label it claims task 3.
        getFilterClickEvent(binding.levelText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (getString(R.string.check_in_button_without_checked).equals(binding.levelText.getText())) {
                    EventBus.getDefault().post(new IntegralPlaceholder());
                    ActivityUtils.start(getActivity(), MainActivity.class);
                } else if (getString(R.string.check_in_button_checked).equals(binding.levelText.getText())) {
                    claimReward(3);
                }
            }
        });

        // Same label-driven choice as levelText, but the claim uses task 4.
        getFilterClickEvent(binding.experienceText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (getString(R.string.check_in_button_without_checked).equals(binding.experienceText.getText())) {
                    EventBus.getDefault().post(new IntegralPlaceholder());
                    ActivityUtils.start(getActivity(), MainActivity.class);
                } else if (getString(R.string.check_in_button_checked).equals(binding.experienceText.getText())) {
                    claimReward(4);
                }
            }
        });
    }

    /**
     * Sets up the calendar grid and the user's badge; runs from onViewCreated, before
     * loadCheckDays fills the adapter in onActivityCreated.
     */
    private void initViews()
    {
        adapter = new CheckInAdapter(getContext());
        // Registered with an empty listener body, so taps on calendar cells trigger no action
        // here.
        adapter.setListener(new CheckInAdapter.CheckInListener() {});
        binding.recyclerView.setAdapter(adapter);
        // Seven columns give one row per week, matching the padding that loadCheckDays puts before
        // day 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Every cell gets a fixed 20-pixel gap above it; the other sides keep zero offset.
                outRect.top = 20;
            }
        });

        binding.signInHintText.setText(DateUtils2.getCurrentYearMonth());

        // A badge is chosen only when user info exists. An empty sex string gets touxiang2, and so
        // does a value equal to the literal below; any other value gets touxiang.
        if(GlobalState.userInfo!=null) {
            if(!StringUtils.isEmpty(GlobalState.userInfo.getSex()))
            {
                if("男".equals(GlobalState.userInfo.getSex())) {
                    binding.badgeImage.setImageResource(R.drawable.touxiang2);
                }
                else {
                    binding.badgeImage.setImageResource(R.drawable.touxiang);
                }
            }
            else {
                binding.badgeImage.setImageResource(R.drawable.touxiang2);
            }
            // When a face URL exists it replaces the default drawable, loaded with touxiang2 as
            // placeholder, cropped to a circle and faded in over 500 ms.
            if(getContext() != null && GlobalState.userInfo.getUserFace() != null)
            ImageUtils2.loadImage(getContext(), GlobalState.userInfo.getUserFace(),
                    R.drawable.touxiang2, binding.badgeImage,
                    null, new CropCircleTransformation(),
                    new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
        }
    }

    /**
     * Builds one CheckInItem per grid cell on a background thread and hands the list to the
     * adapter in onPostExecute, which runs on the main thread.
     */
    private void loadCheckDays()
    {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {
                // Writes the shared field, so showContinuousDays sees the month length only after
                // this line has run.
                totalDays = DateUtils2.getMaxDayOfMonth();
                ArrayList<CheckInItem> items = new ArrayList<>();
                int weekDay = DateUtils2.getFirstDayOfWeek();
                String today = DateUtils2.getCurrentDate();
                // leading empty cells pad the grid up to the first weekday of the month
                for (int i = 0; i < totalDays + weekDay - 1; i++) {
                    CheckInItem item = new CheckInItem();
                    // Cells before index weekDay - 1 stay blank. With weekDay 3 and a 30-day
                    // month, the loop makes 32 cells: indexes 0 and 1 are blank, index 2 holds day
                    // 1, and index 31 holds day 30.
                    if (i >= weekDay - 1) {
                        int day = i - weekDay + 2;
                        if (day <= totalDays) {
                            String dateOfDay = DateUtils2.getDateOfDay(day);
                            // Only the cell whose date string equals today's gets status 3; the
                            // other cells keep the status a new CheckInItem starts with.
                            if (today.equals(dateOfDay))
                            {
                                item.setStatus(3);
                            }
                            item.setDate(dateOfDay);
                            item.setTitle(day + "");
                        }
                        else
                        {
                            return items;
                        }
                    }
                    items.add(item);
                }
                return items;
            }

            @Override
            public void onPostExecute(Object o) {
                // The background task returns Object, so the result is type-checked before it is
                // cast to the item list.
                if (o instanceof ArrayList) {
                    adapter.setItems((ArrayList<CheckInItem>) o);
                }
            }
        });
    }

    /**
     * Leaves it to the adapter to flag the days found in the history list.
     */
    private void updateAdapter(ArrayList<History> histories)
    {
        if(adapter!=null){
            adapter.markChecked(histories);
        }
    }

    /**
     * Marks history days first, then resets all five streak layouts and selects those whose
     * threshold the streak meets. With 12 days and a 30-day month, footer, taskList and bottom are
     * selected, while extra and header are not.
     */
    private void showContinuousDays(DataList<History> dataList) {
        updateAdapter(dataList.getItemList());
        // parseInt throws on a missing or non-numeric value. The adapter has already been updated
        // by then, and onHistoryLoaded catches the exception, so the layouts keep their earlier
        // selection.
        int days = Integer.parseInt(dataList.getContinuousDays());
        // Clearing every layout first lets a shorter streak from a new load drop highlights set by
        // an earlier one.
        binding.headerLayout.setSelected(false);
        binding.extraLayout.setSelected(false);
        binding.bottomLayout.setSelected(false);
        binding.taskListLayout.setSelected(false);
        binding.footerLayout.setSelected(false);

        if (days >= 3) {
            binding.footerLayout.setSelected(true);
        }
        if (days >= 7) {
            binding.taskListLayout.setSelected(true);
        }
        if (days >= 10) {
            binding.bottomLayout.setSelected(true);
        }
        if (days >= 20) {
            binding.extraLayout.setSelected(true);
        }
        if (days >= totalDays) {
            binding.headerLayout.setSelected(true);
        }
    }

    /**
     * Only task types 6, 3 and 4 change any view; other types and unknown states are skipped.
     * State 0 resets the background without touching the text color.
     */
    private void updateTaskViews(ArrayList<UserTask> taskList)
    {
        if(taskList != null) {
            for(int i=0; i<taskList.size(); i++) {
                UserTask task = taskList.get(i);
                if(task.getTaskType() == 6) {
                    switch (task.getState()) {
                        case 0:
                            binding.pointsValueText.setText(R.string.check_in_button_without_checked);
                            binding.pointsValueText.setBackgroundResource(R.drawable.bg_no_check);
                            break;
                        case 1:
                            binding.pointsValueText.setText(R.string.check_in_button_checked);
                            binding.pointsValueText.setTextColor(getResources().getColor(R.color.white));
                            binding.pointsValueText.setBackgroundResource(R.drawable.alpha_strokes_blue_bg);
                            break;
                        case 2:
                            binding.pointsValueText.setText(R.string.check_in_button_finished);
                            binding.pointsValueText.setTextColor(getResources().getColor(R.color.white));
                            binding.pointsValueText.setBackgroundResource(R.drawable.re_alpha_blue_round_bg);
                            break;
                    }
                } else if(task.getTaskType() == 3) {
                    // Progress is read as a fraction. At 0.4 the label shows 40%, and in a
                    // 500-pixel taskLayout the fill image becomes 200 pixels wide. getWidth is 0
                    // before the first layout pass, so the fill is then 0 wide.
                    double progress = task.getProgress();
                    binding.descriptionText.setText((int)(progress*100) +"%");
                    int width = binding.taskLayout.getWidth();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(progress*width), RelativeLayout.LayoutParams.MATCH_PARENT);
                    binding.giftImage.setLayoutParams(layoutParams);
                    switch (task.getState()) {
                        case 0:
                            binding.levelText.setText(R.string.check_in_button_without_checked);
                            binding.levelText.setBackgroundResource(R.drawable.bg_no_check);
                            break;
                        case 1:
                            binding.levelText.setText(R.string.check_in_button_checked);
                            binding.levelText.setTextColor(getResources().getColor(R.color.white));
                            binding.levelText.setBackgroundResource(R.drawable.alpha_strokes_blue_bg);
                            break;
                        case 2:
                            binding.levelText.setText(R.string.check_in_button_finished);
                            binding.levelText.setTextColor(getResources().getColor(R.color.white));
                            binding.levelText.setBackgroundResource(R.drawable.re_alpha_blue_round_bg);
                            break;
                    }
                } else if(task.getTaskType() == 4) {
                    // Same progress handling as type 3, but it measures rewardLayout and resizes
                    // arrowImage.
                    double progress = task.getProgress();
                    binding.titleText.setText((int)(progress*100) +"%");
                    int width = binding.rewardLayout.getWidth();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(progress*width), RelativeLayout.LayoutParams.MATCH_PARENT);
                    binding.arrowImage.setLayoutParams(layoutParams);
                    switch (task.getState()) {
                        case 0:
                            binding.experienceText.setText(R.string.check_in_button_without_checked);
                            binding.experienceText.setBackgroundResource(R.drawable.bg_no_check);
                            break;
                        case 1:
                            binding.experienceText.setText(R.string.check_in_button_checked);
                            binding.experienceText.setTextColor(getResources().getColor(R.color.white));
                            binding.experienceText.setBackgroundResource(R.drawable.alpha_strokes_blue_bg);
                            break;
                        case 2:
                            binding.experienceText.setText(R.string.check_in_button_finished);
                            binding.experienceText.setTextColor(getResources().getColor(R.color.white));
                            binding.experienceText.setBackgroundResource(R.drawable.re_alpha_blue_round_bg);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Shows the check-in dialog only when user info exists and the user has not checked in yet.
     */
    private void showCheckInDialog()
    {
        if(GlobalState.userInfo != null) {
            if (GlobalState.userInfo.getIsCheckIn()) {
                return;
            }
            if (checkInDialog == null) {
                checkInDialog = new TaskDialog(getContext(), R.style.dialog_demo);
            }
            checkInDialog.setTaskId(6);
            checkInDialog.show();
        }
    }

    /**
     * Passes the task id to the presenter. An Integer result reloads everything so the button
     * labels update, and a String result is shown as a toast.
     */
    private void claimReward(int taskId) {
        if(presenter != null) {
            presenter.createTask(taskId, new Consumer() {
                @Override
                public void accept(Object o) {
                    if (o instanceof Integer) {
                        refreshTasks();
                    } else if (o instanceof String) {
                        ToastUtil.showShort((CharSequence) o);
                    }
                }
            });
        }
    }

    private void refreshTasks() {
        if(presenter != null) {
            presenter.loadAll();
        }
    }

    /**
     * Only String payloads are shown; any other Serializable is ignored.
     */
    public void showMessage(Serializable message) {
        if(message instanceof String) {
            ToastUtil.showShort((CharSequence) message);
        }
    }

    /**
     * Any exception while applying history, such as a failed streak parse, is swallowed, leaving
     * the calendar and highlights partly updated.
     */
    public void onHistoryLoaded(Serializable message) {
        if(message instanceof DataList) {
            try {
                showContinuousDays((DataList) message);
            }
            catch (Exception e) {
                // malformed history data is ignored
            }
        }
        else if(message instanceof String) {
            ToastUtil.showShort((CharSequence) message);
        }
    }

    /**
     * The list is cast unchecked, so elements that are not UserTask fail inside updateTaskViews,
     * and that failure is swallowed here.
     */
    public void onTaskListLoaded(Serializable message) {
        if(message instanceof ArrayList) {
            try {
                updateTaskViews((ArrayList) message);
            }
            catch (Exception e) {
                // malformed task data is ignored
            }
        }
        else if(message instanceof String) {
            ToastUtil.showShort((CharSequence) message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NavigateToMainEvent event) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls run after onCreateView, so binding and the adapter built in onViewCreated
        // already exist.
        bindClickListeners();
        loadCheckDays();

        Log.e("CheckDetailFragment", "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The lifecycle callbacks below log each stage at error level under one tag, so the order
        // of calls can be traced.
        Log.e("CheckDetailFragment", "onAttach----activity");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("CheckDetailFragment", "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription lasts for the fragment instance
        // rather than for its view.
        EventBus.getDefault().register(this);
        Log.e("CheckDetailFragment", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_detail, container, false);
        // The presenter is rebuilt each time the view is created and is exposed to the layout as
        // its data variable.
        presenter = new TaskCenterPresenter(this);
        binding.setData(presenter);
        // Applies the binding now instead of on the next frame, so the views reflect the presenter
        // before the view is returned.
        binding.executePendingBindings();
        Log.e("CheckDetailFragment", "onCreateView");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        Log.e("CheckDetailFragment", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CheckDetailFragment", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("CheckDetailFragment", "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("CheckDetailFragment", "onHiddenChanged  hidden:  :" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("CheckDetailFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so claims made on other screens are reflected when the user
        // returns.
        refreshTasks();

        Log.e("CheckDetailFragment", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("CheckDetailFragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("CheckDetailFragment", "onStop");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("CheckDetailFragment", "onViewCreated");

        // Runs before initViews; the dialog depends only on user info, not on the calendar views.
        showCheckInDialog();
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("CheckDetailFragment", "setUserVisibleHint  isVisibleToUser  :" + isVisibleToUser );
    }

}
