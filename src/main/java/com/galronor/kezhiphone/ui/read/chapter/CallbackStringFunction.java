package com.galronor.kezhiphone.ui.read.chapter;

import io.reactivex.functions.Function;

public final class CallbackStringFunction implements Function<String, String> {
    public CallbackStringFunction (MultiReadViewModel p1) {
        super ();

        target = p1;
    }

    public final MultiReadViewModel target;


    @Override
    public final String apply (String p1) {
        String r = p1;

        // Records the text and returns it unchanged to the stream.
        target.recordReadContent (r);
        return r;
    }
}
