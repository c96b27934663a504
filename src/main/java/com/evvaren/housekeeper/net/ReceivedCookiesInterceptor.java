/*
 * Saves the Set-Cookie headers of every response, joined with ";", as one string under the key
 * "cookie" in the private "cookie" preferences, and returns the response unchanged.
 */
package com.evvaren.housekeeper.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies a response sets, in the "cookie" preferences that the request side reads.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        // A response without Set-Cookie headers leaves the stored value as it was.
        if (!cookies.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
            // Each save replaces the whole value, e.g. headers "a=1; Path=/" and "b=2" are stored
            // as "a=1; Path=/;b=2"; apply writes in the background.
            sp.edit().putString("cookie", TextUtils.join(";", cookies)).apply();
        }
        return response;
    }
}
