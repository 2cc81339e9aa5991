/*
 * Shows a side-panel dialog that lists the user's addresses page by page and lets the user pick
 * one, add one or edit one. onCreate inflates and sizes the window, wires the list and adapter,
 * then loads page 1. Pull-to-refresh and load-more each call loadAddresses with a fresh observer,
 * and that observer either replaces or extends the adapter content depending on the loading flag.
 * A picked address reaches the callback through an Rx chain bound to the activity lifecycle. A
 * save from the adapter or from AddressEditDialog posts a HiddenFlag event and reloads from page
 * 1.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.HiddenFlag;
import com.galronor.kezhiphone.binding.RecyclerListBinding;
import com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Address;

import org.greenrobot.eventbus.EventBus;

public class AddressDialog2 extends Dialog implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Receives the chosen address on the main thread; when it is null, item clicks neither deliver
     * anything nor dismiss the dialog.
     */
    private Consumer<Address> callback;
    private AddressListPresenter adapter;
    /**
     * Created on the first edit and reused after that, so its save listener is registered only
     * once.
     */
    private AddressEditDialog addressDialog;
    private PullLoadMoreRecyclerView listView;
    private RecyclerListBinding binding;
    private BaseActivity activity;
    /**
     * 1-based page index sent to Address.list; set to 1 on create and on refresh, and incremented
     * on load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    // true while the current request loads a further page instead of the first one
    private boolean loading = false;

    public AddressDialog2(BaseActivity activity, Consumer<Address> callback) {
        super(activity, R.style.customDialogStyle);
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * A new observer is built for every load because a DisposableMaybeObserver can be subscribed
     * only once. All three terminal paths stop the list's pull/load indicator, so an error or an
     * empty result never leaves it spinning.
     */
    private DisposableMaybeObserver<DataList<Address>> createObserver() {
        return new DisposableMaybeObserver<DataList<Address>>() {

            @Override
            public void onSuccess(DataList<Address> addressDataList) {
                if (listView != null) {
                    listView.setPullLoadMoreCompleted();
                }
                // A further page goes to setAddresses and is skipped when it has no items, while a
                // first page always goes to refreshDate; for example, a load-more for page 2 that
                // returns 0 items leaves the adapter unchanged.
                if (addressDataList != null) {
                    List<Address> addresses = addressDataList.getItemList();
                    if (loading) {
                        if (addresses.size() > 0 && adapter != null) {
                            adapter.setAddresses(addresses);
                        }
                    } else {
                        adapter.refreshDate(addresses);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listView != null) {
                    listView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onComplete() {
                if (listView != null) {
                    listView.setPullLoadMoreCompleted();
                }
            }
        };
    }

    /**
     * Runs the blocking Address.list call on the io scheduler and delivers on the main thread,
     * tied to the activity lifecycle by bindToLifecycle. A null response, a failed response or
     * null data completes empty so only onComplete runs, and an exception thrown by the call
     * reaches onError. page is read on the io thread when the subscription starts.
     */
    private void loadAddresses(DisposableMaybeObserver<DataList<Address>> observer) {
        Maybe.create(new MaybeOnSubscribe<DataList<Address>>() {
            @Override
            public void subscribe(MaybeEmitter<DataList<Address>> emitter) throws Exception {
                BaseResponse<DataList<Address>> response = Address.list(this, page, pageSize, null);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    emitter.onSuccess(response.getData());
                } else {
                    emitter.onComplete();
                }
            }
        }).compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers three adapter callbacks: a row click delivers the address and closes the dialog, a
     * success report reloads, and an edit request opens the edit dialog.
     */
    private void initAdapter() {
        adapter = new AddressListPresenter(activity);
        listView.setAdapter(adapter, false);
        adapter.setItemClickedCallback(new IItemClickedCallback() {
            @Override
            public void onItemClicked(Object o, int pos) {
                if (callback != null) {
                    if (o instanceof Address) {
                        // Because of subscribeOn(io) the callback receives the address
                        // asynchronously, after dismiss below has already been called.
                        Observable.just((Address)o)
                                .compose(activity.bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(callback);
                    }
                    // Runs whenever a callback is set, even when the clicked item is not an
                    // Address.
                    dismiss();
                }
            }
        });
        adapter.setSuccessCallback(new IItemClickedCallback() {
            @Override
            public void onItemClicked(Object o, int pos) {
                // The event goes to the default EventBus before the reload; onRefresh itself does
                // nothing when GlobalState.checkReady fails.
                EventBus.getDefault().post(new HiddenFlag(true));
                onRefresh();
            }
        });
        adapter.setEditListener(new AddressListPresenter.OnEditListener() {
            @Override
            public void onEdit(Address address) {
                showAddressEdit(address);
            }
        });
    }

    /**
     * The dialog is its own pull/load listener, so list gestures arrive in onRefresh and
     * onLoadMore, and a title tap reaches onClick.
     */
    private void initViews() {
        listView = binding.recyclerView;
        listView.setOnPullLoadMoreListener(this);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        binding.titleText.setOnClickListener(this);
    }

    /**
     * Each call hands the address, or null when it comes from the title tap, to the one shared
     * edit dialog through setAddress.
     */
    private void showAddressEdit(Address address) {
        if (addressDialog == null) {
            addressDialog = new AddressEditDialog(activity);
            addressDialog.setListener(new AddressEditDialog.OnSavedListener() {
                @Override
                public void onSaved() {
                    EventBus.getDefault().post(new HiddenFlag(true));
                    onRefresh();
                }
            });
        }
        addressDialog.setAddress(address);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // titleText comes from the app's R class while dialogClose and backImage come from
        // galronor.netsdk.R; initViews attaches this listener only to titleText.
        switch (view.getId()) {
            case com.galronor.kezhiphone.R.id.titleText:
                showAddressEdit(null);
                break;
            case R.id.dialogClose:
            case R.id.backImage:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through DataBindingUtil gives the RecyclerListBinding fields recyclerView and
        // titleText used by initViews.
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.galronor.kezhiphone.R.layout.dialog_user_address, null, false);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        // Makes the window 450dp wide and full height, anchored to the end edge. Any exception is
        // swallowed, so the dialog still opens with default sizing.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = PxDpUtils.dp2px(activity, 450);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
            window.setAttributes(params);
        } catch (Exception e) {
        }

        // The views must exist before the adapter is attached to listView, and the adapter must
        // exist before the first result arrives.
        initViews();
        initAdapter();
        page = 1;
        loadAddresses(createObserver());
    }

    @Override
    public void onLoadMore() {
        // If the readiness check fails, no request is made and page stays unchanged.
        if (!GlobalState.checkReady(true, activity)) {
            return;
        }
        // page is raised before the request, so it is the page fetched; after the first page, a
        // load-more asks for page 2.
        page++;
        loadAddresses(createObserver());
        // The result is delivered later on the main thread, so the observer reads this flag after
        // it has been set.
        loading = true;
    }

    @Override
    public void onRefresh() {
        if (!GlobalState.checkReady(true, activity)) {
            return;
        }
        // Going back to page 1 makes the observer replace the list through refreshDate.
        page = 1;
        loadAddresses(createObserver());
        loading = false;
    }
}
