// Stand-in for the Baidu text-to-speech SDK's queued utterance (accepted, never spoken).
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    public void setText(String text) {
    }

    public void setUtteranceId(String utteranceId) {
    }
}
