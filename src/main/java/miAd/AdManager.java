package miAd;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import miAd.interstitialad.InterstitialActivity;
import miAd.interstitialad.SmallInterstitialActivity;
import miAd.rewardvideoad.RewardVideoActivity;

/**
 * The game script's entry to the ads: the engine's bridge calls these static methods from the GL
 * thread, so each ad is set going on the UI thread.
 */
public class AdManager {
    public static Activity activity;
    public static String InterPos = ""; //插屏广告位置
    public static String VideoPos = ""; //激励视频位置

    /**
     * Kept for the app's life, so that the ad preloaded after a close is the one the next call shows.
     */
    private static RewardVideoActivity rewardVideoActivity = new RewardVideoActivity();

    /**
     * 申请广告SDK需要的权限，只申请尚未授予的
     */
    public static void requestPermission() {
        List<String> permissions = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (!permissions.isEmpty()) {
            activity.requestPermissions(permissions.toArray(new String[0]), 100);
        }
    }

    /**
     * 插屏广告, type 1 图片, 其他 视频
     */
    public static void showInterstitial(String pos, final int type) {
        InterPos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialActivity interstitialActivity = new InterstitialActivity();
                interstitialActivity.setActivity(activity);
                interstitialActivity.init(type);
                interstitialActivity.requestAd(false, false);
            }
        });
    }

    /**
     * 小插屏广告
     */
    public static void showSmallInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SmallInterstitialActivity smallInterstitialActivity = new SmallInterstitialActivity();
                smallInterstitialActivity.setActivity(activity);
                smallInterstitialActivity.init();
                smallInterstitialActivity.requestAd(false, false);
            }
        });
    }

    /**
     * 激励视频
     */
    public static void showVideo(String pos) {
        VideoPos = pos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoActivity.init();
            }
        });
    }
}
