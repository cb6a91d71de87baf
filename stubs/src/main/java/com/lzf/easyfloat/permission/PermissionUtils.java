// Stand-in for com.github.princekin-f:EasyFloat (not served by the registries this build
// reaches): the overlay-permission check that SplashActivity and CommContentProvider call.
// It asks the host through Settings.canDrawOverlays; before API 23 the permission is granted at
// install time.
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {
  private PermissionUtils() {
  }

  /** True when this app may draw windows over other apps. */
  public static boolean checkPermission(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    return Settings.canDrawOverlays(context);
  }
}
