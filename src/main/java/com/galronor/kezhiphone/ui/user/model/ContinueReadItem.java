/*
 * Declares an empty type whose instances hold no state or behavior.
 */
package com.galronor.kezhiphone.ui.user.model;

public class ContinueReadItem {
}
