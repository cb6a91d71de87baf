// Stand-in for com.tencent.mars:mars-xlog (not served by the registries this build reaches; the
// real one is native): the file appender MarsLogger opens and installs with Log.setLogImp.
// open() sets up the one default appender (handle 0); each message at or above the open level is
// appended as a plain-text line to <logDir>/<prefix>_<yyyyMMdd>.xlog (rolled to _1, _2, ... past
// the max file size; files older than the max alive time are deleted), and also sent to
// android.util.Log while the console is open. Unlike the real one it writes synchronously, does
// not compress, and ignores the public key (no encryption) and the cache dir.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
  private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E'};
  private static final int[] PRIORITIES = {
      android.util.Log.VERBOSE, android.util.Log.DEBUG, android.util.Log.INFO,
      android.util.Log.WARN, android.util.Log.ERROR};

  private static final Object LOCK = new Object();
  private static File logDir;
  private static String prefix = "xlog";
  private static int minLevel;
  private static boolean consoleOpen = true;
  private static long maxAliveMillis;
  private static long maxFileSize;

  /**
   * Opens the default appender: messages below {@code level} (0 verbose .. 4 error) are dropped,
   * files go to {@code logDir} named after {@code namePrefix}. {@code isLoadLib}, {@code mode},
   * {@code cacheDir} and {@code pubKey} have no effect here.
   */
  public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
      String namePrefix, String pubKey) {
    synchronized (LOCK) {
      Xlog.logDir = new File(logDir);
      Xlog.logDir.mkdirs();
      Xlog.prefix = namePrefix == null || namePrefix.isEmpty() ? "xlog" : namePrefix;
      Xlog.minLevel = level;
      deleteExpired();
    }
  }

  public void setConsoleLogOpen(long logInstance, boolean isOpen) {
    if (logInstance == 0) {
      synchronized (LOCK) {
        consoleOpen = isOpen;
      }
    }
  }

  /** Log files last written more than {@code aliveSeconds} ago are deleted; 0 keeps them all. */
  public void setMaxAliveTime(long logInstance, long aliveSeconds) {
    if (logInstance == 0) {
      synchronized (LOCK) {
        maxAliveMillis = aliveSeconds * 1000L;
        deleteExpired();
      }
    }
  }

  /** A day's file is continued in a new numbered file once it reaches {@code maxBytes}; 0 means no limit. */
  public void setMaxFileSize(long logInstance, long maxBytes) {
    if (logInstance == 0) {
      synchronized (LOCK) {
        maxFileSize = maxBytes;
      }
    }
  }

  @Override
  public void logV(String tag, String msg) {
    write(0, tag, msg);
  }

  @Override
  public void logD(String tag, String msg) {
    write(1, tag, msg);
  }

  @Override
  public void logI(String tag, String msg) {
    write(2, tag, msg);
  }

  @Override
  public void logW(String tag, String msg) {
    write(3, tag, msg);
  }

  @Override
  public void logE(String tag, String msg) {
    write(4, tag, msg);
  }

  private static void write(int level, String tag, String msg) {
    synchronized (LOCK) {
      if (level < minLevel) {
        return;
      }
      if (consoleOpen) {
        android.util.Log.println(PRIORITIES[level], tag, String.valueOf(msg));
      }
      if (logDir == null) {
        return;
      }
      Date now = new Date();
      String line = "[" + LEVEL_CHARS[level] + "]["
          + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
          + ProcessHandle.current().pid() + ", " + Thread.currentThread().getId() + "]["
          + tag + "] " + msg + "\n";
      File file = currentFile(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
      try (OutputStream out = new FileOutputStream(file, true)) {
        out.write(line.getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        android.util.Log.e("Xlog", "cannot write " + file, e);
      }
    }
  }

  private static File currentFile(String day) {
    File file = new File(logDir, prefix + "_" + day + ".xlog");
    for (int n = 1; maxFileSize > 0 && file.length() >= maxFileSize; n++) {
      file = new File(logDir, prefix + "_" + day + "_" + n + ".xlog");
    }
    return file;
  }

  private static void deleteExpired() {
    File[] files = logDir == null ? null : logDir.listFiles();
    if (files == null || maxAliveMillis <= 0) {
      return;
    }
    long cutoff = System.currentTimeMillis() - maxAliveMillis;
    for (File f : files) {
      if (f.isFile() && f.getName().startsWith(prefix + "_") && f.getName().endsWith(".xlog")
          && f.lastModified() < cutoff) {
        f.delete();
      }
    }
  }
}
