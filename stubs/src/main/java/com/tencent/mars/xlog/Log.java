// Stand-in for com.tencent.mars:mars-xlog (not served by the registries this build reaches): the
// static logging front that MarsLogger calls (and probes with Class.forName). Messages go to the
// appender set with setLogImp (MarsLogger sets an Xlog); with none set they go to android.util.Log.
package com.tencent.mars.xlog;

public final class Log {
  private static volatile LogImp logImp;

  private Log() {
  }

  /** An appender that receives each message by level. */
  public interface LogImp {
    void logV(String tag, String msg);

    void logD(String tag, String msg);

    void logI(String tag, String msg);

    void logW(String tag, String msg);

    void logE(String tag, String msg);
  }

  public static void setLogImp(LogImp imp) {
    logImp = imp;
  }

  public static void v(String tag, String msg) {
    LogImp imp = logImp;
    if (imp != null) {
      imp.logV(tag, msg);
    } else {
      android.util.Log.v(tag, msg);
    }
  }

  public static void d(String tag, String msg) {
    LogImp imp = logImp;
    if (imp != null) {
      imp.logD(tag, msg);
    } else {
      android.util.Log.d(tag, msg);
    }
  }

  public static void i(String tag, String msg) {
    LogImp imp = logImp;
    if (imp != null) {
      imp.logI(tag, msg);
    } else {
      android.util.Log.i(tag, msg);
    }
  }

  public static void w(String tag, String msg) {
    LogImp imp = logImp;
    if (imp != null) {
      imp.logW(tag, msg);
    } else {
      android.util.Log.w(tag, msg);
    }
  }

  public static void e(String tag, String msg) {
    LogImp imp = logImp;
    if (imp != null) {
      imp.logE(tag, msg);
    } else {
      android.util.Log.e(tag, msg);
    }
  }
}
