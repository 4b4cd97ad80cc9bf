package com.dalberix.yunzhuanwang.mobile.rx;

import f.g_2;
import f.i.c_2;

/**
 * 线程切换工具类
 *
 */
public class SchedulerUtils {

    private static final g_2.d_2 transformer = new g_2.d_2() {
        @Override
        public Object call(Object o) {
            return ((g_2) o).d(c_2.e())
                    .a(f.a.b.a_2.mainThread());
        }
    };

    /**
     * 类型转换 + 线程切换
     */
    @SuppressWarnings("unchecked")
    public static <T> g_2.d_2<T, T> ioToMain() {
        return (g_2.d_2<T, T>) transformer;
    }

}
