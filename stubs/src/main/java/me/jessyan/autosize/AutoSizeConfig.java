// Stand-in for me.jessyan:autosize (not served by the registries this build reaches): the
// process-wide settings that MainApplication and WindowResizeRefresh set and AutoSize reads.
// The setters used as Kotlin properties (onAdaptListener, isCustomFragment) return void; the
// chained ones (setScreenWidth/setScreenHeight) return this.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
  private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

  private final UnitsManager unitsManager = new UnitsManager();
  private onAdaptListener onAdaptListener;
  private boolean customFragment;
  private int screenWidth;
  private int screenHeight;

  private AutoSizeConfig() {
  }

  public static AutoSizeConfig getInstance() {
    return INSTANCE;
  }

  public UnitsManager getUnitsManager() {
    return unitsManager;
  }

  public onAdaptListener getOnAdaptListener() {
    return onAdaptListener;
  }

  public void setOnAdaptListener(onAdaptListener listener) {
    this.onAdaptListener = listener;
  }

  public boolean isCustomFragment() {
    return customFragment;
  }

  public void setCustomFragment(boolean customFragment) {
    this.customFragment = customFragment;
  }

  /** Screen width in px that the design size is mapped onto; 0 until set. */
  public int getScreenWidth() {
    return screenWidth;
  }

  public AutoSizeConfig setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
    return this;
  }

  /** Screen height in px that the design size is mapped onto; 0 until set. */
  public int getScreenHeight() {
    return screenHeight;
  }

  public AutoSizeConfig setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
    return this;
  }
}
