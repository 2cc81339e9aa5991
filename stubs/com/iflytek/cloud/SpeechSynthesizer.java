// Stand-in for the iFlytek speech synthesizer (com.iflytek.cloud.SpeechSynthesizer, not served; the
// cloud engine is not rebuilt). It makes no sound: it takes the text it is handed and walks through
// it sentence by sentence at a pace set by the "speed" parameter (0..100, 50 = 5 characters a
// second), reporting begin, buffer and speak progress over the text (percent and the character
// range of the sentence) and completion through the SynthesizerListener, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean destroyed;
    /** The session being spoken; a new startSpeaking or stopSpeaking ends the previous one. */
    private Session session;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (destroyed) {
            return ErrorCode.ERROR_ENGINE_DESTROYED;
        }
        if (text == null || text.trim().isEmpty()) {
            return ErrorCode.ERROR_EMPTY_UTTERANCE;
        }
        stopSpeaking();
        session = new Session(text, listener, charsPerSecond());
        session.begin();
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (session != null) {
            session.cancel();
            session = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }

    private double charsPerSecond() {
        int speed = 50;
        try {
            String s = params.get(SpeechConstant.SPEED);
            if (s != null) {
                speed = Math.max(0, Math.min(100, Integer.parseInt(s.trim())));
            }
        } catch (NumberFormatException ignored) {
        }
        return 2.0 + speed * 6.0 / 100.0;
    }

    /** Splits after sentence-ending punctuation and line breaks; each piece keeps its end mark. */
    static List<int[]> sentences(String text) {
        List<int[]> ranges = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("。！？；!?;\n".indexOf(c) >= 0 || i == text.length() - 1) {
                if (i + 1 > start) {
                    ranges.add(new int[]{start, i + 1});
                }
                start = i + 1;
            }
        }
        return ranges;
    }

    private class Session {
        private final String text;
        private final SynthesizerListener listener;
        private final double cps;
        private final List<int[]> ranges;
        private int next;
        private boolean cancelled;

        Session(String text, SynthesizerListener listener, double cps) {
            this.text = text;
            this.listener = listener;
            this.cps = cps;
            this.ranges = sentences(text);
        }

        void begin() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled || listener == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(SpeechEvent.KEY_EVENT_SESSION_ID, UUID.randomUUID().toString());
                    listener.onEvent(SpeechEvent.EVENT_SESSION_ID, 0, 0, bundle);
                    // The whole text is "synthesized" at once, so buffering reaches 100 first.
                    listener.onBufferProgress(100, 0, text.length(), null);
                    listener.onSpeakBegin();
                    step();
                }
            });
        }

        /** Speaks sentence `next`: its progress now, the next one after its reading time. */
        private void step() {
            if (cancelled) {
                return;
            }
            if (next >= ranges.size()) {
                session = null;
                listener.onCompleted(null);
                return;
            }
            int[] r = ranges.get(next++);
            int percent = (int) ((long) r[1] * 100 / text.length());
            listener.onSpeakProgress(percent, r[0], r[1]);
            long delay = Math.max(100, Math.round((r[1] - r[0]) * 1000 / cps));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    step();
                }
            }, delay);
        }

        void cancel() {
            cancelled = true;
            handler.removeCallbacksAndMessages(null);
        }
    }
}
