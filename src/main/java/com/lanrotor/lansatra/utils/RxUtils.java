/*
 * schedulersTransformer runs subscription work on the io pool and hands every event to the main
 * looper through a Handler-backed scheduler, so subscribers may touch views. exceptionTransformer
 * replaces any upstream error with the one ResponseThrowable.handleThrowable builds, so
 * subscribers see a single error type. Both are applied to a request observable with compose.
 */
package com.lanrotor.lansatra.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixvonia.sdk.service.throwable.ResponseThrowable;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the request observables: run on the io scheduler and deliver on the main
 * thread; turn any failure into a ResponseThrowable.
 */
public class RxUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Each task is posted to the main Handler, so it runs on a later pass of the main loop, even
     * when the caller is already on the main thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn picks where the source runs and observeOn where the subscriber is
                // called. An earlier subscribeOn in the chain still wins for the source.
                return upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
            }
        };
    }

    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        // Downstream receives only the converted throwable, never the original
                        // one.
                        return Observable.error(ResponseThrowable.Companion.handleThrowable(throwable));
                    }
                });
            }
        };
    }
}
