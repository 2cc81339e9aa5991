/*
 * Lets the logged-in user pick a birth date or a school-entry month, then submits it through
 * UserInfoEditor. In onCreate the fragment reads its mode and posts message 1 to its handler,
 * which starts one background thread that builds a year, month and day tree and posts it back as
 * message 2, setting dataReady. The view shows the current value from GlobalState.userInfo.
 * Tapping the time text opens an AddressDialog picker, but only once the tree is ready. Submitting
 * sends the displayed text with code 0 or 12, and onEditSucceeded finishes the host activity,
 * first saving a recomputed age in birthday mode.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.edit.UserInfoEditor;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.pickview.AddressDialog;
import hc.library.common.view.pickview.Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

/**
 * 修改出生日期或入学时间
 */
public class ModifyTimeFragment extends LoadStatusFragment implements View.OnClickListener, UserInfoEditor.EditCallback {
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment; timeData and dataReady are therefore assigned on that thread, not
     * on the builder thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://1.开启线程，构建时间数据
                    // The null check keeps each fragment instance to one builder thread, even if
                    // message 1 is sent again.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                buildTimeData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2://2.时间数据构建完成
                    timeData = (List<Data>) msg.obj;
                    dataReady = true;
                    break;
            }
        }
    };
    private TextView submitView;
    private TextView optionalView;
    private TextView timeText;

    /**
     * Stays false until message 2 arrives; showTimePicker returns early while it is false.
     */
    private boolean dataReady;
    private List<Data> timeData;
    private Thread loadThread;
    /**
     * Only "0" (birth date) and "12" (school year) are acted on; with any other value, submit
     * clicks and the success handler do nothing for that mode.
     */
    private String mode;

    private UserInfoEditor presenter;
    private UserInfo userInfo;

    public ModifyTimeFragment() {
    }

    /**
     * optionalView is set only through this constructor; mode goes in the arguments, so a fragment
     * the system re-creates keeps it.
     */
    @SuppressLint("ValidFragment")
    public ModifyTimeFragment(String modifyTimeCode, TextView optionalView) {
        Bundle args = new Bundle();
        args.putString("mode", modifyTimeCode);
        setArguments(args);
        setOptionalView(optionalView);
    }

    private void initEvent() {
        handler.sendEmptyMessage(1);
    }

    private void initView(View view) {
        timeText = view.findViewById(R.id.tvTime);
        submitView = view.findViewById(R.id.tvNext);
        // Assumes GlobalState.userInfo is non-null here, because its getters are called right
        // after.
        userInfo = GlobalState.userInfo;
        if ("0".equals(mode)) {
            timeText.setText("请选择出生日期");
            if (!StringUtils.isEmpty(userInfo.getBirthday())) {
                // The stored birthday goes through endsWithContentReplaceAll with "00:00:00.000"
                // and an empty replacement, so a timestamp-style value displays without that time
                // part.
                timeText.setText(StringUtils.endsWithContentReplaceAll(userInfo.getBirthday(), "00:00:00.000", ""));
            }
        } else if ("12".equals(mode)) {
            timeText.setText("请选择入学时间");
            if (!StringUtils.isEmpty(userInfo.getSchoolYear())) {
                // With index 7, a value such as 2015-09-01 shows as 2015-09, the same year-month
                // form the picker default uses below.
                timeText.setText(StringUtils.substringEndIndex(userInfo.getSchoolYear(), 7));//根据日期字符串和索引值，返回日期字符串的年月
            }
        }
        timeText.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // When an optional view was supplied, it replaces tvNext as the submit control and its
        // clicks are routed into onClick.
        if (optionalView != null) {
            submitView.setVisibility(View.GONE);
            optionalView.setVisibility(View.VISIBLE);
            optionalView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTime) {
            showTimePicker();
        } else if (id == R.id.tvNext || id == R.id.tvSave) {
            if ("0".equals(mode)) {
                // The trimmed text is sent as is, so if nothing was picked it can still be the
                // placeholder prompt.
                presenter.updateOption(timeText.getText().toString().trim(), 0);//修改出生日期
            } else if ("12".equals(mode)) {
                presenter.updateOption(timeText.getText().toString().trim(), 12);//修改学校入学年月
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mode = getArguments().getString("mode");
        presenter = new UserInfoEditor(this, getActivity());
        // The tree is built before any view exists, so it is usually ready by the time the user
        // first taps the date.
        initEvent();//开启线程，构建时间数据
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        showSuccess();
    }

    @Override
    public void onEditSucceeded() {//上传个人信息成功的跟踪处理
        if ("0".equals(mode)) {
            // Age comes from the displayed text, which holds the date last accepted in the picker.
            int age = DateUtils.getAge(DateUtils.strToDate(timeText.getText().toString().trim()));
            LogUtils.info("ModiySchoolYearFragment", "setUserInfoSuccess: age:" + age);
            userInfo.setAge(age);
            UserLoginManager.saveUserInfo(userInfo);//保存用户信息
        }
        if (getActivity() != null) getActivity().finish();//销毁当前的Activity
    }

    /**
     * Produces a newest-first tree: each year holds its months in descending order, and each month
     * holds its days in descending order, all as zero-padded strings with matching numeric ids.
     */
    protected void buildTimeData() {
        List<Data> list = new ArrayList<Data>();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The loop covers 101 years, from the current year down to currentYear - 100 inclusive,
        // which matches the 0 to 100 age check in the picker.
        int minYear = currentYear - 100;

        for (int year = currentYear < minYear ? minYear : currentYear; year >= minYear; year--) {
            Data yearData = new Data();
            yearData.data = year + "";
            yearData.id = year;
            List<Data> monthArr = new ArrayList<Data>();
            // Only the current year is cut short: if the current month is March, that year gets
            // months 03, 02, 01, while every earlier year gets 12 down to 01.
            for (int month = (year == currentYear ? currentMonth : 12); month >= 1; month--) {
                Data monthData = new Data();
                monthData.data = (month < 10 ? "0" : "") + month;
                monthData.id = month;
                List<Data> dayList = new ArrayList<Data>();
                // 第0天即为该月的最后一天
                calendar.set(year, month, 0);
                int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
                // In the current month the list stops at today, so no future day can be picked.
                if (year == currentYear && month == currentMonth) {
                    maxDay = Math.min(maxDay, currentDay);
                }
                for (int day = maxDay; day >= 1; day--) {
                    Data dayData = new Data();
                    dayData.data = (day < 10 ? "0" : "") + day;
                    dayData.id = day;
                    dayList.add(dayData);
                }
                monthData.items = dayList;
                monthArr.add(monthData);
            }
            yearData.items = monthArr;
            list.add(yearData);
        }
        // Hands the finished list back to the handler's thread as message 2.
        handler.obtainMessage(2, list).sendToTarget();
    }

    public void setOptionalView(TextView optionalView) {//设置代替保存按钮显示的视图
        this.optionalView = optionalView;
    }

    /*
     * 构造时间选择框
     */
    public void showTimePicker() {
        // Taps before the tree is built are ignored silently.
        if (!dataReady) {
            return;
        }
        final AddressDialog dialog = new AddressDialog(getCurrentActivity(), 1);

        // Both modes receive the same tree; only the dialog type differs, 2 for birth date and 1
        // for school year.
        if ("0".equals(mode)) {
            dialog.setType(2);
        } else if ("12".equals(mode)) {
            dialog.setType(1);
        }

        dialog.setTimeData((ArrayList) timeData);
        // With no school year yet, the default is September. Calendar.MONTH is zero-based, so
        // below 9 means January through September and picks the previous year: in June (5) it
        // gives previous year -09, and in October (9) it gives the current year -09.
        if ("请选择入学时间".equals(timeText.getText().toString().trim())) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            if (currentMonth < 9) {
                dialog.getDateSelection((currentYear - 1) + "-09");
            } else {
                dialog.getDateSelection(currentYear + "-09");
            }
        } else {
            // In birthday mode with no stored value, this passes the placeholder prompt text.
            dialog.getDateSelection(timeText.getText().toString().trim());
        }
        dialog.intView();
        // The selection indexes come from the getDateSelection call above and are applied after
        // intView.
        dialog.setSelection(dialog.getMainSelection(), dialog.getSubSelection(), dialog.getChildSelection());
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.myClose();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = dialog.getData();
                if (StringUtils.isEmpty(date))
                    return;
                // A date whose age falls outside 0 to 100 shows a mode-specific toast and leaves
                // the dialog open.
                int age = DateUtils.getAge(DateUtils.strToDate(date));
                if (age < 0 || age > 100) {
                    if ("0".equals(mode)) {
                        ToastUtil.showShortToast(getActivity(), "出生日期选择错误，请重新选择");
                    } else if ("12".equals(mode)) {
                        ToastUtil.showShortToast(getActivity(), "入学时间选择错误，请重新选择");
                    }
                    return;
                }
                timeText.getText().toString().trim();

                // The accepted date becomes the submit value; it is only sent when submit is
                // tapped.
                timeText.setText(date);
                dialog.myClose();
            }
        });
        dialog.show();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.information_fragment;
    }

    @Override
    public void onEditFailed() {

    }
}
