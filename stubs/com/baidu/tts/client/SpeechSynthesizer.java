// Stand-in for the Baidu text-to-speech SDK: speech is not available here, so settings are
// accepted and speak/batchSpeak answer with an error code (< 0), which the caller checks.
package com.baidu.tts.client;

import android.content.Context;

import java.util.List;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "default";
    public static final String PARAM_SPEED = "speed";
    private static final int NOT_AVAILABLE = -1;
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    /**
     * The listener is never stored or called, whereas the SDK reports synthesis and playback
     * progress through it.
     */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
    }

    /**
     * Parameters are dropped here, unlike the SDK, which applies them.
     */
    public void setParam(String key, String value) {
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void initTts(TtsMode mode) {
    }

    public int speak(String text) {
        return NOT_AVAILABLE;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        return NOT_AVAILABLE;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
