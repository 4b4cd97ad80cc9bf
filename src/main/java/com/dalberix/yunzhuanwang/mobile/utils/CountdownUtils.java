/*
 * Builds a countdown stream that emits once per second and is delivered through
 * SchedulerUtils.ioToMain.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import com.dalberix.yunzhuanwang.mobile.rx.SchedulerUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class CountdownUtils {

    /**
     * 倒计时: 每秒在主线程发出 seconds, seconds-1 ... 0
     */
    public static Observable<Integer> countdown(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return seconds - tick.intValue();
                    }
                })
                .compose(SchedulerUtils.<Integer>ioToMain());
    }
}
