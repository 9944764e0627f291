// Stand-in for the iFlytek speech SDK's error, e.g. "speech recognition is not available".
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
