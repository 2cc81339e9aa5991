/*
 * Empty type that declares no fields, constructors or methods.
 */
package com.galronor.kezhiphone.ui.user.model;

public class TitleLinkItem {
}
