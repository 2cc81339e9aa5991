/*
 * Declares the views of a search bar with a history list, plus a bindable SearchViewModel, leaving
 * setSearch to a subclass. The constructor forwards its first three arguments to ViewDataBinding
 * and stores all eight views as public final fields.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.search.SearchViewModel;

public abstract class SearchBarBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @Bindable
    protected SearchViewModel searchData;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView clearIcon;

    protected SearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, TextView titleText, ImageView clearIcon, ImageView searchIcon, EditText searchInput, RecyclerView historyList, TextView clearHistoryText, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.historyList = historyList;
        this.clearHistoryText = clearHistoryText;
        // Java lets a constructor assign final fields that are declared later in the class, so the
        // fields listed below setSearch are definitely assigned here.
        this.emptyText = emptyText;
    }

    public abstract void setSearch(@Nullable SearchViewModel search);
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TextView clearHistoryText;
    @NonNull
    public final TextView emptyText;
}
