/*
 * Builds and caches one Retrofit-backed ApiService per host type. getDefault looks the type up in
 * a SparseArray and constructs an Api on first use. The constructor records the host type in
 * shared preferences and wires an OkHttpClient with timeouts, a disk cache, cache-rewriting,
 * cookie and logging interceptors, plus a lenient Gson converter and an RxJava2 call adapter. The
 * cache interceptor forces cached responses when offline and rewrites response Cache-Control
 * headers. getCacheControl and fileMultiPart are stateless helpers for request headers and
 * multipart uploads.
 */
package com.evvaren.housekeeper.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.telmetor.base.AppContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /**
     * All three timeouts are in seconds: 60 to connect, 60 to write, 100 to read.
     */
    private static final int CONNECT_TIMEOUT = 60;
    private static final int WRITE_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 100;


    private static final String CACHE_CONTROL_AGE = "max-age=0";
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=172800";
    /**
     * max-stale 指示客户机可以接收超出超时期间的响应消息。如果指定max-stale消息的值，那么客户机可接收超出超时期指定值之内的响应消息。
     * max-age 指示客户机可以接收生存期不大于指定时间（以秒为单位）的响应。
     * min-fresh 指示客户机可以接收响应时间小于当前时间加上指定时间的响应。
     * only-if-cached 指示客户机只接收已经被缓存的响应
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 48;


    public Retrofit retrofit;
    /**
     * Keyed by hostType; the capacity of 3 is only an initial size, and more types simply grow the
     * array.
     */
    private static SparseArray<Api> sRetrofitManager = new SparseArray<>(3);//用于缓存不同BaseUrl的Retrofit
    public ApiService movieService;

    /**
     * 构造方法私有
     */
    private Api(int hostType) {
        // Each new instance overwrites the stored value, so it holds the last host type
        // constructed, not the last one requested from getDefault.
        SPUtils.setSharedIntData(AppContext.getAppContext(), "hostType", hostType);
        //手动创建一个OkHttpClient并设置超时时间
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //设置缓存目录
        File cacheDirectory = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes of disk cache under the app cache directory.
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws java.io.IOException {
                SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
                String yourCookies = sp.getString("cookie", "");
                String Authorized = sp.getString("authorized", "");
                LogUtils.logi(yourCookies + Authorized);

                // Only the text before the first semicolon is sent; e.g. "sid=1; path=/" sends
                // "sid=1".
                String[] cookie = yourCookies.split(";");

                Request.Builder builder = chain.request().newBuilder();
                if (cookie.length > 0) {
                    builder.addHeader("Cookie", cookie[0]);
                }

                // addHeader appends alongside any existing value, while header replaces, so
                // Accept-Encoding ends up with exactly one value.
                return chain.proceed(builder.addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "*/*")
                        .header("Accept-Encoding", "gzip,deflate")
                        .build());
            }
        };

        //自定义一个OKhttpclient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES)) //最大闲置数和保持活动持续时间
//interceptor不管有没有网络，都会去请求
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(new ReceivedCookiesInterceptor(BaseApplication.getAppContext()))
                .addNetworkInterceptor(new MyLoggerInteroptor(BaseApplication.getAppContext().getPackageName(), true))
                .cache(cache)
                .build();

        // Lenient parsing tolerates malformed JSON such as unquoted names, serializeNulls writes
        // null fields explicitly, and dates carry a numeric zone offset such as +0800.
        Gson gson = new GsonBuilder()
                //配置你的Gson
                .disableHtmlEscaping()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // hostType 1 selects the first base URL; every other value selects the second.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .baseUrl((hostType == 1) ? "http://test.example/" : "http://203.0.113.10:22303/")
                .build();


        // The service proxy is created once per Api instance and reused by every later getDefault
        // call for the same host type.
        movieService = retrofit.create(ApiService.class);

    }

    /**
     * 获取默认的ApiService对象
     */
    public static ApiService getDefault(int hostType) {
        // Lookup and insert are not guarded against concurrent calls, so callers on different
        // threads may each build an Api for the same type.
        Api manager = sRetrofitManager.get(hostType);
        if (manager == null) {
            manager = new Api(hostType);
            sRetrofitManager.put(hostType, manager);
        }
        return manager.movieService;
    }

    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        // This interceptor is an instance field initializer, so it is already assigned when the
        // constructor body adds it to the client; it is registered both as an application and as a
        // network interceptor.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline requests are forced to the cache; OkHttp answers with a 504 response when
            // nothing usable is cached.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the call, so the header branch reflects the
            // state when the response arrives.
            if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * 根据网络状况获取缓存的策略
     */
    public static String getCacheControl() {
        // The offline value accepts only cached data, up to 48 hours stale; online, max-age=0 asks
        // for a fresh response.
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }


    public static MultipartBody.Part fileMultiPart(String requestName, File file) {
        String tempName = file.getName();

        String typeName = "text/plain";
        // The extension comes from the file name; e.g. "photo.jpg" gives "jpg", which maps to
        // image/jpeg.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(tempName);
        if (fileExtension != null) {
            typeName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        // An unknown extension such as "notes.xyz" yields a null MIME type, which falls back to
        // text/plain.
        if (typeName == null) {
            typeName = "text/plain";
        }


        MediaType imageType = MediaType.parse(typeName);

        // The body is read from the file when the request is written, under the form field
        // requestName and the file's own name.
        RequestBody requestBody = RequestBody.create(imageType, file);
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData(requestName, tempName, requestBody);

        return uploadPart;
    }
}
