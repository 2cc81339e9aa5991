/*
 * Keeps the reader screen's page state in observable fields for data binding: the page maximum,
 * the current and previous index, a pending index, progress and a loading flag. It also holds the
 * reader interface and a weak reference to the fragment. Page changes go through setPage, which
 * copies the current index into lastIndex before overwriting it, so lastIndex trails by one
 * change. After the public no-argument constructor, call initModel to attach the reader and
 * fragment; until then both are null.
 */
package com.artifex.mupdf.fitz.ui;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import java.lang.ref.WeakReference;

public class BasePdfReadFragmentViewModel {
    /**
     * Held weakly so this model does not keep the fragment alive; get() returns null once the
     * fragment has been collected.
     */
    public WeakReference<BasePdfReadFragment> fragmentWeakReference = null;

    private final ObservableField<Integer> max = new ObservableField<>(0);
    private final ObservableField<Integer> lastIndex = new ObservableField<>(0);
    /**
     * Starts at 1 while lastIndex starts at 0, so a first checkCurrentPage(5) leaves lastIndex 1
     * and index 5.
     */
    private final ObservableField<Integer> index = new ObservableField<>(1);
    private final ObservableField<Integer> beGoingIndex = new ObservableField<>(0);
    private final ObservableField<Double> currentProgress = new ObservableField<>(0D);
    private final ObservableBoolean statusLoading = new ObservableBoolean(true);
    private double allowReadPercentage = 0.00;
    protected IPdfReader iPdfReader;

    public BasePdfReadFragmentViewModel() {
    }

    /**
     * The order matters: reading index after setting it would make lastIndex equal the new page.
     */
    private void setPage(int newPageNo) {
        lastIndex.set(index.get());
        index.set(newPageNo);
    }


    public void checkCurrentPage(int num) {
        setPage(num);
    }

    public double getAllowReadPercentage() {
        return allowReadPercentage;
    }

    public ObservableField<Integer> getBeGoingIndex() {
        return beGoingIndex;
    }

    public ObservableField<Double> getCurrentProgress() {
        return currentProgress;
    }

    public ObservableField<Integer> getIndex() {
        return index;
    }

    public ObservableField<Integer> getLastIndex() {
        return lastIndex;
    }

    public ObservableField<Integer> getMax() {
        return max;
    }

    public ObservableBoolean getStatusLoading() {
        return statusLoading;
    }

    public IPdfReader getiPdfReader() {
        return iPdfReader;
    }

    private BasePdfReadFragmentViewModel(IPdfReader iPdfReader, BasePdfReadFragment fragment) {
        this.iPdfReader = iPdfReader;
        fragmentWeakReference = new WeakReference<>(fragment);
    }


    public void initModel(IPdfReader iPdfReader, BasePdfReadFragment fragment) {
        this.iPdfReader = iPdfReader;
        this.fragmentWeakReference = new WeakReference<>(fragment);
    }

    public void setAllowReadPercentage(double allowReadPercentage) {
        this.allowReadPercentage = allowReadPercentage;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public void setStatusLoading(Boolean loading) {
        this.statusLoading.set(loading);
    }
}
