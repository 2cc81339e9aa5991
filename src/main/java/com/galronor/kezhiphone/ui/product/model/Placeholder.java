/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.galronor.kezhiphone.ui.product.model;

public class Placeholder {
}
