// Stand-in for the Baidu text-to-speech SDK's engine mode.
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
