/*
 * Lets the user write and rate a comment on one Content item and submit it. launch passes the item
 * as a Serializable extra under the key "CommentActivity". onCreate inflates the binding,
 * loadContent reads the item back, and bindListeners wires the back icon, the submit view and a
 * length watcher. On submit the text and the item are checked. sendComment then posts through
 * Comment.create on an IO thread and handles the outcome on the main thread: it shows a toast,
 * posts a Placeholder event on success, and finishes the activity either way.
 */
package com.galronor.kezhiphone.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;

import com.galronor.kezhiphone.binding.CommentInputBinding;
import com.galronor.kezhiphone.ui.product.model.Placeholder;
import com.galronor.kezhiphone.utils.ToastUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Content;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {

    CommentInputBinding binding;
    /**
     * Set from the launch intent by loadContent. It stays null when the activity is started
     * without the extra, and the submit handler checks for that.
     */
    public Content content;
    /**
     * Read once in onCreate to fill countText; the shown code does not push later changes of this
     * field to the view.
     */
    private ObservableField<String> countString = new ObservableField<>("我的评论");

    /**
     * Shows a running "n/200" count and shows a warning toast on every edit while the text is over
     * 200 characters. For example, 201 characters gives the toast and "201/200". The text itself
     * is left as typed.
     */
    class TextLimitWatcher implements TextWatcher {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Android calls onTextChanged before afterTextChanged for each edit, so lastText holds
            // the current text when the count is computed.
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = lastText.length();
            if (lastText.length() > 200) {
                ToastUtil.showShort("你输入的字数已经超过了限制！");
            }
            binding.scoreText.setText(length + "/200");
        }
    }

    /**
     * Stores the item as a Serializable extra under the same key that loadContent reads.
     */
    public static void launch(Activity activity, Content content) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("CommentActivity", content);
        ActivityUtils.start(activity, intent);
    }

    /**
     * @param score 评分
     * @param type  被评论内容的类型
     */
    public void sendComment(final long replyId, final String content, final long contentId, final double score,
                            final byte type) {
        // Disabling the submit view blocks a second send while this one is in flight; it is
        // enabled again when the result arrives.
        binding.hintText.setClickable(false);
        // Observable.just(0) only starts the chain. subscribeOn(Schedulers.io()) at the end makes
        // this first map, and so the network call, run off the main thread.
        Observable.just(0).map(new Function<Integer, Serializable>() {
            @Override
            public Serializable apply(Integer integer) {
                // The type byte is turned into its decimal string, so 3 becomes "3". The cast in
                // the caller keeps only the low 8 bits of the object type.
                BaseResponse<Integer> response =
                        Comment.create(CommentActivity.this, contentId, content, type + "", score, null);
                // Success is returned as Boolean true and anything else, including a null
                // response, as Integer 0, so the next step can tell them apart by type.
                if (response != null && response.isSuccess()) {
                    return true;
                }
                return 0;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                // Runs on the main thread because of observeOn, so views can be touched and toasts
                // shown here.
                binding.hintText.setClickable(true);
                if (serializable instanceof Boolean) {
                    ToastUtils.showCustomToast(CommentActivity.this.getCurrentActivity(), "评论成功", R.layout.custom_toast_layout,0, Gravity.CENTER);
                    KeyboardUtil.closeKeyboard(binding.inputText, getCurrentActivity());
                    // Notifies EventBus subscribers of Placeholder events; nothing is posted on
                    // failure.
                    EventBus.getDefault().post(new Placeholder());
                } else {
                    ToastUtils.showCustomToast(CommentActivity.this.getCurrentActivity(), "评论失败", R.layout.custom_toast_layout,0, Gravity.CENTER);
                }
                // The screen closes after both success and failure, so the typed text of a failed
                // comment is not kept.
                CommentActivity.this.finish();
                return 0;
            }
        }).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private void bindListeners() {

        // Back icon: the keyboard is hidden before finishing so it does not stay open over the
        // previous screen.
        getFilterClickEvent(binding.iconImage).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                KeyboardUtil.closeKeyboard(binding.inputText, getCurrentActivity());
                finish();
            }
        });

        getFilterClickEvent(binding.hintText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                String content = binding.inputText.getText().toString();
                // Empty text is rejected before any network work. Text of only spaces is not empty
                // to TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请填写内容");
                    return;
                }
                if (CommentActivity.this.content == null) {
                    ToastUtil.showShort("异常错误");
                    return;
                }
                KeyboardUtil.closeKeyboard(binding.inputText, getCurrentActivity());
                // The score is the rating bar's starStep value, and replyId is always 0 from this
                // path.
                sendComment(0, content, CommentActivity.this.content.getId(), binding.ratingBar.starStep, (byte) CommentActivity.this
                        .content.getObjectType());
            }
        });
        binding.inputText.addTextChangedListener(new TextLimitWatcher());
    }


    public void loadContent() {
        Intent intent = getIntent();
        // A null intent leaves content null, so submit shows the error toast instead of sending.
        if (intent == null) {
            return;
        }
        content = (Content) intent.getSerializableExtra("CommentActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131427363);
        // Flushes pending bindings at once so the views are up to date before countText is set
        // below.
        binding.executePendingBindings();
        binding.countText.setText(countString.get());

        // Content is loaded before the listeners are bound, but the click handler reads it only at
        // click time.
        loadContent();
        bindListeners();
    }

}
