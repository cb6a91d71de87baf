// Stand-in for de.robv.android.xposed:api (not served by the registries this build reaches): a
// hook registry keyed by method. A real Xposed runtime patches the ART method so every call runs
// the hooks; no such runtime exists on the JVM, so hookMethod/hookAllMethods only record the
// hooks, and they run when a call is made through callHooks, which wraps a reflective call of the
// original in the recorded before/after callbacks.
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XposedBridge {
  private static final String TAG = "XposedBridge";
  private static final Map<Member, CopyOnWriteArrayList<XC_MethodHook>> HOOKS = new ConcurrentHashMap<>();

  private XposedBridge() {
  }

  /** Records {@code callback} for {@code method} (a non-abstract Method or a Constructor). */
  public static XC_MethodHook.Unhook hookMethod(Member method, XC_MethodHook callback) {
    if (!(method instanceof Method) && !(method instanceof Constructor)) {
      throw new IllegalArgumentException("Only methods and constructors can be hooked: " + method);
    }
    if (Modifier.isAbstract(method.getModifiers())) {
      throw new IllegalArgumentException("Cannot hook abstract methods: " + method);
    }
    if (callback == null) {
      throw new IllegalArgumentException("callback must not be null");
    }
    CopyOnWriteArrayList<XC_MethodHook> list = HOOKS.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>());
    list.addIfAbsent(callback);
    return callback.new Unhook(method);
  }

  /** Hooks every method named {@code methodName} declared by {@code hookClass}. */
  public static Set<XC_MethodHook.Unhook> hookAllMethods(Class<?> hookClass, String methodName,
      XC_MethodHook callback) {
    Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
    for (Method method : hookClass.getDeclaredMethods()) {
      if (method.getName().equals(methodName)) {
        unhooks.add(hookMethod(method, callback));
      }
    }
    return unhooks;
  }

  /** Removes {@code callback} from {@code method}. */
  public static void unhookMethod(Member method, XC_MethodHook callback) {
    List<XC_MethodHook> list = HOOKS.get(method);
    if (list != null) {
      list.remove(callback);
    }
  }

  /** The callbacks currently recorded for {@code method}, in hook order. */
  public static List<XC_MethodHook> getHooks(Member method) {
    List<XC_MethodHook> list = HOOKS.get(method);
    return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
  }

  /**
   * Calls {@code method} the way a hooked call runs: every before callback in hook order, then the
   * original unless a callback set a result or throwable, then every after callback in reverse
   * order. Returns the final result or throws the final throwable. A callback that itself throws
   * is logged and skipped.
   */
  public static Object callHooks(Member method, Object thisObject, Object... args) throws Throwable {
    Object[] callbacks = getHooks(method).toArray();
    XC_MethodHook.MethodHookParam param =
        new XC_MethodHook.MethodHookParam(method, thisObject, args == null ? new Object[0] : args);

    int before = 0;
    for (; before < callbacks.length; before++) {
      try {
        ((XC_MethodHook) callbacks[before]).beforeHookedMethod(param);
      } catch (Throwable t) {
        log(t);
        param.setResult(null);
        param.returnEarly = false;
        continue;
      }
      if (param.returnEarly) {
        before++;
        break;
      }
    }

    if (!param.returnEarly) {
      try {
        param.setResult(invokeOriginal(method, param.thisObject, param.args));
      } catch (InvocationTargetException e) {
        param.setThrowable(e.getCause());
      }
    }

    for (int i = before - 1; i >= 0; i--) {
      Object lastResult = param.getResult();
      Throwable lastThrowable = param.getThrowable();
      try {
        ((XC_MethodHook) callbacks[i]).afterHookedMethod(param);
      } catch (Throwable t) {
        log(t);
        if (lastThrowable == null) {
          param.setResult(lastResult);
        } else {
          param.setThrowable(lastThrowable);
        }
      }
    }
    return param.getResultOrThrowable();
  }

  private static Object invokeOriginal(Member method, Object thisObject, Object[] args)
      throws IllegalAccessException, InvocationTargetException, InstantiationException {
    if (method instanceof Method) {
      Method m = (Method) method;
      m.setAccessible(true);
      return m.invoke(thisObject, args);
    }
    if (method instanceof Constructor) {
      Constructor<?> c = (Constructor<?>) method;
      c.setAccessible(true);
      return c.newInstance(args);
    }
    throw new IllegalArgumentException("Not a method or constructor: " + method);
  }

  private static void log(Throwable t) {
    android.util.Log.e(TAG, "hook callback failed", t);
  }
}
