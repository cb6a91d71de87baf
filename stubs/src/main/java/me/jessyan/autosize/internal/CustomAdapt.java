// Stand-in for me.jessyan:autosize (not served by the registries this build reaches): the
// interface a page implements to give its own design size; BaseCompatActivity, BaseFragment and
// WindowResizeRefresh use it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
  /** True to scale by the screen width, false to scale by the screen height. */
  boolean isBaseOnWidth();

  /** The design size in dp along the chosen side; 0 or less means "use the global design size". */
  float getSizeInDp();
}
