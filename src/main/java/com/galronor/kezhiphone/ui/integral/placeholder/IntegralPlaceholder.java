/*
 * Declares an empty class with no members.
 */
package com.galronor.kezhiphone.ui.integral.placeholder;

public class IntegralPlaceholder {
}
