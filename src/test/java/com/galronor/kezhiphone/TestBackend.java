package com.galronor.kezhiphone;

import backend.BackendServer;

import java.io.IOException;

/** Starts the stand-in backend on 127.0.0.1 and points AppConfig2's settings at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() throws IOException {
        BackendServer.start(0);
        AppConfig2.baseUrl = BackendServer.url("/");
        AppConfig2.transferUrl = BackendServer.url("/transfer");
    }
}
