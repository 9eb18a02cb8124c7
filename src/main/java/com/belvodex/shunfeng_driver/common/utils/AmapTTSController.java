/*
 * Speaks text through the platform TextToSpeech engine held in one shared instance. init must run
 * before onGetNavigationText, which otherwise drops the text. destroy releases the engine, and a
 * later init creates a new one.
 */
package com.belvodex.shunfeng_driver.common.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报
 */
public class AmapTTSController {

    private static AmapTTSController instance;
    private final Context context;
    private TextToSpeech tts;

    private AmapTTSController(Context context) {
        this.context = context;
    }

    public static synchronized AmapTTSController getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton never holds an Activity.
            instance = new AmapTTSController(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS && tts != null) {
                        // Set in the callback because the engine is usable only after it reports
                        // SUCCESS.
                        tts.setLanguage(Locale.CHINA);
                    }
                }
            });
        }
    }

    public void onGetNavigationText(String text) {
        if (tts != null) {
            // QUEUE_ADD plays texts one after another rather than cutting off the current one.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    public void destroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }
}
