// Stand-in for me.jessyan:autosize (not served by the registries this build reaches): the
// callback that AutoSize calls around each density conversion; WindowResizeRefresh implements it.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
  /** Called before the density of {@code activity} is converted for {@code target}. */
  void onAdaptBefore(Object target, Activity activity);

  /** Called after the density of {@code activity} was converted for {@code target}. */
  void onAdaptAfter(Object target, Activity activity);
}
