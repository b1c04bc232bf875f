/*
 * Keeps one cached ApiService together with the base URL it was built for. Every getApiService
 * call reads the current server setting and rebuilds the client and service only when that URL has
 * changed, so callers should fetch the service for each call rather than keep it. One OkHttp
 * interceptor reads the token from UserManager when each request is made, so logging in or out
 * takes effect without a rebuild. The shared GSON parses replies and is also reused by the
 * observers to write data back to text.
 */
package live.clawmachine.prize.game.modle.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import live.clawmachine.prize.game.GameConstants;
import live.clawmachine.prize.game.modle.manager.UserManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService against the server setting (GameConstants.serverUrl()), and builds it
 * again when the setting changes. Every request carries the app token as the query parameter t
 * once there is one.
 */
public class RetrofitClient {
    /**
     * Untyped data keeps numbers as their text, so data handed on as JSON says "5", not "5.0".
     */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * Synchronized so that two threads seeing a changed setting build only once and agree on
     * baseUrl; the first call always builds because apiService is null.
     */
    public static synchronized ApiService getApiService() {
        String url = GameConstants.serverUrl();
        if (apiService == null || !url.equals(baseUrl)) {
            // Connect and read are each limited to 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String token = UserManager.getInstance().getAppToken();
                            // With no token the request goes out unchanged; otherwise
                            // setQueryParameter replaces any existing t rather than adding a
                            // second, so base/x?a=1 becomes base/x?a=1&t=<token>.
                            if (!TextUtils.isEmpty(token)) {
                                HttpUrl withToken = request.url().newBuilder()
                                        .setQueryParameter(GameApi.FORM_TOKEN_KEY, token).build();
                                request = request.newBuilder().url(withToken).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // Retrofit throws IllegalArgumentException if this URL does not end in "/".
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a failed build is tried again on the next
            // call.
            baseUrl = url;
        }
        return apiService;
    }
}
