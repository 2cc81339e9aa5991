/*
 * Binds each address row: it sets the item on the generated binding and wires the row, default,
 * edit and delete buttons to small listener objects. Each listener holds this binder and reaches
 * the presenter's callbacks and requests through its presenter field.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import com.galronor.kezhiphone.base.adapter.BindingListAdapter;
import com.galronor.kezhiphone.binding.AddressItemBinding;

class AddressBinder implements BindingListAdapter.BindingCallback<AddressListPresenter.AddressItem, AddressItemBinding> {
        final AddressListPresenter presenter;

        AddressBinder(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(final AddressItemBinding binding, final AddressListPresenter.AddressItem addressItem, final int position) {
        if (addressItem != null) {
            binding.setAddressItem(addressItem);
            // The row listener is attached only if a callback is set when the row is bound. A null
            // item leaves the binding untouched.
            if (this.presenter.itemClickedCallback != null) {
                binding.getRoot().setOnClickListener(new ItemClickHandler(this, addressItem, position));
            }
            binding.defaultButton.setOnClickListener(new SetDefaultClickListener(this, addressItem));
            binding.editButton.setOnClickListener(new EditClickListener(this, addressItem));
            binding.deleteButton.setOnClickListener(new DeleteClickListener(this, addressItem));
        }
    }
}
