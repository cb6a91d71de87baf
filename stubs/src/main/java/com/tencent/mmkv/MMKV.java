// Stand-in for com.tencent:mmkv (served, but its native library cannot load on the JVM): a
// key-value store per ID, kept in memory and written through to <root>/<id>.properties, where the
// root is <filesDir>/mmkv set by initialize(Context). Callers: MainApplication (initialize),
// Utils, UserAgreement, LiteEventHandler, AppCleanWhiteListManager, AppLabUtils. Values are
// typed (boolean or String); a MULTI_PROCESS_MODE instance reloads its file when another writer
// changed it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps each store in a HashMap and rewrites the whole <id>.properties file on every put. Each
 * value is stored with a "Z:" or "S:" type prefix. The MMKV library instead memory-maps its files
 * through native code.
 */
public final class MMKV {
  public static final int SINGLE_PROCESS_MODE = 1;
  public static final int MULTI_PROCESS_MODE = 2;

  private static final String DEFAULT_ID = "mmkv.default";
  private static final Map<String, MMKV> INSTANCES = new HashMap<>();
  private static File rootDir;

  private final File file;
  private final boolean multiProcess;
  private final Map<String, Object> values = new HashMap<>();
  private long loadedStamp = -1;

  private MMKV(File file, boolean multiProcess) {
    this.file = file;
    this.multiProcess = multiProcess;
    load();
  }

  /** Sets the storage root to <filesDir>/mmkv and returns its path. */
  public static String initialize(Context context) {
    File root = new File(context.getFilesDir(), "mmkv");
    if (!root.isDirectory() && !root.mkdirs()) {
      throw new IllegalStateException("cannot create MMKV root " + root);
    }
    synchronized (INSTANCES) {
      if (!root.equals(rootDir)) {
        INSTANCES.clear();
      }
      rootDir = root;
    }
    return root.getAbsolutePath();
  }

  public static MMKV defaultMMKV() {
    return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
  }

  public static MMKV mmkvWithID(String mmapID) {
    return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
  }

  /** The store named {@code mmapID}; the same ID always gives the same instance. */
  public static MMKV mmkvWithID(String mmapID, int mode) {
    synchronized (INSTANCES) {
      if (rootDir == null) {
        throw new IllegalStateException("You should Call MMKV.initialize() first.");
      }
      MMKV kv = INSTANCES.get(mmapID);
      if (kv == null) {
        kv = new MMKV(new File(rootDir, mmapID + ".properties"), mode == MULTI_PROCESS_MODE);
        INSTANCES.put(mmapID, kv);
      }
      return kv;
    }
  }

  public boolean encode(String key, boolean value) {
    return put(key, value);
  }

  public boolean encode(String key, String value) {
    return put(key, value);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    Object value = get(key);
    return value instanceof Boolean ? (Boolean) value : defaultValue;
  }

  public boolean getBoolean(String key, boolean defValue) {
    return decodeBool(key, defValue);
  }

  public MMKV putBoolean(String key, boolean value) {
    put(key, value);
    return this;
  }

  public String getString(String key, String defValue) {
    Object value = get(key);
    return value instanceof String ? (String) value : defValue;
  }

  /** Stores {@code value}; null removes the key. */
  public MMKV putString(String key, String value) {
    put(key, value);
    return this;
  }

  private synchronized Object get(String key) {
    if (multiProcess) {
      load();
    }
    return values.get(key);
  }

  private synchronized boolean put(String key, Object value) {
    if (multiProcess) {
      load();
    }
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
    return save();
  }

  private long stamp() {
    return file.exists() ? file.lastModified() * 31 + file.length() : 0;
  }

  private void load() {
    long stamp = stamp();
    if (stamp == loadedStamp) {
      return;
    }
    values.clear();
    if (file.exists()) {
      Properties props = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        props.load(in);
      } catch (IOException e) {
        android.util.Log.e("MMKV", "cannot read " + file, e);
      }
      for (String key : props.stringPropertyNames()) {
        String raw = props.getProperty(key);
        if (raw.startsWith("Z:")) {
          values.put(key, Boolean.parseBoolean(raw.substring(2)));
        } else if (raw.startsWith("S:")) {
          values.put(key, raw.substring(2));
        }
      }
    }
    loadedStamp = stamp;
  }

  private boolean save() {
    Properties props = new Properties();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      String type = e.getValue() instanceof Boolean ? "Z:" : "S:";
      props.setProperty(e.getKey(), type + e.getValue());
    }
    File tmp = new File(file.getPath() + ".tmp");
    try (OutputStream out = new FileOutputStream(tmp)) {
      props.store(out, null);
    } catch (IOException e) {
      android.util.Log.e("MMKV", "cannot write " + file, e);
      return false;
    }
    if (!tmp.renameTo(file)) {
      android.util.Log.e("MMKV", "cannot replace " + file);
      tmp.delete();
      return false;
    }
    loadedStamp = stamp();
    return true;
  }
}
