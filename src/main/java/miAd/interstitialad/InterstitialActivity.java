/*
 * Loads a full-screen interstitial through the mediation ad SDK, shows it as soon as it arrives
 * and reports the outcome to the Cocos JavaScript layer. setActivity and init must run before
 * requestAd. requestAd builds a load listener; on success that listener stores the ad in mAd and
 * mAds and calls addLis, which attaches an interaction listener and shows the ad. adType, set by
 * init, picks the tag id and the JavaScript function names: 1 means image and any other value
 * means video. Load failures, render failures, clicks and loads are also passed as labelled events
 * to AppActivity.umEvent.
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

public class InterstitialActivity {
    private static String TAG = "InterstitialActivity";

    /**
     * Set by setActivity and passed both to the ad config as its insert activity and to showAd, so
     * it must be set before requestAd.
     */
    private Activity mActivity;
    /**
     * Keeps the loaded ad separately from mAd because onAdShown clears mAd, and
     * destroyInterstitialAd still needs the ad when it closes.
     */
    private MMFullScreenInterstitialAd mAds=null;

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener;

    private MMAdFullScreenInterstitial mHorInterstitialAd;
    private MMAdFullScreenInterstitial mVerInterstitialAd;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;

    private MutableLiveData<MMFullScreenInterstitialAd> mAd;
    private MutableLiveData<MMAdError> mAdError;

    /**
     * For the umEvent labels only 2 counts as video, so a type of 3 loads the video tag and calls
     * the video JavaScript names but logs the image labels.
     */
    private Integer adType=1;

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
     * Creates new LiveData objects on each call, so observers attached to values from an earlier
     * getAd do not see later loads. The ad is built from AdManager.activity's application, not
     * from mActivity.
     */
    public void init(int type) {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        adType = type;
        if(type==1)
        {
            mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AdManager.activity.getApplication(), "YOUR_INTERSTITIAL_AD_TAG_ID");
        }
        else{
            mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AdManager.activity.getApplication(), "YOUR_INTERSTITIAL_VIDEO_AD_TAG_ID");
        }

        // onCreate runs once here, before any load through this instance.
        mVerFullScreenInterstitialAd.onCreate();
        // The tag ids are portrait ones, so every branch of requestAd loads from this ad.
        mHorInterstitialAd = mVerInterstitialAd = mHorFullScreenInterstitialAd = mVerFullScreenInterstitialAd;
    }

    /**
     * Each call replaces the listener. isIos and isHor only choose which field to load from, and
     * after init all four fields hold the same instance.
     */
    public void requestAd(Boolean isIos, Boolean isHor) {
        mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError adError) {
                mAdError.setValue(adError);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                adType ==1?"loadInterstitialAdFail()" :"loadInterstitialVideoAdFail()");
                    }
                });
                // The label joins the ad kind, AdManager.InterPos, the error code and the error
                // message with underscores.
                AppActivity.umEvent("interad_event", (adType==2?"插屏视频拉取失败_":"插屏图拉取失败_")+AdManager.InterPos+"_"+adError.errorCode+"_"+adError.errorMessage);

            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
               // A null ad is stored in mAdError as code -100. No JavaScript function is called on
               // this path, and the success event below is still logged.
               if (ad == null) {
                    mAdError.setValue(new MMAdError(-100));
                } else {
                   mAd.setValue(ad);
                   mAds = ad;
                   // Because addLis calls showAd, each successful load is displayed at once.
                   addLis();
               }
               AppActivity.umEvent("interad_event", adType==2?"插屏视频拉取成功_"+AdManager.InterPos:"插屏图拉取成功");

            }
        };

        // Requests a portrait 1080x1920 image and view with deeplinks enabled.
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
     * Requires mAd to hold a non-null ad. The listener is set before showAd so that shown, failure
     * and close events reach it.
     */
    public void addLis(){
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // Clears mAd once the ad is on screen so it is not reused; mAds still refers to it
                // for destroyInterstitialAd.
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
                AppActivity.umEvent("interad_event", "显示失败_"+AdManager.InterPos);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                adType ==1?"loadInterstitialAdFail()" :"loadInterstitialVideoAdFail()");
                    }
                });
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                AppActivity.umEvent("interad_event", "点击插屏_"+AdManager.InterPos);

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // Destroys the ad before the JavaScript close function runs on the GL thread.
                destroyInterstitialAd();
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(
                                adType ==1?"closeInterstitialAd()" :"closeInterstitialVideoAd()");
                    }
                });
            }
        });

        mAd.getValue().showAd(mActivity);
    }
    /**
     * Does nothing until a load has succeeded, since mAds starts as null.
     */
    public void destroyInterstitialAd() {
        if (mAds != null) {
            mAds.onDestroy();
        }
    }

}
