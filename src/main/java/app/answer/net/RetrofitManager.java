/*
 * On first use, builds two Retrofit instances that share one OkHttpClient and the app's shared
 * Gson converter, each with its base url taken from string resources; callers get service proxies
 * from either one. The singleton reads the application context, so getInstance must not run before
 * the application's onCreate.
 */
package app.answer.net;

import android.content.Context;

import com.belranex.answer.AnswerApplication;
import com.svkj.ddyyz.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the question server: create() on the primary base url, createSecondary()
 * on the secondary one. Both urls are settings in res/values/server.xml.
 */
public class RetrofitManager {
    private static RetrofitManager sInstance;

    private final Retrofit mRetrofit;
    private final Retrofit mSecondaryRetrofit;

    private RetrofitManager() {
        Context context = AnswerApplication.Companion.getContext();
        // A single client serves both instances, so they share its connection pool and settings.
        OkHttpClient client = new OkHttpClient();
        mRetrofit = build(client, context.getString(R.string.server_base_url));
        mSecondaryRetrofit = build(client, context.getString(R.string.server_secondary_url));
    }

    /**
     * synchronized makes concurrent first calls build one instance rather than two.
     */
    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    public <T> T createSecondary(Class<T> service) {
        return mSecondaryRetrofit.create(service);
    }

    /**
     * Retrofit's builder throws for a base url that is not a valid http(s) url or does not end in
     * '/', so a bad resource value fails here, inside getInstance.
     */
    private static Retrofit build(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonManager.getInstance()))
                .build();
    }
}
