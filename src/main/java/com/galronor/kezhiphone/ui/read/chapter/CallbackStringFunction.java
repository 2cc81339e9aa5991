package com.galronor.kezhiphone.ui.read.chapter;

import io.reactivex.functions.Function;

public final class CallbackStringFunction implements Function {
    public CallbackStringFunction (MultiReadViewModel p1) {
        super ();

        target = p1;
    }

    public final MultiReadViewModel target;


    @Override
    public final Object apply (Object p1) {
        // The input must be a String, or the cast throws.
        String r = (String) p1;

        // Records the text and returns it unchanged to the stream.
        target.recordReadContent (r);
        return r;
    }
}
