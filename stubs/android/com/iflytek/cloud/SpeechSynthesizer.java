// Stand-in for iFlytek MSC's SpeechSynthesizer (com.iflytek.cloud): hands the text to Android's
// TextToSpeech and reports onSpeakBegin, then onCompleted(null) when it is spoken (an error otherwise).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, SynthesizerListener> listeners = new HashMap<>();
    private final Context context;
    private TextToSpeech tts;
    private String pendingText;
    private String pendingId;
    private int count;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        // One per application, as the real one; a new application (a new test) gets a new one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SpeechSynthesizer(context.getApplicationContext());
        }
        return instance;
    }

    private SpeechSynthesizer(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINA);
                speakPending();
            } else if (pendingId != null) {
                finish(pendingId, new SpeechError("TextToSpeech init failed: " + status));
            }
        });
        // Only the start and the completion of speech are reported; onBufferProgress,
        // onSpeakProgress and onEvent are never called here, while the SDK reports buffering and
        // speaking progress.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                handler.post(() -> {
                    SynthesizerListener listener = listeners.get(id);
                    if (listener != null) {
                        listener.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onDone(String id) {
                finish(id, null);
            }

            @Override
            public void onError(String id) {
                finish(id, new SpeechError("TextToSpeech error"));
            }
        });
    }

    /**
     * Every key is stored and true is returned, yet only volume and speed are used below; the SDK
     * also applies other keys, such as the voice name.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        pendingText = text;
        pendingId = "tts" + (++count);
        listeners.put(pendingId, listener);
        speakPending();
        return 0;
    }

    private void speakPending() {
        if (pendingText == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (params.containsKey("volume")) {
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(params.get("volume")) / 100f);
        }
        if (params.containsKey("speed")) {
            tts.setSpeechRate(Integer.parseInt(params.get("speed")) / 50f);
        }
        // Before the engine is bound speak fails; the text then waits for onInit.
        if (tts.speak(pendingText, TextToSpeech.QUEUE_FLUSH, bundle, pendingId) == TextToSpeech.SUCCESS) {
            pendingText = null;
            pendingId = null;
        }
    }

    private void finish(String id, SpeechError error) {
        handler.post(() -> {
            SynthesizerListener listener = listeners.remove(id);
            if (listener != null) {
                listener.onCompleted(error);
            }
        });
    }
}
