/*
 * Holds one shared Observable transformer that subscribes on the IO scheduler and delivers results
 * on the Android main thread.
 */
package com.dalberix.yunzhuanwang.mobile.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换工具类
 *
 */
public class SchedulerUtils {

    private static final Observable.Transformer transformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            return ((Observable) o).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * 类型转换 + 线程切换
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> ioToMain() {
        // The unchecked cast holds because the transformer only switches threads and never changes
        // the element type.
        return (Observable.Transformer<T, T>) transformer;
    }

}
