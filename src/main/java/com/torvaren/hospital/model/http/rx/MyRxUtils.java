/*
 * Provides RxJava transformers, applied with compose, that subscribe a Flowable on a background
 * scheduler and deliver its items on the Android main thread. handResult also unwraps the
 * HttpResult envelope.
 */
package com.torvaren.hospital.model.http.rx;

import com.torvaren.hospital.model.http.ApiException;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.pojo.base.HttpResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyRxUtils {

    /**
     * subscribeOn picks where the upstream work starts, and observeOn moves every later emission
     * to the main thread.
     */
    public static <T> FlowableTransformer<T, T> toMain(Scheduler scheduler) {
        return flowable -> flowable.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<HttpResult<T>, T> handResult() {
        return upstream ->
                upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(result -> {
                            // The code check runs on the main thread because flatMap sits after
                            // observeOn. Any code other than HttpCode.SUCCESS becomes an
                            // ApiException carrying that code and msg, which ends the stream.
                            if (result.getCode() == HttpCode.SUCCESS) {
                                // Flowable.just rejects null, so a success whose data is null
                                // fails with a NullPointerException.
                                return Flowable.just(result.getData());
                            } else {
                                return Flowable.error(new ApiException(result.getCode(), result.getMsg()));
                            }
                        });
    }

    /**
     * Emits the single value and then completes. BackpressureStrategy.ERROR signals an error if
     * the downstream has requested nothing.
     */
    private static <T> Flowable<T> createData(final T data) {
        return Flowable.create(emitter -> {
            emitter.onNext(data);
            emitter.onComplete();
        }, BackpressureStrategy.ERROR);
    }
}
