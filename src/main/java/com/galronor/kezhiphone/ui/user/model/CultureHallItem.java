/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.galronor.kezhiphone.ui.user.model;

public class CultureHallItem {
}
