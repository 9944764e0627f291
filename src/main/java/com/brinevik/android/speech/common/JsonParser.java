package com.brinevik.android.speech.common;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation result: {"ws":[{"cw":[{"w":"word"}]}, ...]}.
 */
public class JsonParser {

    /**
     * The first candidate word of every segment, joined; "" for empty or unreadable JSON.
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }
}
