/*
 * Loads and shows a small full-screen interstitial from one fixed tag id, using the same sequence
 * as the regular interstitial: setActivity and init, then requestAd, whose success handler stores
 * the ad and calls addLis to attach listeners and show it. It logs no analytics events. It reports
 * to JavaScript on the GL thread: load failures call loadInterstitialAdFail, render failures call
 * loadSmallInterstitialAdFail, and closing the ad calls showBannerAgain.
 */
package miAd.interstitialad;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SmallInterstitialActivity {
    private static String TAG = "SmallInterstitialActivity";
    /**
     * Read only by init when building the single ad instance.
     */
    private static String VER_AD_TAG_ID = "YOUR_SMALL_INTERSTITIAL_AD_TAG_ID";

    private Activity mActivity;
    private MMFullScreenInterstitialAd mAds=null;

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener;

    private MMAdFullScreenInterstitial mHorInterstitialAd;
    private MMAdFullScreenInterstitial mVerInterstitialAd;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;

    private MutableLiveData<MMFullScreenInterstitialAd> mAd;
    private MutableLiveData<MMAdError> mAdError;

    public void setActivity(Activity activity){
        this.mActivity=activity;
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * Must run before requestAd. Only mVerInterstitialAd is created here, and every branch of
     * requestAd loads from it.
     */
    public void init() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();

        mVerInterstitialAd = new MMAdFullScreenInterstitial(AdManager.activity.getApplication(), VER_AD_TAG_ID);

        mVerInterstitialAd.onCreate();
        // Without this chained assignment the other three fields would stay null, and three of the
        // four requestAd branches would throw when calling load.
        mHorInterstitialAd = mHorFullScreenInterstitialAd = mVerFullScreenInterstitialAd = mVerInterstitialAd;
    }

    /**
     * Must follow init, because the listener writes to mAd and mAdError and the load uses the
     * aliased fields. Every call builds a new listener.
     */
    public void requestAd(Boolean isIos, Boolean isHor) {
        mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError adError) {
                // On a load failure JavaScript receives the regular interstitial failure function,
                // not the small variant used when rendering fails.
                mAdError.setValue(adError);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("loadInterstitialAdFail()");
                    }
                });
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
               if (ad == null) {
                    // A null ad is stored in mAdError as code -100, and no JavaScript function is
                    // called for it.
                    mAdError.setValue(new MMAdError(-100));
                } else {
                   mAd.setValue(ad);
                   mAds = ad;
                   addLis();
               }
            }
        };

        // Same portrait 1080x1920 request as the regular interstitial, with mActivity as the
        // insert activity.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(mActivity);

        if (isIos) {
            if (isHor) {
                mHorInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
                return;
            } else {
                mVerInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
            }
        } else {
            if (isHor) {
                mHorFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
                return;
            } else {
                mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
            }
        }
    }
    /**
     * Requires mAd to hold the ad just loaded. Listeners are attached before showAd so the shown
     * and closed events are received.
     */
    public void addLis(){
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // Clears the LiveData once the ad is displayed; mAds still keeps the ad so it can
                // be destroyed on close.
                mAd.setValue(null);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("loadSmallInterstitialAdFail()");
                    }
                });
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // The ad is destroyed first, and then JavaScript is asked to show its banner
                // again.
                destroyInterstitialAd();
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("showBannerAgain()");
                    }
                });

            }
        });

        mAd.getValue().showAd(mActivity);
    }
    /**
     * Does nothing before the first successful load, because mAds stays null until then.
     */
    public void destroyInterstitialAd() {
        if (mAds != null) {
            mAds.onDestroy();
        }
    }

}
