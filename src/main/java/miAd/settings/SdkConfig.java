/*
 * Holds the app credentials and one ad slot identifier per ad format as constants;
 * RewardVideoActivity reads videoId and SplashHorActivity reads splashId when they create their
 * SDK ad objects.
 */
package miAd.settings;

public class SdkConfig {
    public static final String appId = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String UM_AppKey = "YOUR_UM_APP_KEY";


    /**
     * 平台广告ID
     */
    public static final String splashId = "YOUR_SPLASH_AD_ID";//开屏
    public static final String interstitialId = "YOUR_INTERSTITIAL_AD_ID";//插屏
    /**
     * Used as the tag for every MMAdRewardVideo created in RewardVideoActivity.
     */
    public static final String videoId = "YOUR_VIDEO_AD_ID";//激励视频
    public static final String interstitialVideoId = "YOUR_INTERSTITIAL_VIDEO_AD_ID";//原生激励视频
    public static final String bannerId = "YOUR_BANNER_AD_ID";//banner
    public static final String nativeId = "YOUR_NATIVE_AD_ID";//自渲染
    public static final String interNativeId = "YOUR_INTER_NATIVE_AD_ID";//插屏自渲染
    public static final String bannerNativeId = "YOUR_BANNER_NATIVE_AD_ID";//banner自渲染
    public static final String templateNativeId = "YOUR_TEMPLATE_NATIVE_AD_ID";//模版自渲染
}
