/*
 * Lazily builds one shared Retrofit client whose responses are parsed with Gson and wrapped as
 * RxJava 2 types, which is what lets ApiStores methods return Observable.
 */
package com.sollevik.retrofit;

import com.sollevik.R;
import com.sollevik.application.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppClient {
    private static Retrofit mRetrofit;

    /**
     * The server's address is the base_url setting.
     */
    public static Retrofit retrofit() {
        // The client is built on the first call and reused afterwards, so base_url is read only
        // once per process.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
