/*
 * Shows one detail section of a Content, chosen by an int code, inside a single container with a
 * data-bound title. start passes the Content as a Serializable extra keyed by
 * ContentDetailActivity's simple name, plus "type_name". onCreate binds the layout, wires the
 * image to close the screen, then builds the matching fragment: 0 catalog, 1 introduction, 2
 * comments, 3 author introduction, 4 courseware.
 */
package com.galronor.kezhiphone.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.ProductRelevanceBinding;
import com.galronor.kezhiphone.ui.product.detail.BookDetailFragment;
import com.galronor.kezhiphone.ui.product.detail.AuthorIntroFragment;
import com.galronor.kezhiphone.ui.product.detail.CatalogFragment;
import com.galronor.kezhiphone.ui.product.detail.CommentFragment;
import com.galronor.kezhiphone.ui.product.detail.CoursewareFragment;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import galronor.netsdk.model.Content;

public class ProductRelevanceContentActivity extends BaseActivity {
    private ProductRelevanceBinding binding;

    /**
     * Starts as the catalog title, which matches the default section 0.
     */
    private final ObservableField<String> title = new ObservableField<>("目录");

    private void subscribeFinish() {
        // Each click emission from the base class helper on binding.image finishes the activity.
        getFilterClickEvent(binding.image)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        finish();
                    }
                });
    }

    /**
     * 跳转方法
     */
    public static void start(Activity context, Content content, int typeName) {
        Intent intent = new Intent(context, ProductRelevanceContentActivity.class);
        intent.putExtra(ContentDetailActivity.class.getSimpleName(), content);
        intent.putExtra("type_name", typeName);

        ActivityUtils.start(context, intent);
    }

    /**
     * The layout reads this through binding.setActivity, so each title.set below updates the
     * screen.
     */
    public ObservableField<String> getPageTitle(){
        return title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_relevance_content);
        // Applies the binding immediately, before any fragment is added.
        binding.setActivity(this);
        binding.executePendingBindings();

        subscribeFinish();

        if (getIntent() != null) {

            Intent intent = getIntent();
            // 取出Intent中附加的数据
            Content content = (Content) intent.getSerializableExtra(ContentDetailActivity.class.getSimpleName());
            // A missing extra gives 0, the catalog.
            int typeName = intent.getIntExtra("type_name", 0);
            if (typeName == 0) {//目录
                title.set("目录");
                // The catalog is the only section that hides the container before adding its
                // fragment.
                binding.container.setVisibility(View.GONE);
                // Each section builds its fragment inside a try. An exception, for example from a
                // null content or null extend data, is caught and leaves the container empty with
                // only the title set.
                try {
                    // The third argument is true only when extend data has a "TryReadAll" key
                    // whose value is not "1": "0" gives true, while "1" or a missing key gives
                    // false.
                    CatalogFragment currentFragment = CatalogFragment.newInstance(content.getId(), content.getObjectType(),
                            (content.getExtendData().containsKey("TryReadAll") && !"1".equals(content.getExtendData().get("TryReadAll"))));    //目录

                    currentFragment.setShowHeader(true);
                    switchFragment(currentFragment,R.id.container,false);
                } catch (Exception e) {
                }
            } else if (typeName == 1) {//简介
                title.set("简介");

                try {
                    BookDetailFragment currentFragment = BookDetailFragment.newInstance(content.getId(), content.getObjectType());

                    switchFragment(currentFragment,R.id.container,false);
                } catch (Exception e) {
                }
            } else if (typeName == 2) {//评论
                title.set("评论");

                try {
                    CommentFragment currentFragment = CommentFragment.newInstance(content.getId(), content.getGroupId());

                    switchFragment(currentFragment,R.id.container,false);
                } catch (Exception e) {
                }
            } else if (typeName == 3) {//作者简介
                title.set("作者简介");

                try {
                    // The author introduction and courseware fragments receive the whole Content;
                    // the other sections receive only ids.
                    AuthorIntroFragment currentFragment = AuthorIntroFragment.newInstance(content);
                    switchFragment(currentFragment,R.id.container,false);
                } catch (Exception e) {
                }
            } else if (typeName == 4) {//课件
                title.set("课件");

                try {
                    CoursewareFragment currentFragment = CoursewareFragment.newInstance(content);

                    switchFragment(currentFragment,R.id.container,false);
                } catch (Exception e) {
                }
            } else {
                // Codes outside 0 to 4 only show a toast, and the title keeps its initial value.
                ToastUtil.showShort("错误");
            }


        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Closes any ToastUtil dialog after the base teardown.
        ToastUtil.closeDialog();
    }
}
