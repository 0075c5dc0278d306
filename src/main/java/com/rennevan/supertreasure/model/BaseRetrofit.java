/*
 * Builds and caches two Retrofit ApiService instances: a main one whose requests are RSA-encrypted
 * by default, and an ad one that only gets plain common parameters. Both use OkHttp clients with
 * persistent cookies, a 10-second timeout and a sanitised User-Agent. In the encrypting path,
 * encryptUrl moves the whole query, and for POST the body too, into one base64 value named param.
 * The services live in static fields, created on first use and replaced wholesale by setBaseUrl or
 * setAdHost.
 */
package com.rennevan.supertreasure.model;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.IdentityConstants;
import com.rennevan.supertreasure.base.Installation;
import com.rennevan.supertreasure.base.LanguageType;
import com.rennevan.supertreasure.impl.ApiService;
import com.rennevan.supertreasure.utils.CustomGsonConverterFactory;
import com.rennevan.supertreasure.utils.MD5Utils;
import com.rennevan.supertreasure.utils.RSAUtil;
import com.rennevan.supertreasure.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * baseRetrofit
 *
 * @param <T>
 */
public class BaseRetrofit<T> {

    private static final String BASE_HTTP_URL = "https://api.app-backend.example";
    /**
     * In seconds; createService applies it to connect, read and write alike.
     */
    private static final int DEFAULT_TIMEOUT = 10;  //定义默认超时时间
    private static final String AD_HOST = "https://ad.app-backend.example";

    /**
     * Created lazily by getApiRetrofit and overwritten by setBaseUrl; references already handed
     * out keep the client they were built with.
     */
    private static ApiService mApiService = null;
    /**
     * Computed once by getUserAgent and reused for every request of both services.
     */
    private static String mUserAgent;
    private static ApiService mAdService = null;


    /**
     * Each call builds a fresh cookie jar, OkHttp client and Retrofit instance, and cookies
     * persist through SharedPreferences across restarts. Exactly one interceptor is installed,
     * chosen by isEncrypt. Retrofit asks converter factories in the order added, so the custom
     * Gson factory is consulted before the scalars one.
     */
    private static ApiService createService(String baseUrl, int timeout, boolean isEncrypt) {

        //cookie
        PersistentCookieJar cookie = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getContext()));

        //okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //设置超时
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.cookieJar(cookie); //cookie

        //添加加密拦截器
        if (isEncrypt) {
            builder.addInterceptor(new EncryptHttpInterceptor());
        } else {
            builder.addInterceptor(new HttpInterceptor());
        }

        //构建okhttp
        OkHttpClient okHttpClient = builder.build();

        //Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //apiService
        return retrofit.create(ApiService.class);
    }
//========================================================================================================

    /**
     * get http retrofit
     *
     * @return
     */
    public static ApiService getApiRetrofit() {
        // Built only on the first call, with BASE_HTTP_URL and encryption on.
        if (mApiService == null) {
            setBaseUrl(BASE_HTTP_URL, true);
        }
        return mApiService;
    }

    /**
     * set retrofit config
     *
     * @param baseUrl
     */
    public static void setBaseUrl(String baseUrl, boolean isNeedEncryption) {
        mApiService = createService(baseUrl, DEFAULT_TIMEOUT, isNeedEncryption);
    }

    //========================================================================================================
    /**
     * 获取广告请求接口
     * @return
     */
    public static ApiService getAdRetrofit() {
        if (mAdService == null) {
            setAdHost(AD_HOST);
        }
        return mAdService;
    }

    /**
     * set ad retrofit config
     *
     * @param baseUrl
     */
    public static void setAdHost(String baseUrl) {
        mAdService = createService(baseUrl, DEFAULT_TIMEOUT, false);
    }

    //========================================================================================================


    /**
     * 公共参数过滤器
     */
    public static class HttpInterceptor implements Interceptor {
        /**
         * addQueryParameter appends rather than replaces, so a same-named parameter already on the
         * request stays alongside the common one. hctag is always sent empty and platform always
         * as "2".
         */
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request oldRequest = chain.request();

            // 添加新的参数
            HttpUrl.Builder commonParamsUrlBuilder = oldRequest.url()
                    .newBuilder()
                    .addQueryParameter("identity", IdentityConstants.getIdentity())
                    .addQueryParameter("platform", "2")
                    .addQueryParameter("version", BaseApplication.getVersion())
                    .addQueryParameter("hctag", "")
                    .addQueryParameter("idfa", Installation.idfa(BaseApplication.getContext()))
                    .addQueryParameter("uuid", Installation.id(BaseApplication.getContext()))
                    .addQueryParameter("lang", LanguageType.getSaveLanguage(BaseApplication.getContext()));

            HttpUrl httpUrl = commonParamsUrlBuilder.build();


            // Removing before adding leaves exactly one User-Agent, the sanitised cached value, so
            // OkHttp does not add its own.
            Request newRequest = oldRequest.newBuilder()
                    .url(httpUrl)
                    .build()
                    .newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", BaseRetrofit.getUserAgent())
                    .build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * 加密参数过滤器
     */
    public static class EncryptHttpInterceptor implements Interceptor {
        /**
         * If encryption fails, encryptUrl returns the untouched request, which is then sent with
         * neither encryption nor common parameters.
         */
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request oldRequest = chain.request();
            Request requestWithParams = encryptUrl(oldRequest);
            Request newRequest = requestWithParams.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", BaseRetrofit.getUserAgent())
                    .build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * 对请求公共参数进行加密
     *
     * @param oldRequest
     * @return
     */
    private static Request encryptUrl(Request oldRequest) {
        //获取固定 uuid
        String uuid = encryptionUuid(3, "uuid", BaseApplication.getVersion(), 10005);
        // 添加新的参数
        HttpUrl.Builder oldUrlBuilder = oldRequest.url()
                .newBuilder()
                .addQueryParameter("identity", IdentityConstants.getIdentity())
                .addQueryParameter("platform", "2")
                .addQueryParameter("version", BaseApplication.getVersion())
                .addQueryParameter("hctag", "")
                .addQueryParameter("idfa", Installation.idfa(BaseApplication.getContext()))
                .addQueryParameter("uuid", uuid)
                .addQueryParameter("lang", LanguageType.getSaveLanguage(BaseApplication.getContext()));

        // Only this URL's query is encrypted. Scheme, user info, host, port and path are copied
        // into newUrlBuilder, but the query is not.
        HttpUrl oldHttpUrl = oldUrlBuilder.build();

        // Any exception in this block is printed, and the method falls through to return the
        // original request.
        try {
            HttpUrl.Builder newUrlBuilder = new HttpUrl.Builder();

            //content type
            newUrlBuilder.scheme(oldHttpUrl.scheme());

            newUrlBuilder.encodedUsername(oldHttpUrl.encodedUsername());
            newUrlBuilder.encodedPassword(oldHttpUrl.encodedPassword());
            newUrlBuilder.host(oldHttpUrl.host());
            newUrlBuilder.port(oldHttpUrl.port());

            //添加新路径
            List<String> pathSegments = oldHttpUrl.pathSegments();
            // No query is copied over, so on the GET branch param becomes the only query
            // parameter, and on POST the URL carries none.
            String joinedPath = StringUtils.join("/", pathSegments.toArray(new String[pathSegments.size()]));
            newUrlBuilder.addEncodedPathSegments(joinedPath);

            // URL query and body are encrypted together: with query q=1 and body b=2 the plaintext
            // is "q=1&b=2". query() is never null here because the common parameters were just
            // added.
            if (oldRequest.method().equals("POST")) {
                // 复制一份body
                Buffer postBodyBuffer = new Buffer();
                RequestBody postBody = oldRequest.body();
                postBody.writeTo(postBodyBuffer);
                String bodyStr = oldHttpUrl.query() + "&" + new String(postBodyBuffer.readByteArray());
                //对body进行加密
                String encodedBodyStr = RSAUtil.encryptByPublicKeyBase64(bodyStr.getBytes(), RSAUtil.PUBLIC_KEY);
                // Line breaks are stripped so the base64 text goes out as one unbroken value; the
                // GET branch does the same.
                encodedBodyStr = encodedBodyStr.replaceAll("\n", "");
                encodedBodyStr = encodedBodyStr.replaceAll("\r", "");
                encodedBodyStr = encodedBodyStr.replaceAll("\r\n", "");
                //将加密的内容添加到新的body中
                RequestBody newPostBody = new FormBody.Builder()
                        .add("param", encodedBodyStr)
                        .build();

                return oldRequest.newBuilder()
                        .url(newUrlBuilder.build())
                        .post(newPostBody)
                        .build();
            } else {
                //获取query
                String query = oldHttpUrl.query();
                //加密
                String queryEncode = RSAUtil.encryptByPublicKeyBase64(query.getBytes(), RSAUtil.PUBLIC_KEY);
                //处理加密好的url,去除特殊符号
                queryEncode = queryEncode.replaceAll("\n", "");
                queryEncode = queryEncode.replaceAll("\r", "");
                queryEncode = queryEncode.replaceAll("\r\n", "");
                //放入新的url中
                newUrlBuilder.addQueryParameter("param", queryEncode);
                // Every non-POST method keeps its original body and headers; only the URL changes.
                return oldRequest.newBuilder()
                        .url(newUrlBuilder.build())
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return oldRequest;

    }

    /**
     * 加密用户uuid
     *
     * @param word     计算用的除数因子
     * @param key      不参与计算
     * @param version  版本号
     * @param constant 常量，用来验证计算的正确
     * @return 返回生成的uid
     */
    private static String encryptionUuid(int word, String key, String version, int constant) {
        // All steps are integer arithmetic, and word divides in both per-byte terms, so it must
        // not be zero. constant is the starting value of threeSum and annualProduct and the target
        // lhsF is compared with.
        int constantP = 667, n = constant, lengthOne, oneSum = word, threeSum = constant,
                annualProduct = constant, staticH = 10005, dynamicH;
        StringBuilder result = new StringBuilder();
        for (byte digit : key.getBytes()) {
        }
        String deviceId = StringUtils.id(BaseApplication.getContext());
        byte[] one = version.getBytes();
        byte[] two = deviceId.getBytes();
        lengthOne = one.length;
        // Division is per byte. With word 3 and version "1.0" (bytes 49, 46, 48), the terms are
        // 10894, 10227 and 10672, so oneSum is 31796 and lhsF is 31799.
        for (int digit : one) {
            oneSum += digit * constantP / word;
        }
        int lhsF = oneSum + lengthOne;
        // With the caller's constant 10005, the "1.0" example skips this branch; when taken, the
        // result is the version followed by the first six characters of its MD5.
        if (lhsF == n) {
            result.append(String.format("%s%s", version, MD5Utils.md5(String.valueOf(version)).substring(0, 6)));
        } else {
            for (int digit : two) {
                threeSum += digit;
            }
            // Each version byte adds itself plus 10005 / 3 = 3335, so for "1.0" annualProduct is
            // 10005 + 143 + 3 × 3335 = 20153.
            for (int digit : one) {
                annualProduct += digit + staticH / word;
            }
            dynamicH = annualProduct + (lhsF + threeSum);
            // For "1.0" this needs 51952 + threeSum = 3 × threeSum, i.e. a device-dependent
            // threeSum of 25976. The branch needs a version of at least eight characters for
            // substring(0, 8).
            if (dynamicH == threeSum * word) {
                result.append(String.format("%s%s%s", version, version.substring(0, 8), dynamicH));
            } else {
                int rhsoF = dynamicH / constant;
                // Default result: the device id plus up to six characters of the MD5 of threeSum -
                // word × 3335; the ternary keeps substring from failing on a shorter hash.
                result.append(String.format("%s%s", deviceId,
                        MD5Utils.md5(String.valueOf(threeSum - word * 3335)).length() < 6 ?
                                MD5Utils.md5(String.valueOf(threeSum - word * 3335)) :
                                MD5Utils.md5(String.valueOf(threeSum - word * 3335)).substring(0, 6)));
            }
        }
        return result.toString();
    }

    public static String getUserAgent() {
        if (mUserAgent == null) {
            String userAgent;
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            mUserAgent = sb.toString();
        }
        //替换非ASCII字符
        return mUserAgent;
    }
}
