package com.galronor.kezhiphone.avatar;

import io.reactivex.functions.Function;

public final class FlagSavingFunction implements Function<Object, Object> {

    public final boolean flag;

    public FlagSavingFunction(boolean flag) {
        this.flag = flag;
    }

    /**
     * Clears the login state (on the server too when the flag is set) and returns the data
     * unchanged, so it can sit in a map chain.
     */
    @Override
    public Object apply(Object data) {
        UserLoginManager.clearLoginState(flag, data);
        return data;
    }

}
