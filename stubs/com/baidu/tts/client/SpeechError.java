// Stand-in for the Baidu text-to-speech SDK's error (a type only).
package com.baidu.tts.client;

public class SpeechError {
}
