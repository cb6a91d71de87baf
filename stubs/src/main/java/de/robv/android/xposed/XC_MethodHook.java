// Stand-in for de.robv.android.xposed:api (not served by the registries this build reaches):
// the callback NetflixHookModule subclasses. On the JVM no runtime diverts calls into hooks, so
// hooks run only when a call goes through XposedBridge.callHooks; this class carries the
// before/after callbacks and the per-call MethodHookParam they read and change.
package de.robv.android.xposed;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {

  /** Runs before the hooked method; setting a result or throwable here skips the original. */
  protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
  }

  /** Runs after the hooked method (or after it was skipped); may replace the outcome. */
  protected void afterHookedMethod(MethodHookParam param) throws Throwable {
  }

  /** One call of a hooked method: its target, arguments and outcome. */
  public static final class MethodHookParam {
    public Member method;
    public Object thisObject;
    public Object[] args;
    private Object result;
    private Throwable throwable;
    boolean returnEarly;

    MethodHookParam(Member method, Object thisObject, Object[] args) {
      this.method = method;
      this.thisObject = thisObject;
      this.args = args;
    }

    public Object getResult() {
      return result;
    }

    /** Sets the return value and clears any throwable; in the before phase the original is skipped. */
    public void setResult(Object result) {
      this.result = result;
      this.throwable = null;
      this.returnEarly = true;
    }

    public Throwable getThrowable() {
      return throwable;
    }

    public boolean hasThrowable() {
      return throwable != null;
    }

    /** Makes the call throw {@code throwable}; in the before phase the original is skipped. */
    public void setThrowable(Throwable throwable) {
      this.throwable = throwable;
      this.result = null;
      this.returnEarly = true;
    }

    /** Returns the result, or throws the throwable if one is set. */
    public Object getResultOrThrowable() throws Throwable {
      if (throwable != null) {
        throw throwable;
      }
      return result;
    }
  }

  /** The handle returned by XposedBridge.hookMethod; unhook() removes the hook again. */
  public final class Unhook {
    private final Member hookMethod;

    Unhook(Member hookMethod) {
      this.hookMethod = hookMethod;
    }

    public Member getHookedMethod() {
      return hookMethod;
    }

    public XC_MethodHook getCallback() {
      return XC_MethodHook.this;
    }

    public void unhook() {
      XposedBridge.unhookMethod(hookMethod, XC_MethodHook.this);
    }
  }
}
