package com.galronor.kezhiphone;

import backend.BackendServer;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Starts the stand-in backend on 127.0.0.1 and points every URL setting of AppConfig2 at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() throws IOException {
        BackendServer.start(0);
        // Each host a setting names (the API, the gateway, the web pages, the sign-in services)
        // becomes the stand-in's; paths and queries stay.
        for (Field field : AppConfig2.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().endsWith("Url")) {
                try {
                    field.set(null, ((String) field.get(null)).replaceAll("https?://[^/?#]+", BackendServer.url("")));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // the crash reports of the served Bugly SDK go to the stand-in too
        CrashReport.setServerUrl(BackendServer.url("/bugly"));
    }
}
