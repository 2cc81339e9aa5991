/*
 * Wraps one public, mutable title string and has no methods.
 */
package com.galronor.kezhiphone.ui.user.model;

public class TitleHolder {
    public String title;
}
