/*
 * Loads and plays a rewarded video ad through the mediation SDK and reports each result to the
 * Cocos2d-x JavaScript side. init either shows an ad already fetched by preLoadRewardVideo, or
 * builds a new MMAdRewardVideo, installs a listener with loadRewardVideo and requests an ad that
 * is shown as soon as it arrives. Both paths share mAdHorRewardVideo, mRewardVideoAdListener, mAd
 * and isPreLoad. requestAd needs the ad object, the listener and the activity to be set first.
 * Closing a shown ad destroys it and starts the next preload, so a later init can find isPreLoad
 * already set.
 */
package miAd.rewardvideoad;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Read once from SdkConfig.videoId when the class loads and used as the tag for every
     * MMAdRewardVideo built here.
     */
    private static String AD_PORTRAIT_TAG_ID = SdkConfig.videoId;
    // 代码流程
    // 1.工程里导入aar，或者是引入实现类库代码。
    // 2.根据广告类型（如：激励视频广告/全屏视频广告）定义不同的广告对象
    // 3.通过广告对象调用广告的load(MMAdConfig)方法（MMAdConfig包含了所有广告的设置信息）
    // 4.如果在load过程中广告拉取成功，会通过回调（如：MMAdRewardVideo.RewardVideoAdListener）的onRewardVideoAdLoaded(MMRewardVideoAd)返回广告对象。
    // 5.有了广告对象就可以调用其show或者showAd方法来展示广告。

    private MMAdRewardVideo mAdHorRewardVideo;  //激励视频对象
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener; //激励视频事件回调接口
    private Activity mActivity; //当前页面容器
    /**
     * Holds the most recently loaded ad, which showRewardVideo and destroyRewardVideo read through
     * getAd; each new setup replaces the container, so it stays empty until that setup's load
     * succeeds.
     */
    private MutableLiveData<MMRewardVideoAd> mAd; //广告对象的状态
    private MutableLiveData<MMAdError> mAdError; //广告错误对象的状态
    /**
     * True only between a successful preload callback and the next init, which clears it before
     * showing, so each preloaded ad is shown at most once.
     */
    private Boolean isPreLoad = false;

    /**
     * 初始化 激励视频
     */
    public void init() {
        //视频预加载成功
        if (isPreLoad) {
            isPreLoad = false;
            showRewardVideo();
        } else {
            // The containers must exist before loading, because both listener callbacks write into
            // them.
            mAd = new MutableLiveData<>();
            mAdError = new MutableLiveData<>();
            mAdHorRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
            mAdHorRewardVideo.onCreate();             //激励视频活动create
            // Must come before requestAd, which hands mActivity to the ad config.
            setActivity(AdManager.activity);         //设置当前Activity
            // Creates the listener only; it has to exist before requestAd passes it to load.
            loadRewardVideo();                      //加载激励视频
            requestAd(true);                       //请求广告
        }
    }

    /**
     * 加载视频监听
     */
    public void loadRewardVideo() {
        // This listener shows the ad as soon as it loads, while the one in preLoadRewardVideo only
        // stores it for a later init.
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                // Does nothing when no ad was stored, as is the case after a failed load into
                // fresh containers.
                destroyRewardVideo();
                AppActivity.umEvent("video_event", "拉取失败" + "_" + AdManager.VideoPos + "_" + mmAdError.errorCode + "_" + mmAdError.errorMessage);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                String msg = "";
                // A null ad is recorded as error -100 and logged as a play failure; no ad is shown
                // and the script gets no callback in that case.
                if (ad != null) {
                    mAd.setValue(ad);
                    showRewardVideo();
                    msg = "拉取成功";
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    msg = "播放失败" + "_" + AdManager.VideoPos;
                }
                AppActivity.umEvent("video_event", msg);
            }
        };
    }

    /**
     * 预加载视频监听
     */
    public void preLoadRewardVideo() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        mAdHorRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
        mAdHorRewardVideo.onCreate();             //激励视频活动create
        setActivity(AdManager.activity);         //设置当前Activity

        // Unlike the init path, success here only stores the ad and sets isPreLoad; showing waits
        // for the next init.
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                destroyRewardVideo();
                AppActivity.umEvent("video_event", "拉取失败" + "_" + AdManager.VideoPos + "_" + mmAdError.errorCode + "_" + mmAdError.errorMessage);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                if (ad != null) {
                    mAd.setValue(ad);
                    AppActivity.umEvent("video_event", "拉取成功");
                    isPreLoad = true;
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    AppActivity.umEvent("video_event", "播放失败" + "_" + AdManager.VideoPos);
                }
            }
        };
        requestAd(true);
    }

    /**
     * 请求广告
     *
     * @param isPreLoad 未使用
     */
    public void requestAd(final Boolean isPreLoad) {
        //设置广告请求参数
        MMAdConfig adConfig = new MMAdConfig();
        // The request asks for deeplink support, 1080x1920 portrait sizes and a reward of 5 "金币".
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        //调用接口加载广告，同时设置广告回调
        adConfig.setRewardVideoActivity(mActivity);
        // The outcome arrives at whichever listener was last assigned to mRewardVideoAdListener.
        mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    //展示视频
    public void showRewardVideo() {
        // A new listener is built for each show, so isReward starts false for every ad.
        MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // Set only when the SDK grants the reward; a video skipped or closed early goes without.
            private Boolean isReward = false;

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event", "播放成功" + "_" + AdManager.VideoPos);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onAdShow(true)");
                    }
                });
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                isReward = true;
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event", "点击视频" + "_" + AdManager.VideoPos);
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                AppActivity.umEvent("video_event", "播放失败" + "_" + AdManager.VideoPos + "_" + error.errorCode + "_" + error.errorMessage);
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event", "视频播完关闭" + "_" + AdManager.VideoPos);
                destroyRewardVideo();
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the reward state with the close event: "onCloseVideo(true)" if
                        // onAdReward fired during this showing, otherwise "onCloseVideo(false)".
                        Cocos2dxJavascriptJavaBridge.evalString("onCloseVideo(" + isReward + ")");
                    }
                });
                // Starts fetching the next ad right away; this replaces mAd, mAdError and
                // mAdHorRewardVideo, so the closed ad is no longer reachable through them.
                preLoadRewardVideo();
            }
        };
        // Both callers reach this only after a non-null ad has been stored in mAd; the listener is
        // attached before showAd so that the first show events reach it.
        getAd().getValue().setInteractionListener(rewardVideoAdInteractionListener);
        getAd().getValue().showAd(mActivity);
    }

    /**
     * 销毁视频资源
     */
    public void destroyRewardVideo() {
        // A null ad means no load succeeded into the current container, so there is nothing to
        // destroy.
        MMRewardVideoAd ad = getAd().getValue();
        if (ad != null) {
            ad.destroy();
        }
    }

    //设置容器
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }
}
