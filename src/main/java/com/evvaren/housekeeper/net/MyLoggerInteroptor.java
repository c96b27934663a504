/*
 * Adds app and device headers and a stored token to each request passing through it, and logs the
 * request and the response through LogUtils. intercept builds the request and passes it to
 * logForRequest. It then records startNs, calls chain.proceed and hands the response to
 * logForResponse, which reads startNs back to get the elapsed time. Both logging methods catch
 * their own exceptions, so a logging error does not stop the call. isText decides whether a body
 * is printed, and logSubsection cuts long bodies into pieces of at most 3800 characters.
 */
package com.evvaren.housekeeper.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telmetor.base.AppContext;
import com.telmetor.utils.IpUtils;
import com.telmetor.utils.Tools;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.App;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * tag and showResponse are fixed at construction, while startNs is rewritten on every intercept
 * call.
 */
public class MyLoggerInteroptor implements Interceptor {
    /**
     * Fallback tag used when the caller passes null or an empty string.
     */
    public static final String TAG = "OkHttp..";
    /**
     * When false, logForResponse returns before touching the body, so the response body is neither
     * read nor logged.
     */
    private boolean showResponse;
    private String tag;
    /**
     * Nanosecond timestamp taken just before chain.proceed. logForResponse subtracts it from
     * System.nanoTime() to get the round-trip time. There is one value per interceptor instance,
     * written on each call.
     */
    private long startNs;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give TAG.
     */
    public MyLoggerInteroptor(String tag, boolean showResponse) {
        this.tag = tag;
        if (TextUtils.isEmpty(tag)) {
            this.tag = TAG;
        }
        this.showResponse = showResponse;
    }

    /**
     * Shorthand that leaves response bodies out of the log.
     */
    public MyLoggerInteroptor(String tag) {
        this(tag, false);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = BaseApplication.getAppContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", "");
        String[] split = cookie.split("=");

        Request original = chain.request();
        // addHeader appends an Accept value next to any the caller already set, while each
        // header(...) call replaces an existing value of that name. osVer is the numeric SDK
        // level, for example 30. osPattern joins brand and model with a dash.
        Request.Builder builder = original.newBuilder()
                .addHeader("Accept", "*/*")
                .header("Accept-Encoding", "identity")
                .header("appVer", "2.4.9_beta")
                .header("uuid", Tools.INSTANCE.getAndroidId())
                .header("osVer", String.valueOf(Build.VERSION.SDK_INT))
                .header("platform", "Android")
                .header("platformIp", IpUtils.INSTANCE.getIpAddress(App.getAppContext()))
                .header("osType", "Android")
                .header("osPattern", android.os.Build.BRAND + "-" + android.os.Build.MODEL)
                .header("Accept-Language", "zh-CN");

        // The token header is added only when a non-empty token is stored. Only hostType 1 sends
        // the stored token itself; any other hostType sends the fixed literal below.
        String token1 = SPUtils.getSharedStringData(App.getAppContext(), "token");
        int hostType = SPUtils.getSharedIntData(AppContext.getAppContext(), "hostType");
        if (!TextUtils.isEmpty(token1)) {
            String token = "";
            if (hostType != 1) {
                token = "YOUR_FIXED_TOKEN";
            } else {
                token = token1;
            }
            // addHeader appends, so a token header already on the original request stays alongside
            // this one.
            builder.addHeader("token", token);
        }
        Request request = builder.build();

        logForRequest(request);
        // Taken after logging, so the measured time covers the network call and any later
        // interceptors, not the request log itself.
        startNs = System.nanoTime();
        Response response = chain.proceed(request);
        return logForResponse(response);
    }


    /**
     * Builds a text summary of the response but logs it only when showResponse is set and the body
     * is text. It returns either the response it was given or, once the body has been read, a copy
     * carrying a new body made from the read string. On any exception it logs the message and
     * returns the original response.
     */
    private Response logForResponse(Response response) {
        try {
            //===>response log
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            // newBuilder().build() copies the response fields but shares the same body, so reading
            // the clone's body also consumes the original's.
            Response clone = response.newBuilder().build();
            StringBuilder mStringBuilder = new StringBuilder();
            mStringBuilder.append("========response'log=======");
            mStringBuilder.append("\n");
            // Example: "method : GET(152ms)", with the elapsed time attached to the method.
            mStringBuilder.append("url : " + clone.request().url()
                    + "\nmethod : " + clone.request().method()
                    + "(" + tookMs + "ms)"
                    + "\ncode : " + clone.code()
                    + "\nprotocol : " + clone.protocol());


            if (!TextUtils.isEmpty(clone.message())) {
                mStringBuilder.append("\n");
                mStringBuilder.append("message :");
                mStringBuilder.append(clone.message());
            }

            Headers headers = response.headers();
            if (headers != null && headers.size() > 0) {
                mStringBuilder.append("\n");
                mStringBuilder.append("headers :");
                mStringBuilder.append(headers.toString());
            }
            if (!showResponse) {
                return response;
            }

            ResponseBody body = clone.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    mStringBuilder.append("\n");
                    mStringBuilder.append("responseBody's contentType : ");
                    mStringBuilder.append(mediaType.toString());
                    if (isText(mediaType)) {
                        // body.string() loads the whole body into memory and closes the source, so
                        // the old body cannot be read again after this.
                        String resp = body.string();
                        mStringBuilder.append("\n");
                        mStringBuilder.append("responseBody's content : ");
                        mStringBuilder.append("\n");
                        String[] lines = logSubsection(resp);
                        for (String line : lines) {
                            mStringBuilder.append(line);
                        }
                        LogUtils.logi(mStringBuilder.toString());
                        // the body was consumed above, so hand on a fresh one
                        body = ResponseBody.create(mediaType, resp);
                        return response.newBuilder().body(body).build();
                    } else {
                        // Non-text bodies such as images are never read, so the original body
                        // passes on untouched.
                        LogUtils.logi("responseBody's content :  maybe [file part] , too large too print , ignored!");

                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logi(e.getMessage());
        }
        return response;

    }


    /**
     * Logs method, URL, headers and body of the outgoing request without changing it. A request
     * with a body is logged at info level, and one without a body at warn level.
     */
    private void logForRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();
            // keep the token out of the log
            if (headers.get("token") != null) {
                // OkHttp Headers is immutable, so set() on a new builder gives a masked copy, and
                // the request still sends the real token.
                headers = headers.newBuilder().set("token", "***").build();
            }


            StringBuilder mStringBuilder = new StringBuilder();

            mStringBuilder.append("========request'log=======");
            mStringBuilder.append("\n");
            mStringBuilder.append("method : ");
            mStringBuilder.append(request.method());
            mStringBuilder.append("\n");
            mStringBuilder.append("url : ");
            mStringBuilder.append(url);
            mStringBuilder.append("\n");
            if (headers != null && headers.size() > 0) {
                mStringBuilder.append("headers : ");
                mStringBuilder.append(headers.toString());
            }
            RequestBody requestBody = request.body();

            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                mStringBuilder.append("\n");
                mStringBuilder.append("requestBody : ");
                mStringBuilder.append("\n");
                // bodyToString writes the whole body into memory, and logSubsection then splits
                // the resulting string.
                String[] lines = logSubsection(bodyToString(request));
                for (String line : lines) {
                    mStringBuilder.append(line);
                }

                if (mediaType != null) {
                    mStringBuilder.append("\n");
                    mStringBuilder.append("requestBody's contentType : ");
                    mStringBuilder.append(mediaType.toString());
                    // For a non-text type only the placeholder line is logged, not the summary
                    // built above.
                    if (isText(mediaType)) {
                        mStringBuilder.append("\n");
                        mStringBuilder.append("requestBody's content : ");
                        mStringBuilder.append("\n");
                        String[] lines1 = logSubsection(bodyToString(request));
                        for (String line : lines1) {
                            mStringBuilder.append(line);
                        }
                        LogUtils.logi( mStringBuilder.toString());

                    } else {
                        LogUtils.logi("requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }else{
                    LogUtils.logi(mStringBuilder.toString());
                }
            }else{
                LogUtils.logw(mStringBuilder.toString());
            }



        } catch (Exception e) {
            LogUtils.loge(e.getMessage());
        }
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }


    /**
     * Writes the body of a rebuilt copy of the request into an okio Buffer and decodes it as
     * UTF-8. The caller must pass a request that has a body. An IOException while writing gives a
     * fixed message instead of the content.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * Splits a string in order into pieces of at most 3800 characters each. Example: 8000
     * characters gives ceil(8000 / 3800) = 3 pieces, [0,3800), [3800,7600) and [7600,8000). A
     * string of 3800 characters or fewer, including an empty one, comes back unchanged as a
     * one-element array.
     */
    private String[] logSubsection(String log) {
        final int MAX_LONG_SIZE = 3800;
        String[] logArr = null;
        if (log.length() > MAX_LONG_SIZE) {//大于3800的切割打印
            int logLineCount = (int) Math.ceil(log.length() * 1.0 / MAX_LONG_SIZE);
            logArr = new String[logLineCount];
            for (int i = 0; i < logLineCount; i++) {
                // The last piece runs to the end of the string, so it may be shorter than 3800.
                if (i == logLineCount - 1) {
                    logArr[i] = log.substring(i * MAX_LONG_SIZE, log.length());
                } else {
                    logArr[i] = log.substring(i * MAX_LONG_SIZE, (i + 1) * MAX_LONG_SIZE);

                }
            }

        } else {
            logArr = new String[]{log};
        }
        return logArr;
    }


}
