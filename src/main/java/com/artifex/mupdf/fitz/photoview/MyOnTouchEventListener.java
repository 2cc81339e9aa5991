/*
 * Touch callback: one method receives raw view MotionEvents, and two overloads take window
 * coordinates, one adding drawTag.
 */
package com.artifex.mupdf.fitz.photoview;

import android.view.MotionEvent;
import android.view.View;

public interface MyOnTouchEventListener {
void myOnTouch(View v, MotionEvent event);

void myUpListener(float mWindowX, float mWindowY);
void myUpListener(float mWindowX, float mWindowY,int drawTag);
}
