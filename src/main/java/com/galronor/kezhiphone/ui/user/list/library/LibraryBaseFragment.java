package com.galronor.kezhiphone.ui.user.list.library;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Empty RxFragment subclass that adds no members to the lifecycle-aware base.
 */
public class LibraryBaseFragment extends RxFragment {

}
