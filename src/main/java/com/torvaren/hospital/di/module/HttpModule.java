/*
 * Supplies the network stack as singletons: one OkHttpClient built from a shared builder, one
 * Retrofit under the @ApiUrl qualifier with Gson conversion and RxJava2 call adapters, and the
 * HttpApi interface created from that Retrofit.
 */
package com.torvaren.hospital.di.module;

import com.torvaren.hospital.di.qualifier.ApiUrl;
import com.torvaren.hospital.model.http.ProtocolHttp;
import com.torvaren.hospital.model.http.api.HttpApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Singleton
    @Provides
    Retrofit.Builder providesRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder providesOkHttpHelper() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /**
     * The base URL is ProtocolHttp.HTTP_HOST unless the system property hospital.api names
     * another server.
     */
    @Singleton
    @Provides
    @ApiUrl
    Retrofit providesApiRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit throws IllegalArgumentException if this value is not a valid HTTP URL or if its
        // path does not end in "/", and the property value is subject to the same check.
        return builder
                .baseUrl(System.getProperty("hospital.api", ProtocolHttp.HTTP_HOST))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    HttpApi provideApi(@ApiUrl Retrofit retrofit) {
        // Retrofit builds a proxy that implements HttpApi's annotated methods. Through the RxJava2
        // adapter, those methods can return Rx types.
        return retrofit.create(HttpApi.class);
    }
}
