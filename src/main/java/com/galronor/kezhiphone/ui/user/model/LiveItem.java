/*
 * Declares no members, so instances carry no data at all.
 */
package com.galronor.kezhiphone.ui.user.model;

public class LiveItem {
}
