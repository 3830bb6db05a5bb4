/*
 * Callback base that HttpUtils drives. onResponse gets the parsed JSON envelope, onError gets a
 * message or null, and onEnd runs after delivery. isSucceed and optData read the envelope's "code"
 * and "data".
 */
package com.velmelia.eSchool.http;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallBack {

    public abstract void onResponse(JSONObject result) throws JSONException, ParseException;

    public abstract void onError(String msg);

    public void onEnd() {

    }

    // code 200 成功
    public boolean isSucceed(JSONObject result) {
        return result.optInt("code") == 200;
    }

    public JSONObject optData(JSONObject result) {
        return result.optJSONObject("data");
    }
}
