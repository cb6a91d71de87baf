/*
 * Registers SpanHook under one decoded method name and, when isS() is true, SafeHook under a
 * second. decrypt gets a char buffer from StringDecoder.init using the shared key and a command
 * value. It XORs every char from position 4 onward, then returns only the text after those first
 * four chars. SpanHook wraps each real result in a ResultProxy. SafeHook turns exceptions from the
 * call into a null result.
 */
package com.welnovo.sdk.hook;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Method;

public class TextHooks extends ServiceHook {

  public static long key = 8138881973876290470L;
  private static int sIndexB, sIndexA = 1;

  public TextHooks(Object who) {
    super(who);
  }

  @Override
  protected void onBindMethods() {
    SpanHook SpanHook = new SpanHook();
    String hookName;
    Object[] result;
    result = new Object[1];
    decrypt("", TextUtils.indexOf("", "", 0, 0), result);
    // The decoded name is interned before it is used as the hook key.
    hookName = ((String) result[0]).intern();
    addMethodHook(hookName, SpanHook);
    if (AndroidVersionCompat.isS()) {
      SafeHook safeHook = new SafeHook();
      Object[] result2 = new Object[1];
      decrypt("", ViewConfiguration.getScrollBarFadeDuration() >> 16, result2);
      addMethodHook(((String) result2[0]).intern(), safeHook);

      sIndexA = (sIndexB + 103) % 128;
    }
    sIndexA = (sIndexB + 1) % 128;
  }

  private static void decrypt(String flags, int command, Object[] messages) {
    char[] chars = flags != null ? flags.toCharArray()
        : (char[]) (Object) flags;
    // StringDecoder.index and offset are shared static fields, so the whole loop holds the lock;
    // concurrent decodes would otherwise overwrite each other's positions.
    synchronized (StringDecoder.lock) {
      char[] decoded = StringDecoder.init(key, chars, command);
      StringDecoder.index = 4;
      while (StringDecoder.index < decoded.length) {
        // offset counts positions past the four leading chars, e.g. index 6 gives offset 2; "| 0"
        // leaves the value unchanged.
        StringDecoder.offset = StringDecoder.index - 4 | 0;
        // Each char is XORed with one of the first four chars (index % 4) and with offset * key
        // truncated to a char.
        decoded[StringDecoder.index] = (char) (decoded[StringDecoder.index]
            ^ decoded[StringDecoder.index % 4]
            ^ StringDecoder.offset * key);
        StringDecoder.index += 1;
      }
      // The result length is decoded.length - 4; the four leading chars only feed the XOR.
      String flags2 = new String(decoded, 4, decoded.length - 4);
      messages[0] = flags2;
    }
  }

  static class SpanHook extends MethodHook {
    private static int sIndexB, sIndexA = 1;

    private SpanHook() {}

    @Override
    public Object call(Object proxy, Method method, Object[] args) throws Throwable {
      // The real call runs first, and any exception from it propagates before a ResultProxy is
      // built.
      Object result = super.call(proxy, method, args);
      Object obj = new ResultProxy(result).create();
      sIndexA = (sIndexB + 81) % 128;
      return obj;
    }
  }

  static class SafeHook extends MethodHook {
    private static int sIndexB, sIndexA = 1;

    private SafeHook() {}

    /**
     * Calls the method, returning null if it throws an exception.
     */
    @Override
    public Object call(Object proxy, Method method, Object[] args) throws Throwable {
      sIndexA = (sIndexB + 113) % 128;
      Object result;
      try {
        result = super.call(proxy, method, args);
      } catch (Exception e) {
        // Only Exception subclasses are caught and logged; Errors and other Throwables still
        // propagate to the caller.
        AppLogger.e("", e);
        return null;
      }
      sIndexB = (sIndexA + 87) % 128;
      return result;
    }
  }
}
