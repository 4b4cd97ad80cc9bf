/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize), a share service that can't be had here:
 * only the members this app calls. It logs (tag UMShare) what it is handed and answers the listener.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /** No share app hands a result back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShare", "activity result " + requestCode + " " + resultCode);
    }
}
