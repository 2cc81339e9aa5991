/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.galronor.kezhiphone.ui.user.model;

public class BookItem {
}
