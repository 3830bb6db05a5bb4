/*
 * Logs each HTTP exchange that passes through this OkHttp interceptor under tag. For the request
 * it logs the method, URL, headers and, for text-like types, the body; for the response it logs
 * the code and URL. Response bodies are printed only when showResponse is set and isText accepts
 * their content type. The request and response are passed on unchanged.
 */
package com.velmelia.eSchool.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 打印请求和响应的日志。响应体用 peekBody 读取副本，调用方仍能读到完整内容。
 */
public class MyLoggerInterceptor implements Interceptor {

    /**
     * Bodies longer than this are not printed in full.
     */
    private static final long MAX_LOG_BODY = 64 * 1024;

    private final String tag;
    private final boolean showResponse;

    public MyLoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        Log.i(tag, "<-- " + response.code() + " " + response.request().url());
        if (showResponse && response.body() != null && isText(response.body().contentType())) {
            // Response bodies longer than MAX_LOG_BODY bytes are cut off at that length.
            Log.i(tag, response.peekBody(MAX_LOG_BODY).string());
        }
        return response;
    }

    private void logRequest(Request request) {
        Log.i(tag, "--> " + request.method() + " " + request.url());
        Log.i(tag, request.headers().toString());
        RequestBody body = request.body();
        if (body == null) {
            return;
        }
        try {
            // contentLength is -1 when the length is unknown, which passes this check, so such
            // bodies are written out in full.
            if (isText(body.contentType()) && body.contentLength() <= MAX_LOG_BODY) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Log.i(tag, buffer.readUtf8());
            } else {
                Log.i(tag, "(" + body.contentType() + ", " + body.contentLength() + " bytes)");
            }
        } catch (IOException e) {
            // A failed read only changes the log line; the request still proceeds.
            Log.i(tag, "(body not readable: " + e + ")");
        }
    }

    private boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        // Example: application/json; charset=utf-8 has subtype json and counts as text, while
        // multipart/form-data or image/jpeg does not and is logged only by type and size.
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
