// Stand-in for the Xiaomi ad mediation SDK, an ad service not rebuilt here: a plain splash ad,
// one solid-colour view in the container, shown and then dismissed by itself.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdSplash {
    private final Activity activity;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = MMAdStandIn.loadError(activity);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                // Here the ad is one locally made view and splashAdTimeOut is ignored, unlike the
                // SDK, which shows a fetched ad within that timeout.
                View ad = new View(config.splashContainer.getContext());
                ad.setBackgroundColor(Color.rgb(255, 140, 0));
                config.splashContainer.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdShow();
                listener.onAdDismissed();
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdShow();
    }
}
