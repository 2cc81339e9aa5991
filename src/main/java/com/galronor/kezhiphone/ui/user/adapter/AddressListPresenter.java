/*
 * Turns a list of network Address models into display rows and runs the delete and set-default
 * requests that the row buttons trigger. toItems wraps each non-null Address in an AddressItem
 * that precomputes its text. AddressBinder attaches per-row listeners that call back into the
 * package-private fields and methods here. Both requests run the blocking Address call on an I/O
 * thread and map the response to true, a description string or false. The result is handled on the
 * main thread, where success fires successCallback and failure shows a toast.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.text.TextUtils;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.base.adapter.BindingListAdapter;
import com.galronor.kezhiphone.binding.AddressItemBinding;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Address;

public class AddressListPresenter extends BindingListAdapter<AddressListPresenter.AddressItem, AddressItemBinding> {
    /**
     * Read by EditClickListener when the button is clicked, so it may be set or replaced after
     * rows are bound.
     */
    OnEditListener editListener;
    /**
     * Invoked with (null, 0) after a delete or update succeeds; the arguments carry no row data.
     */
    private IItemClickedCallback successCallback;

    /**
     * Package-private so that AddressBinder and ItemClickHandler can read it. AddressBinder checks
     * it while binding a row.
     */
    IItemClickedCallback itemClickedCallback;

    public void setItemClickedCallback(IItemClickedCallback itemClickedCallback) {
        this.itemClickedCallback = itemClickedCallback;

    }
    /**
     * Used to open the delete confirmation dialog, for the lifecycle compose step, and as the
     * context of the update call.
     */
    BaseActivity activity;

    public AddressListPresenter(BaseActivity activity){
        super(activity);
        this.activity = activity;
    }

    @Override
    public BindingCallback<AddressItem, AddressItemBinding> createBindingCallback() {
        return new AddressBinder(this);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_dialog_user_address;
    }

    /**
     * A null or empty list reaches addItems as null, because toItems returns null for it.
     */
    public void setAddresses(List<Address> addresses) {
        addItems(toItems(addresses));
    }

    public void setSuccessCallback(IItemClickedCallback callback) {
        this.successCallback = callback;
    }

    public void setEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Clears the current rows before supplying the new ones. An empty or null list reaches
     * updateItems as null.
     */
    public void refreshDate(List<Address> addresses) {
        removeAllItems();
        updateItems(toItems(addresses));
    }

    /**
     * Snapshot of one Address for the layout: the text fields are copied when the item is built,
     * so later changes to the model are not reflected. address keeps the model for the click
     * actions.
     */
    public class AddressItem {
        boolean selected;
        Address address;
        String fullAddress;
        String receiver;
        String telephone;
        boolean defaultFlag;

        public AddressItem(Address address) {
            this.address = address;
            // With a null address every text field stays null and defaultFlag stays false; toItems
            // never passes null.
            if (address != null) {
                this.receiver = address.getReciver();
                this.telephone = address.getTelephone();
                this.defaultFlag = address.getIsDefault();
                // Parts are joined with no separator, and null or empty parts are dropped. For
                // province "P", no city, district "D" and detail "X", the result is "PDX".
                this.fullAddress = (!TextUtils.isEmpty(address.getProvince()) ? address.getProvince() : "") +
                        (!TextUtils.isEmpty(address.getCity()) ? address.getCity() : "") +
                        (!TextUtils.isEmpty(address.getDistrict()) ? address.getDistrict() : "") +
                        (!TextUtils.isEmpty(address.getDetailedAddress()) ? address.getDetailedAddress() : "");


            }
        }

        public String getFullAddress() {
            return fullAddress;
        }

        /**
         * Chooses between two fixed labels by defaultFlag, so the default button text follows the
         * flag.
         */
        public String getDefaultLabel() {
            return defaultFlag ? "默认地址" : "设置为默认地址";
        }

        public String getReceiver() {
            return receiver;
        }

        public String getTelephone() {
            return telephone;
        }


        public boolean isDefault() {
            return defaultFlag;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Returns null rather than an empty list when the input is null or empty. Null entries are
     * skipped, so a list holding only nulls gives an empty list.
     */
    private List<AddressItem> toItems(List<Address> addressList) {
        if (addressList != null && !addressList.isEmpty()) {
            List<AddressItem> items = new ArrayList<>();
            for (Address address : addressList) {
                if (address != null) {
                    items.add(new AddressItem(address));
                }
            }
            return items;
        }
        return null;
    }


    /**
     * Does nothing unless the argument is an Address; DeleteConfirmListener passes the row's
     * model.
     */
    final void deleteAddress(Object object) {
        if (object instanceof Address){
            Observable.just(((Address)object).getId())
                    .map(new Function<Long, Serializable>() {
                        @Override
                        public Serializable apply(Long id) {
                            BaseResponse response = Address.delete(this,
                                    id, null);
                            // A null response and a failure without a description both map to
                            // false, which the subscriber shows as a generic delete error.
                            if (response != null) {
                                if (response.isSuccess()) {
                                    return true;
                                } else if (!TextUtils.isEmpty(response.getDescription())) {
                                    return response.getDescription();
                                } else {
                                    return false;
                                }
                            }
                            return false;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.activity.<Serializable>bindToLifecycle())
                    .subscribe(new Consumer<Serializable>() {
                        @Override
                        public void accept(Serializable o) {
                            // A String means the server gave a description with its failure; only
                            // Boolean true counts as success.
                            if (o != null && o instanceof String) {
                                ToastUtil.showShort((String) o);
                            } else if (o instanceof Boolean && (boolean) o) {
                                if (AddressListPresenter.this.successCallback != null) {
                                    AddressListPresenter.this.successCallback.onItemClicked(null, 0);
                                }
                            } else {
                                ToastUtil.showShort("删除错误");
                            }
                        }
                    });
        }
    }

    /**
     * Uses the same branching as the delete subscriber and differs only in its generic error text.
     */
    private Consumer<Serializable> createUpdateObserver() {
        return new Consumer<Serializable>() {
            @Override
            public void accept(Serializable o) {
                if (o != null && o instanceof String) {
                    ToastUtil.showShort((String) o);
                } else if (o instanceof Boolean && (boolean) o) {
                    if (AddressListPresenter.this.successCallback != null) {
                        AddressListPresenter.this.successCallback.onItemClicked(null, 0);
                    }
                } else {
                    ToastUtil.showShort("修改地址错误");
                }

            }
        };
    }

    /**
     * Called from SetDefaultClickListener; a null address is ignored.
     */
    final void updateAddress(final Address address) {
        if (address == null) {
            return;
        }
        Observable.just(address)
                .map(new Function<Address, Serializable>() {
                    @Override
                    public Serializable apply(Address address) {
                        // Resends every field of the address together with its id, and passes the
                        // literal "true" after the telephone instead of a value read from the
                        // address.
                        BaseResponse response =
                                Address.update(AddressListPresenter.this.activity,
                                        address.getDetailedAddress(), address.getReciver(), address.getMobilePhone(),
                                        address.getCountry(),
                                        address.getProvince(), address.getCity(), address.getDistrict(),
                                        address.getPostCode(), address.getTelephone(),
                                        "true",
                                        address.getId(),
                                        null);
                        if (response != null) {
                            if (response.isSuccess()) {
                                return true;
                            } else if (!TextUtils.isEmpty(response.getDescription())) {
                                return response.getDescription();
                            } else {
                                return false;
                            }
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(this.activity.<Serializable>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUpdateObserver());
    }

    /**
     * EditClickListener passes this the row's Address.
     */
    public interface OnEditListener {
        void onEdit(Address address);
    }
}
