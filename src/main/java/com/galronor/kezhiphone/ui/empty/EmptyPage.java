/*
 * Empty-page type that adds nothing to ObservableFlagHolder; all its state and behaviour are
 * inherited.
 */
package com.galronor.kezhiphone.ui.empty;

import com.galronor.kezhiphone.base.text.ObservableFlagHolder;

public class EmptyPage extends ObservableFlagHolder {}
