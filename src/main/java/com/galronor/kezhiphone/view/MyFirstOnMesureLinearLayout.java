/*
 * Lets a LinearLayout measure its children as usual, then replaces its own measured size with one
 * built from the suggested minimum size and the parent's measure specs. Each axis goes through a
 * resolver that picks by spec mode, and a zero height falls back to the height spec's size.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class MyFirstOnMesureLinearLayout extends LinearLayout {
public MyFirstOnMesureLinearLayout(Context context) {
		super(context);
	}
	
	public MyFirstOnMesureLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyFirstOnMesureLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * Returns the spec size under EXACTLY, the smaller of default and spec size under UNSPECIFIED,
	 * and the default unchanged under AT_MOST; e.g. default 0 with AT_MOST 800 gives 0.
	 */
	private int resolveHeight(int defualtHeight, int heightMesureSpec){
		int speMode = MeasureSpec.getMode(heightMesureSpec);
		int speSize = MeasureSpec.getSize(heightMesureSpec);
		Log.e("MyFirstOnLinearLayout", "---speSize = " + speSize + " defaultHeight: " + defualtHeight);
		switch (speMode) {
		case MeasureSpec.AT_MOST:
			Log.e("MyFirstOnLinearLayout", "---speMode = AT_MOST");
			break;
		case MeasureSpec.UNSPECIFIED:
			Log.e("MyFirstOnLinearLayout", "---speSize = UNSPECIFIED");
			defualtHeight = Math.min(defualtHeight, speSize);
			break;
		case MeasureSpec.EXACTLY:
			Log.e("MyFirstOnLinearLayout", "---speSize = EXACTLY");
			defualtHeight = speSize;
			break;
		default:
			break;
		}
		return defualtHeight;
	}
	
	/**
	 * Same rules as resolveHeight, applied to the width spec; there is no zero fallback for width,
	 * so minimum 0 with AT_MOST 480 yields width 0.
	 */
	private int resolveWidth(int defualtWidth, int widthMeasureSpec){
		int speMode = MeasureSpec.getMode(widthMeasureSpec);
		int speSize = MeasureSpec.getSize(widthMeasureSpec);
		Log.e("YViewWidth", "---speSize = " + speSize + " defaultWidth: " + defualtWidth);
		switch (speMode) {
		case MeasureSpec.AT_MOST:
			Log.e( "YViewWidth", "---speMode = AT_MOST");
			break;
		case MeasureSpec.UNSPECIFIED:
			Log.e( "YViewWidth", "---speMode = UNSPECIFIED");
			defualtWidth = Math.min(defualtWidth, speSize);
			break;
		case MeasureSpec.EXACTLY:
			Log.e( "YViewWidth", "---speMode = EXACTLY");
			defualtWidth = speSize;
			break;
		default:
			break;
		}
		return defualtWidth;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Running super first measures the children; the size it records is then overwritten by
		// setMeasuredDimension below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int  minimumWidth = getSuggestedMinimumWidth();
		int minimumHeight = getSuggestedMinimumHeight();
		Log.e("MyFirstOnLinearLayout", "---minimumWidth = " + minimumWidth);
		Log.e("MyFirstOnLinearLayout", "---minimumHeight = " + minimumHeight);
		int   myWidth = resolveWidth(minimumWidth, widthMeasureSpec);
		int   myHeight = resolveHeight(minimumHeight, heightMeasureSpec);
		// A height resolved to 0 takes the spec size instead, e.g. AT_MOST 800 gives 800.
		if (myHeight == 0) {
			myHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		Log.e("MyFirstOnLinearLayout", "---width = " + myWidth);
		Log.e("MyFirstOnLinearLayout", "---height = " + myHeight);
		setMeasuredDimension(myWidth, myHeight);
	}
	
}
