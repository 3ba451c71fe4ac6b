// Stand-in for the Xiaomi ad mediation SDK, an ad service not rebuilt here: a plain interstitial
// ad that is shown and closes by itself.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        MMAdError error = MMAdStandIn.renderError(activity);
        if (error != null) {
            listener.onAdRenderFail(this, error.errorCode, error.errorMessage);
            return;
        }
        // Here the ad shows and closes at once, unlike the SDK, where it stays up until the player
        // closes it.
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(MMFullScreenInterstitialAd.this);
                listener.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        });
    }

    public void onDestroy() {
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
