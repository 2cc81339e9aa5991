/*
 * An RxJava map step that passes each string to MultiReadViewModel.recordReadContent and returns
 * it unchanged, so the stream's values are not altered.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import io.reactivex.functions.Function;

public final class CallbackStringFunction implements Function<String, String> {
    public CallbackStringFunction (MultiReadViewModel viewModel) {
        super ();

        target = viewModel;
    }

    public final MultiReadViewModel target;


    @Override
    public final String apply (String content) {
        target.recordReadContent (content);
        return content;
    }
}
