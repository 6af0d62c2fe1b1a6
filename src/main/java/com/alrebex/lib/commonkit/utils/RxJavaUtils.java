/*
 * Builds a countdown stream from Rx's interval timer.
 */
package com.alrebex.lib.commonkit.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxJavaUtils {

    /**
     * Emits the seconds left once a second on the main thread, from seconds down to 0, then
     * completes; e.g. 60 gives 60, 59, ..., 0.
     */
    public static Observable<Long> observableCountdown(final int seconds) {
        // interval starts at once and counts 0, 1, 2 and so on; take(seconds + 1) keeps the final
        // 0, and seconds - i turns that rising count into a countdown. The timer ticks on Rx's
        // computation scheduler, so observeOn is what moves delivery to the main thread.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(i -> seconds - i)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
