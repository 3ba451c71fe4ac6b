// Stand-in for the Umeng analytics SDK, an analytics service not rebuilt here: each event and its
// label are written to the log instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + " " + label);
    }
}
