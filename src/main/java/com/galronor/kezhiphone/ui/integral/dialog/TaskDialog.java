/*
 * Shows a task reward dialog that fetches the score and experience for one task id and fills them
 * in. The id must be set with setTaskId before the dialog is first shown or created, because
 * onCreate inflates the layout, wires the views and starts the load. The fetch runs on an io
 * thread, and its result, a UserTask or a message string, is handled on the main thread. Both
 * buttons simply dismiss.
 */
package com.galronor.kezhiphone.ui.integral.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.UserTask;

public class TaskDialog extends Dialog implements View.OnClickListener {

  private int taskId;
  private TextView confirmButton;
  private ImageView closeButton;
  private TextView scoreView;
  private TextView expView;

  public TaskDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  private void loadTask() {

    // Observable.just captures taskId at this moment, so a later setTaskId does not change the
    // current request. A UserTask fills the two values, a string is toasted, and any error shows a
    // fixed network message. If getDescription yields null, RxJava 2 rejects the null map result
    // and the error branch runs.
    Observable.just(taskId).map(createTaskFunction())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Serializable>() {
          @Override public void accept(Serializable serializable) throws Exception {
            if (serializable instanceof UserTask) {
              if (scoreView != null && expView != null) {
                scoreView.setText("+" + ((UserTask) serializable).getScore());
                expView.setText("+" + ((UserTask) serializable).getExp());
              }
            } else if (serializable instanceof String) {
              ToastUtil.showShort((String) serializable);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtil.showShort("当前网络不稳定，请稍后再试");
          }
        });
  }

  private void findViews() {
    confirmButton = (TextView) findViewById(R.id.tvBtnRecommend);
    closeButton = (ImageView) findViewById(R.id.close);
    scoreView = (TextView) findViewById(R.id.tvScore);
    expView = (TextView) findViewById(R.id.tvExp);
    confirmButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
  }

  private Function<Serializable, Serializable> createTaskFunction() {
    return new Function<Serializable, Serializable>() {
      @Override public Serializable apply(Serializable serializable) throws Exception {

        BaseResponse<UserTask> response =
            UserTask.getScore(this, (Integer) serializable, "false", null);

        // The outcome is encoded by type: a null response gives a fixed message, a failed response
        // or missing data gives the server description, and otherwise the UserTask itself is
        // returned.
        if (response == null) {
          return "当前网络不稳定，请稍后再试";
        }

        if (!response.isSuccess() || response.getData() == null) {
          return response.getDescription();
        } else {
          return response.getData();
        }
      }
    };
  }

  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvBtnRecommend:
        dismiss();
        break;
      case R.id.close:
        dismiss();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.task_reward_layout);
    // findViews needs the content view set first, and loadTask needs the views to exist.
    findViews();
    loadTask();
  }

}
