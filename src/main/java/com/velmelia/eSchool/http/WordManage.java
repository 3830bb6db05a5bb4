/*
 * Keeps a process-wide list of sensitive words fetched from SENSITIVE_WORD and masks them in text
 * typed into an EditText. loadData fetches only while the list is null, then reports it to an
 * optional listener. wordCheck does nothing until a load has succeeded.
 */
package com.velmelia.eSchool.http;

import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.util.AbJsonUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WordManage {
    public static void loadData() {
        loadData(null);
    }

    /**
     * A failed or non-200 load leaves word null and reports null, so the next call tries again.
     * Once the list is loaded, it is returned without a request.
     */
    public static void loadData(final OnCallbackListener onCallbackListener) {
        if (word == null) {
            HttpUtils.post(HttpConfig.getInstance().SENSITIVE_WORD, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject result) throws JSONException, ParseException {
                    if (isSucceed(result)) {
                        JSONObject data = optData(result);
                        // The "word" field of data is itself a JSON string holding an array of
                        // strings.
                        word = AbJsonUtil.fromJson(data.optString("word"), new TypeToken<ArrayList<String>>() {
                        });
                        if (onCallbackListener != null) onCallbackListener.onCallback(word);
                    } else {
                        if (onCallbackListener != null) onCallbackListener.onCallback(null);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (onCallbackListener != null) onCallbackListener.onCallback(null);
                }
            });
        } else {
            if (onCallbackListener != null) onCallbackListener.onCallback(word);
        }
    }

    private static ArrayList<String> word;

    /**
     * Each matching word is replaced by as many asterisks as it has characters, e.g. "bad" in "so
     * bad" gives "so ***". The text length stays the same, so the saved cursor index is still in
     * range after setText.
     */
    public static void wordCheck(EditText et, String txt) {
        // word list not loaded yet
        if (word == null) return;
        for (String s : word) {
            if (txt.contains(s)) {
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < s.length(); j++) {
                    sb.append("*");
                }
                txt = txt.replace(s, sb);
                int index = et.getSelectionStart();
                et.setText(txt);
                et.setSelection(index);
            }
        }
    }

    /**
     * True for any asterisk, including one the user typed.
     */
    public static boolean isWrong(String txt) {
        return txt.contains("*");
    }

    public interface OnCallbackListener {
        void onCallback(ArrayList<String> loginBean);
    }
}
