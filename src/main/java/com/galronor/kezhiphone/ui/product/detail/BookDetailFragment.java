/*
 * Shows a title's abstract page: summary text, star rating, and buttons to add to the bookshelf,
 * comment, and recommend for purchase. onCreate reads the object id from the arguments,
 * onCreateView builds a ProductDetailViewModel with this fragment as its content callback, and
 * baseInitView wires the buttons. Loading starts in onActivityCreated when a video reader hosts
 * the page, or in onHiddenChanged when the page is shown with no title yet; the view model then
 * calls onContentLoaded to fill the text. EventBus events, registered in onCreate, keep the
 * table-of-contents id and the bookshelf flag current and trigger reloads. Each button tap first
 * checks GlobalState.isRunning and opens the login screen when it is false.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.binding.FragmentAbstractBinding;
import com.galronor.kezhiphone.ui.dialogs.IdentificationDialog;
import com.galronor.kezhiphone.ui.product.purchase.PurchaseSuccessDialog;
import com.galronor.kezhiphone.ui.product.purchase.RecommendDialog;
import com.galronor.kezhiphone.ui.read.chapter.ToggleState;
import com.galronor.kezhiphone.ui.read.video.TableOfContentHolder;
import com.galronor.kezhiphone.ui.read.video.ToggleEvent;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ToastUtils;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailFragment extends BaseFragment implements ProductDetailViewModel.ContentCallback, View.OnClickListener {

    private ProductDetailViewModel viewModel;
    public FragmentAbstractBinding binding;
    /**
     * Read in onCreate, which runs before onCreateView, so the id is set by the time the view
     * model is built from it.
     */
    private long objectId;
    private TextView abstractText;
    /**
     * Set by the hosting reader through setReadActivity. While it is null, onActivityCreated does
     * not load, and bookshelf adds send source type 0.
     */
    private VideoBookReadActivity readActivity;
    /**
     * Latest table of contents from a TableOfContentHolder event. Its id goes with an
     * add-to-bookshelf request, or 0 is sent while none has arrived.
     */
    private TableOfContent toc;
    private RecommendDialog purchaseDialog;
    /**
     * Created on first need and then reused, so repeated taps show a single dialog instead of
     * stacking several.
     */
    private IdentificationDialog statusDialog;

    /**
     * The id is stored under the key "AbstractFragment", the same key onCreate reads back, so
     * changing one means changing the other.
     */
    public static BookDetailFragment newInstance(long objectId, int objectType) {
        Bundle args = new Bundle();
        args.putLong("AbstractFragment", objectId);
        args.putInt("objectType", objectType);
        BookDetailFragment instance = new BookDetailFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * The button is gray when the organization id is 981465 and the content id is one of the first
     * two codes, or when the content id is the third code for any organization; otherwise it is
     * blue. handlePurchaseResult uses the same conditions to pick its refusal toasts, so keep the
     * two in step.
     */
    private void updateBackground() {
        if ((viewModel.organization!=null&&viewModel.organization.getId() == 981465L
                &&("P00001-01".equals(viewModel.content.getAqrId())
                ||"P00109-01".equals(viewModel.content.getAqrId())))
                ||"P00251-01".equals(viewModel.content.getAqrId())) {
            binding.p.setBackground(getCurrentActivity().getDrawable(R.drawable.ke_gray));
        }else {
            binding.p.setBackground(getCurrentActivity().getDrawable(R.drawable.ke_blue));
        }
    }

    @SuppressLint("CheckResult")
    private void bindEvents(){
        //加入书架按钮
        getFilterClickEvent(binding.d).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(getCurrentActivity());
                    return;
                }
                if (viewModel != null) {
                    // A missing table of contents or host reader is sent as 0 rather than skipping
                    // the request.
                    viewModel.onAddToBookshelf(toc == null ? 0L : toc.getId(),readActivity==null?0:readActivity.sourceType);
                }
            }
        });
        getFilterClickEvent(binding.j).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(getCurrentActivity());
                    return;
                }
                if (viewModel != null) {
                    viewModel.openComment();
                }
            }
        });
        // Purchase taps go through onPurchaseClick, which checks login and then asks the view
        // model whether to go ahead.
        getFilterClickEvent(binding.p).subscribe((Object o) -> this.onPurchaseClick(o));
        {
            // The publisher logo is scaled to fit, and ic_default is shown instead if it fails to
            // load.
            RequestOptions options = new RequestOptions().error(R.mipmap.ic_default).fitCenter();
            Glide.with(this).load(R.mipmap.ke_publish).apply(options).into(binding.c);
        }
    }

    private void onPurchaseClick(Object o){
        //先判断登录状态
        if (!GlobalState.isRunning) {
            LoginActivity.start3(getCurrentActivity());
            return;
        }
        if (viewModel != null) {
            // The view model replies through handlePurchaseResult with either an Integer to go on
            // or a String message to show.
            viewModel.loadWith(o1 -> handlePurchaseResult(o1));
        }
    }

    /**
     * An Integer lets the recommendation proceed, a String is shown as a long toast, and any other
     * type is ignored.
     */
    private void  handlePurchaseResult(Object o){
        if(o instanceof Integer){
            UserInfo userInfo = GlobalState.userInfo;
            if (userInfo!=null){
                Organization org = userInfo.getOrganization();
                // Organization state 3 blocks the recommendation and shows the identification
                // dialog instead.
                if(org!=null&&org.getState()==3) {
                    if(statusDialog==null) {
                        statusDialog = new IdentificationDialog(getCurrentActivity(), R.style.customDialogStyle);
                        statusDialog.show();
                    } else if(!statusDialog.isShowing()) {
                        statusDialog.show();
                    }
                    return;
                }
                // For state 1 or 4, the warning text is parsed as an integer. For example, "0" or
                // "-2" shows the identification dialog and stops, while "5" falls through to the
                // recommendation. A null or empty warning skips this check.
                if(org!=null&&(org.getState() == 1||org.getState() == 4)&&!StringUtils.isEmpty(org.getWarning())) {
                    if(Integer.parseInt(org.getWarning())<=0) {
                        if(statusDialog==null) {
                            statusDialog = new IdentificationDialog(getCurrentActivity(), R.style.customDialogStyle);
                            statusDialog.show();
                        } else if(!statusDialog.isShowing()) {
                            statusDialog.show();
                        }
                        return;
                    }
                }
            }
            // These two branches refuse with a three-second toast for the same content ids that
            // updateBackground paints gray.
            if (viewModel.organization!=null&&viewModel.organization.getId() == 981465L
                    &&("P00001-01".equals(viewModel.content.getAqrId())
                    ||"P00109-01".equals(viewModel.content.getAqrId()))){
                ToastUtils.showToastWithDuration(getActivity(), "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000,17);
            }else if ("P00251-01".equals(viewModel.content.getAqrId())) {
                ToastUtils.showToastWithDuration(getActivity(), "本社暂不支持荐购采选模式", 3000,17);
            }else {
                if(viewModel!=null&&viewModel.content!=null){
                    purchaseDialog = new RecommendDialog(BookDetailFragment.this.getBaseActivity(),viewModel.content,false,new Consumer<Serializable>() {
                        @Override
                        public void accept(Serializable serializable) {
                            if(serializable instanceof String){
                                String info = (String)serializable;
                                // Only a String containing the purchase_success resource text
                                // counts as success; any other reply leaves the dialog open.
                                if(info.contains(getResources().getString(R.string.purchase_success))){
                                    //关闭dialog.
                                    purchaseDialog.dismiss();
                                    if (viewModel!=null){
                                        viewModel.load();
                                    }
                                    // After the reload, a ToggleState carrying the content's
                                    // object type tells other EventBus subscribers that the
                                    // purchase went through.
                                    EventBus.getDefault().post(new ToggleState(true,viewModel.content.getObjectType()));
                                    //显示提示框.
                                    PurchaseSuccessDialog successDialog = new PurchaseSuccessDialog(getCurrentActivity(), 0);
                                    successDialog.setMessage(info);
                                    successDialog.show();
                                }
                            }
                        }
                    });
                }
                purchaseDialog.show();
            }
        }else if(o instanceof String){
            String info = (String)o;
            ToastUtil.showLong(info);
        }
    }

    public void setReadActivity(VideoBookReadActivity readActivity) {
        this.readActivity = readActivity;
    }

    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        abstractText = view.findViewById(R.id.abstract_text);
        bindEvents();
    }

    @Override
    public void onContentLoaded(Content content) {
        // A null content leaves the page as it was.
        if (content == null) {
            return;
        }
        updateBackground();
        String abstracts = "";
        if (!TextUtils.isEmpty(content.getAbstracts())) {
            abstracts = content.getAbstracts();
        }
        // "&lt;p&gt;" becomes "<p>" before Html.fromHtml parses it.
        abstracts = abstracts.replace("&lt;", "<").replace("&gt;", ">");
        binding.i.setClickable(false);
        // The rating bar is display-only and is filled from the view model's comment score.
        binding.i.setStar(viewModel.commentScore.get().floatValue());
        // The four leading spaces indent the first line, and Html.fromHtml turns the tags into
        // styled text.
        abstractText.setText("    " + Html.fromHtml(abstracts));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The video page holds this page in its pager, which never hides or shows it, so it loads here.
        if (readActivity != null) {
            viewModel.load();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so events posted while the view is being built still
        // reach this fragment. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            objectId = getArguments().getLong("AbstractFragment");
            getArguments().getInt("objectType");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_abstract, container, false);
        // Passing this fragment as the ContentCallback is what makes onContentLoaded run after a
        // load.
        viewModel = new ProductDetailViewModel(this, objectId);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TableOfContentHolder holder){
        // A null holder or a holder with no table keeps the previous toc.
        if (holder!=null&& holder.tableOfContent!=null){
            toc = holder.tableOfContent;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("AbstractFragment", "onHiddenChanged :" + hidden);
        if(!hidden){
            // An empty title means nothing has loaded yet, so showing the page again does not
            // reload content that is already on screen.
            if(viewModel!=null&& StringUtils.isEmpty(viewModel.title.get())){
                viewModel.load();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState holder){
        // Only enabled events whose value is 107 trigger a reload; all others are ignored.
        if(holder.enabled&&holder.value==107){
            if(viewModel!=null){
                viewModel.load();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent holder){
        if(viewModel!=null&&holder!=null&&holder.value){
            // Only marks the title as on the bookshelf; a false value does not clear the flag.
            viewModel.getInBookshelf().set(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag holder){
        if(viewModel!=null&&holder!=null&&holder.enabled){
            // Asks the view model to check bookshelf membership again.
            viewModel.checkBookshelf();
        }
    }
}
