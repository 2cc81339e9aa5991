/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.galronor.kezhiphone.ui.read.audio.guard;

public class EmptyGuard {
}
