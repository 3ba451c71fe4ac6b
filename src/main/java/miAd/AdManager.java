package miAd;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game script's entry to the ads: the engine's bridge calls these static methods from the GL
 * thread, so each ad is set going on the UI thread.
 */
public class AdManager {
    public static Activity activity;
    public static String InterPos = ""; //插屏广告位置
    public static String VideoPos = ""; //激励视频位置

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
}
