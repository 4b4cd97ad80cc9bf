/*
 * Sends the String.valueOf text of any object, null included, to the debug log.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.util.Log;

public class LogUtils {

    public static void log(Object message) {
        Log.d("yunzhuanwang", String.valueOf(message));
    }
}
