// Stand-in for de.robv.android.xposed:api (not served by the registries this build reaches):
// class lookup through a given class loader, for hooking code that names its target by string.
package de.robv.android.xposed;

public final class XposedHelpers {
  private XposedHelpers() {
  }

  /**
   * Loads {@code className} (without initialising it) through {@code classLoader}; with null it
   * uses the loader that loaded this class, which on the JVM is the one that holds android.*.
   */
  public static Class<?> findClass(String className, ClassLoader classLoader) {
    ClassLoader loader = classLoader != null ? classLoader : XposedHelpers.class.getClassLoader();
    try {
      return Class.forName(className, false, loader);
    } catch (ClassNotFoundException e) {
      throw new ClassNotFoundError(e);
    }
  }

  /** Thrown by findClass when the class is missing; unchecked so callers need not declare it. */
  public static final class ClassNotFoundError extends Error {
    private static final long serialVersionUID = 1L;

    public ClassNotFoundError(Throwable cause) {
      super(cause);
    }
  }
}
