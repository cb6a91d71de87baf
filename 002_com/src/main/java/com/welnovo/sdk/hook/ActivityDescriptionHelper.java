/*
 * Sets how a running activity is presented: applyTaskDescription gives its recents entry a label
 * and icon, and applyWindowAttributes applies the wallpaper and fullscreen flags from its theme.
 * Label and icon lookup follow the same rule, decided by isHostTaskAffinity. An activity whose
 * task affinity equals its package's application affinity shows the label and icon of the base
 * context's application. Any other activity shows its own, with the application values as
 * fallback. Failures are caught and logged, so a missing label or icon is replaced or skipped.
 */
package com.welnovo.sdk.hook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.app.Ref_Activity;
import com.welnovo.sdk.reflect.com.android.internal.Ref_R;
import com.welnovo.sdk.utils.BitmapUtils;

public final class ActivityDescriptionHelper {
    private ActivityDescriptionHelper() {
    }

    /**
     * Only the task root may set the description, and it is skipped when there is neither a label
     * nor an icon. On versions before Lollipop nothing happens.
     */
    public static void applyTaskDescription(Activity activity) {
        try {
            Context context = activity.getBaseContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = activity.getIntent();
                ApplicationInfo hostAppInfo = context.getApplicationInfo();
                PackageManager pm = activity.getPackageManager();
                ComponentName componentName = activity.getComponentName();
                // Reads the private field through reflection because the activity's own
                // ActivityInfo is not public API; a null result makes both loaders use the
                // application values.
                ActivityInfo activityInfo = Ref_Activity.mActivityInfo.get(activity);
                String label = loadLabel(activityInfo, hostAppInfo, pm);
                Drawable icon = loadIconDrawable(activityInfo, hostAppInfo, pm);
                if (intent != null) {
                    if (activity.isTaskRoot() && (!TextUtils.isEmpty(label) || icon != null)) {
                        activity.setTaskDescription(new ActivityManager.TaskDescription(label, BitmapUtils.drawableToBitmap(icon)));
                    }
                }
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Example: with activity affinity "a" and application affinity "a", the activity icon is
     * skipped and the application icon is returned. With affinity "b", the activity icon is used,
     * or the application icon if the activity has none. Returns null only if loading throws.
     */
    private static Drawable loadIconDrawable(ActivityInfo activityInfo, ApplicationInfo hostAppInfo, PackageManager pm) {
        try {
            Drawable result = null;
            if (activityInfo != null) {
                result = isHostTaskAffinity(activityInfo) ? null : activityInfo.loadIcon(pm);
            }
            if (result == null) {
                result = hostAppInfo.loadIcon(pm);
            }
            return result;
        } catch (Exception e) {
            AppLogger.w(e);
            return null;
        }
    }

    /**
     * Follows the same choice as loadIconDrawable; an empty activity label also falls back to the
     * application label.
     */
    private static String loadLabel(ActivityInfo activityInfo, ApplicationInfo hostAppInfo, PackageManager pm) {
        try {
            String label = null;
            if (activityInfo != null) {
                if (!isHostTaskAffinity(activityInfo)) {
                    label = activityInfo.loadLabel(pm).toString();
                }
            }
            if (TextUtils.isEmpty(label)) {
                label = hostAppInfo.loadLabel(pm).toString();
            }
            return label;
        } catch (Exception e) {
            AppLogger.w(e);
            return null;
        }
    }

    /**
     * True only when the activity's affinity is non-empty and equal to the affinity of its
     * package's ApplicationInfo from AppPackageManager. A null ActivityInfo, an unknown package or
     * a lookup error gives false.
     */
    public static boolean isHostTaskAffinity(ActivityInfo activityInfo) {
        if (activityInfo != null) {
            try {
                String taskAffinity = activityInfo.taskAffinity;
                ApplicationInfo hostAppInfo = AppPackageManager.get().getApplicationInfo(activityInfo.packageName, 0);
                if (hostAppInfo == null) {
                    return false;
                }
                String hostTaskAffinity = hostAppInfo.taskAffinity;
                if (!TextUtils.isEmpty(taskAffinity) && taskAffinity.equals(hostTaskAffinity)) {
                    return true;
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
        return false;
    }

    /**
     * The referrer update and the window styling sit in separate try blocks, so a failed
     * reflective write does not stop the theme flags from being applied.
     */
    public static void applyWindowAttributes(Activity activity) {
        try {
            RefHelper.setObjectField(activity, "mReferrer", activity.getPackageName());
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        try {
            // Reads the Window styleable from the activity's theme; the index array and the
            // attribute indices come through reflection on the internal R class.
            @SuppressLint("ResourceType") TypedArray window = activity.obtainStyledAttributes(Ref_R.styleable.Window.get());
            if (window != null) {
                if (window.getBoolean(Ref_R.styleable.Window_windowShowWallpaper.get(), false)) {
                    activity.getWindow().setBackgroundDrawable(WallpaperManager.getInstance(activity).getDrawable());
                }
                if (window.getBoolean(Ref_R.styleable.Window_windowFullscreen.get(), false)) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // Returns the TypedArray to the pool once both flags have been read.
                window.recycle();
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }
}
