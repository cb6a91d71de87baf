// Stand-in for me.jessyan:autosize (not served by the registries this build reaches): rewrites
// an Activity's DisplayMetrics so that the design size in dp spans the screen size in px.
// WindowResizeRefresh calls both entry points. The global design size comes from the manifest
// meta-data "design_width_in_dp"/"design_height_in_dp", else 360x640 dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
  private static final int DEFAULT_DESIGN_WIDTH_DP = 360;
  private static final int DEFAULT_DESIGN_HEIGHT_DP = 640;

  private AutoSize() {
  }

  /** Converts with the page's own design size (falls back to the global one if it gives none). */
  public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
    float sizeInDp = customAdapt.getSizeInDp();
    boolean baseOnWidth = customAdapt.isBaseOnWidth();
    if (sizeInDp <= 0) {
      sizeInDp = designSizeInDp(activity, baseOnWidth);
    }
    convert(activity, customAdapt, sizeInDp, baseOnWidth);
  }

  /** Converts with the global design width from the manifest. */
  public static void autoConvertDensityOfGlobal(Activity activity) {
    convert(activity, activity, designSizeInDp(activity, true), true);
  }

  private static void convert(Activity activity, Object target, float sizeInDp, boolean baseOnWidth) {
    AutoSizeConfig config = AutoSizeConfig.getInstance();
    onAdaptListener listener = config.getOnAdaptListener();
    if (listener != null) {
      listener.onAdaptBefore(target, activity);
    }
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    int screenPx = baseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
    if (screenPx <= 0) {
      screenPx = baseOnWidth ? metrics.widthPixels : metrics.heightPixels;
    }
    if (screenPx > 0 && sizeInDp > 0) {
      float density = screenPx / sizeInDp;
      float fontScale = activity.getResources().getConfiguration().fontScale;
      apply(metrics, density, fontScale);
      DisplayMetrics appMetrics = activity.getApplication() == null
          ? null : activity.getApplication().getResources().getDisplayMetrics();
      if (appMetrics != null && appMetrics != metrics) {
        apply(appMetrics, density, fontScale);
      }
    }
    if (listener != null) {
      listener.onAdaptAfter(target, activity);
    }
  }

  private static void apply(DisplayMetrics metrics, float density, float fontScale) {
    metrics.density = density;
    metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
    metrics.scaledDensity = density * (fontScale > 0 ? fontScale : 1f);
  }

  private static int designSizeInDp(Activity activity, boolean width) {
    String key = width ? "design_width_in_dp" : "design_height_in_dp";
    int fallback = width ? DEFAULT_DESIGN_WIDTH_DP : DEFAULT_DESIGN_HEIGHT_DP;
    try {
      ApplicationInfo info = activity.getPackageManager()
          .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      Bundle meta = info.metaData;
      int value = meta == null ? 0 : meta.getInt(key, 0);
      return value > 0 ? value : fallback;
    } catch (PackageManager.NameNotFoundException | RuntimeException e) {
      return fallback;
    }
  }
}
