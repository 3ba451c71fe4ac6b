// Not part of the Xiaomi ad mediation SDK: the stand-in's own helper. A load answers later on the
// main looper, as a network answer would, and fails without an active network; an ad shown in a
// missing or finishing activity fails to render.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MMAdStandIn {
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error a load gets here: none while there is an active network. */
    public static MMAdError loadError(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : error(1, "no active network");
    }

    /** The error a show gets here: none unless the activity is missing or finishing. */
    public static MMAdError renderError(Activity activity) {
        return activity != null && !activity.isFinishing() ? null : error(2, "no activity to show the ad in");
    }

    private static MMAdError error(int code, String message) {
        MMAdError error = new MMAdError(code);
        error.errorMessage = message;
        return error;
    }
}
