// Stand-in for the Xiaomi ad mediation SDK, an ad service not rebuilt here: an ad request's
// settings, kept as the caller sets them.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public Activity splashActivity;
    public ViewGroup splashContainer;
    public Activity insertActivity;
    public Activity rewardVideoActivity;

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }
}
