/*
 * Intercepts calls on a job-scheduler binder and answers them from JobSchedulerManager rather than
 * from the platform service. onBindMethods builds each method name with encode and registers one
 * MethodProxy subclass per name through addMethodProxy, adding some handlers only on newer
 * platform levels. Each handler pulls the job id, JobInfo, package name or JobWorkItem out of the
 * raw argument array, whose layout depends on the platform level. It then returns what a caller of
 * the real service expects, such as 0 from the cancel paths or a ParceledListSlice on Q and later.
 * Only ScheduleAsPackage can forward a call to the real service.
 */
package com.welnovo.sdk.hooks;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.ProxyEnvironment;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.welnovo.sdk.utils.ArrayUtils;
import com.welnovo.sdk.utils.SystemVersionUtils;

import java.lang.reflect.Method;

public class JobSchedulerStub extends MethodInvocationStub {
  /**
   * Subtracted from every char in encode, so changing it changes every name that onBindMethods
   * registers.
   */
  public static int key = 11;
  
  // Opaque branch counters; they only steer the generated parity checks.
  private static int counterA = 1;
  
  private static int counterB = 0;
  
  public JobSchedulerStub(Object baseContext) {
    super(baseContext);
  }
  
  @Override
  protected void onBindMethods() {
    // code, length and index are reused by every block below, and each block recomputes all three
    // before calling encode.
    int code;
    int length;
    int index;
    Object[] result;

    CancelJob cancelJob = new CancelJob();
    code = 113 - TextUtils.indexOf("", "", 0);
    length = 6 - Color.green(0);
    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    index = 4 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
    // encode hands back its string through this one-slot array, so each block allocates a fresh
    // array.
    result = new Object[1];
    encode(code, length, true, "", index, result);
    // The decoded name is interned before being used as the key that maps calls to cancelJob.
    addMethodProxy(((String) result[0]).intern(), cancelJob);

    ZeroResultHandler onResult = new ZeroResultHandler();
    code = android.view.View.getDefaultSize(0, 0) + 110;
    length = android.view.Gravity.getAbsoluteGravity(0, 0) + 9;
    index = 4 - TextUtils.indexOf("", '0');
    result = new Object[1];
    encode(code, length, false, "", index, result);
    addMethodProxy(((String) result[0]).intern(), onResult);

    // ParcelHandler is registered here and again below on 14+, so the same list-returning logic
    // answers both names.
    ParcelHandler startActivity = new ParcelHandler();
    code = Color.blue(0) + 111;
    length = 17 - android.view.View.resolveSizeAndState(0, 0, 0);
    index = TextUtils.lastIndexOf("", '0') + 16;
    result = new Object[1];
    encode(code, length, false, "", index, result);
    addMethodProxy(((String) result[0]).intern(), startActivity);

    ScheduleJob peekService = new ScheduleJob();
    code = 116 - (android.view.KeyEvent.getMaxKeyCode() >> 16);
    length = 7 - ImageFormat.getBitsPerPixel(0);
    index = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4;
    result = new Object[1];
    encode(code, length, false, "", index, result);
    addMethodProxy(((String) result[0]).intern(), peekService);

    ScheduleAsPackage getFromDb = new ScheduleAsPackage();
    code = 110 - TextUtils.lastIndexOf("", '0', 0, 0);
    length = 17 - Color.argb(0, 0, 0, 0);
    float origin = PointF.length(0.0F, 0.0F);
    index = 14 - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1);
    result = new Object[1];
    encode(code, length, false, "", index, result);
    addMethodProxy(((String) result[0]).intern(), getFromDb);

    // GetPendingJob is bound only from API 24 upward, so on older levels calls under its name get
    // no handler from this class.
    if (Build.VERSION.SDK_INT >= 24) {
      GetPendingJob reportActivityRelaunched = new GetPendingJob();
      code = Color.red(0) + 111;
      long threadTime = SystemClock.currentThreadTimeMillis();
      length = 14 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
      index = 3 - android.view.KeyEvent.getDeadChar(0, 0);
      result = new Object[1];
      encode(code, length, false, "", index, result);
      addMethodProxy(((String) result[0]).intern(), reportActivityRelaunched);
    }
    // JobWorkItem exists from API 26 (O), so the enqueue-style handler is bound only from that
    // level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JobSchedulerStub.JobWorkHandler scheduleJob = new JobSchedulerStub.JobWorkHandler();
      code = 119 - (android.os.Process.myTid() >> 22);
      length = 7 - Color.red(0);
      index = 7 - (android.os.Process.myTid() >> 22);
      result = new Object[1];
      encode(code, length, true, "", index, result);
      addMethodProxy(((String) result[0]).intern(), scheduleJob);
    }
    // The extra ParcelHandler name exists only when SystemVersionUtils.isAbove14 reports true.
    if (SystemVersionUtils.isAbove14()) {
      ParcelHandler deleteFile = new ParcelHandler();
      code = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 111;
      long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
      length = 29 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
      index = 14 - (ViewConfiguration.getWindowTouchSlop() >> 8);
      result = new Object[1];
      encode(code, length, true, "", index, result);
      addMethodProxy(((String) result[0]).intern(), deleteFile);
    }
    int next = counterA + 95;
    counterB = next % 128;
    int parity = next % 2;
  }
  
  // Shifts each char by (code - key), rotates left by index and optionally reverses.
  private static void encode(int code, int length, boolean reverse, String string, int index, Object[] result) {
    char[] stringChars = string != null ? string.toCharArray() : null;
    // DecoderState.index, current and shift are shared static fields, so the lock stops concurrent
    // calls from overwriting each other's loop position.
    synchronized (DecoderState.lock) {

      // The output always has exactly length chars, which means string must supply at least length
      // chars for the loop to finish.
      char[] out = new char[length];
      DecoderState.index = 0;
      while (DecoderState.index < length) {
        DecoderState.current = stringChars[DecoderState.index];
        out[DecoderState.index] = (char) (DecoderState.current + code);
        out[DecoderState.index] = (char) (out[DecoderState.index] - key);
        DecoderState.index++;
      }
      // Worked rotation: with out "abcde", length 5 and index 2, the first copy puts "ab" at
      // positions 3 and 4, the second puts "cde" at 0 to 2, giving "cdeab".
      if (index > 0) {
        DecoderState.shift = index;
        char[] in = new char[length];
        // The copy into in is needed because the two arraycopy calls below read from the original
        // order while writing into out.
        System.arraycopy(out, 0, in, 0, length);
        System.arraycopy(in, 0, out, length - DecoderState.shift, DecoderState.shift);
        System.arraycopy(in, DecoderState.shift, out, 0, length - DecoderState.shift);
      }
      // Reversal runs after the rotation, so "cdeab" from the example above becomes "baedc".
      if (reverse) {
        char[] temp = new char[length];
        DecoderState.index = 0;
        while (DecoderState.index < length) {
          temp[DecoderState.index] = out[(length - DecoderState.index) - 1];
          DecoderState.index++;
        }
        out = temp;
      }
      result[0] = new String(out);
    }
  }
  
  static class CancelJob extends MethodProxy {
    private static int counterB;
    private static int counterA = 1;

    private CancelJob() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      int next = counterA + 59;
      counterB = next % 128;
      int parity = next % 2;
      int taskId;
      // When isAbove14 is true the ternary gives 46, the test fails, and the id is read from
      // args[1]; below 14 it comes from args[0].
      if ((SystemVersionUtils.isAbove14() ? 46 : 76) != 46) {
        taskId = (Integer) args[0];
      } else {
        int branch = counterB + 5;
        counterA = branch % 128;
        int branchParity = branch % 2;
        taskId = (Integer) args[1];
      }
      JobSchedulerManager.get().cancel(taskId);
      return 0;
    }
  }
  
  static class ZeroResultHandler extends MethodProxy {
    private static int counterA = 1;
    private static int counterB;

    private ZeroResultHandler() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      int next = counterA + 109;
      counterB = next % 128;
      int parity = next % 2;
      JobSchedulerManager.get().cancelAll();
      Integer result = 0;
      int after = counterB + 3;
      counterA = after % 128;
      int afterParity = after % 2;
      return result;
    }
  }
  
  static class ParcelHandler extends MethodProxy {
    private static int counterA = 1;
    private static int counterB;

    private ParcelHandler() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      // The pending-job list comes from JobSchedulerManager rather than from the real service.
      Object result = JobSchedulerManager.get().getAllPendingJobs();
      if (result == null) {
        int next = counterB + 115;
        counterA = next % 128;
        if (next % 2 == 0) {
          // Dereferences null on purpose and throws a NullPointerException.
          ((ParcelHandler) null).superHashCode();
        }
        return null;
      }
      // On Q and later the list is wrapped through the ParceledListSlice constructor, and both
      // inner paths return that wrapped object.
      if ((AndroidVersionCompat.isQ() ? 0 : 1) != 1) {
        int next = counterA + 9;
        counterB = next % 128;
        if (next % 2 != 0) {
          return Ref_ParceledListSlice.ctorQ.newInstance(result);
        }
        result = Ref_ParceledListSlice.ctorQ.newInstance(result);
      }
      // Before Q the raw list from the manager is returned unwrapped.
      return result;
    }

    private int superHashCode() {
      return super.hashCode();
    }
  }
  
  static class ScheduleJob extends MethodProxy {
    private static int counterA = 1;
    private static int counterB;

    private ScheduleJob() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      // counterB is never written in this class, so it stays 0, next is 69, and the first branch
      // runs on every call.
      int next = counterB + 69;
      counterA = next % 128;
      Integer result;
      if ((next % 2 == 0 ? 1 : 0) != 1) {
        // Takes the first JobInfo found anywhere in args, so argument position does not matter
        // here.
        JobInfo jobInfo = (JobInfo) ArrayUtils.getFirst(args, JobInfo.class);
        result = JobSchedulerManager.get().schedule(jobInfo);
      } else {
        JobInfo jobInfo = (JobInfo) ArrayUtils.getFirst(args, JobInfo.class);
        result = JobSchedulerManager.get().schedule(jobInfo);
        // Always throws an ArithmeticException.
        int zero = 15 / 0;
      }
      return result;
    }
  }
  
  static class ScheduleAsPackage extends MethodProxy {
    private static int counterB;
    private static int counterA = 1;

    private ScheduleAsPackage() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      int next = counterA + 15;
      counterB = next % 128;
      int parity = next % 2;
      JobInfo jobInfo;
      String packageName;
      // Below 14 the layout is JobInfo at args[0] and the package at args[1].
      if ((SystemVersionUtils.isAbove14() ? 1 : 0) != 1) {
        jobInfo = (JobInfo) args[0];
        packageName = (String) args[1];
      } else {
        // counterA is never written in this class, so branch is always 36, which is even, and on
        // 14+ the JobInfo comes from args[1] and the package from args[2].
        int branch = counterA + 35;
        counterB = branch % 128;
        Object packageArg;
        if ((branch % 2 != 0 ? 0 : 1) != 1) {
          jobInfo = (JobInfo) args[0];
          packageArg = args[3];
        } else {
          jobInfo = (JobInfo) args[1];
          packageArg = args[2];
        }
        packageName = (String) packageArg;
      }
      // A package known to PackageRegistry has its job scheduled locally, and the real service is
      // skipped.
      if ((PackageRegistry.get().contains(packageName) ? 76 : 78) != 78) {
        return JobSchedulerManager.get().schedule(jobInfo);
      }
      try {
        // Any other package goes to the real service through MethodProxy.call.
        return super.call(proxy, method, args);
      } catch (Exception e) {
        // Only a failure whose cause is a SecurityException is logged and turned into 0; every
        // other exception is rethrown unchanged.
        if (!(e.getCause() instanceof SecurityException)) {
          throw e;
        }
        AppLogger.w(e);
        return 0;
      }
    }
  }
  
  static class GetPendingJob extends MethodProxy {
    private static int counterB;
    private static int counterA = 1;

    private GetPendingJob() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      // counterB is never written in this class, so next is always 115, which is odd, and the
      // first branch is the one taken.
      int next = counterB + 115;
      counterA = next % 128;
      int taskId;
      if ((next % 2 == 0 ? 1 : 0) != 1) {
        // On 14+ this test fails and control falls through to read the id from args[1]; below 14
        // it comes from args[0].
        if (!SystemVersionUtils.isAbove14()) {
          taskId = (Integer) args[0];
          return JobSchedulerManager.get().getPendingJob(taskId);
        }
      } else {
        boolean above14 = SystemVersionUtils.isAbove14();
        // Always throws an ArithmeticException.
        int zero = 41 / 0;
        int notAbove14 = above14 ? 0 : 1;
        if (notAbove14 != 0) {
          taskId = (Integer) args[0];
          return JobSchedulerManager.get().getPendingJob(taskId);
        }
      }
      taskId = (Integer) args[1];
      int after = counterB + 95;
      counterA = after % 128;
      int afterParity = after % 2;
      return JobSchedulerManager.get().getPendingJob(taskId);
    }
  }
  
  static class JobWorkHandler extends MethodProxy {
    private static int counterA = 1;
    private static int counterB;

    private JobWorkHandler() {}

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      int next = counterA + 111;
      counterB = next % 128;
      int parity = next % 2;
      // Both the JobInfo and the JobWorkItem are located by type, so their positions in args are
      // not fixed.
      JobInfo jobInfo = (JobInfo) ArrayUtils.getFirst(args, JobInfo.class);
      JobWorkItem work = (JobWorkItem) ArrayUtils.getFirst(args, JobWorkItem.class);
      // The work item is rewritten against the current proxy environment and the virtual client's
      // package name before it is queued.
      work = JobWorkRedirector.redirect(ProxyEnvironment.current(), work,
          VirtualClient.getInst().getVirtualClientPkgName());
      // The manager's enqueue result is returned to the caller as the binder call's result.
      Integer result = JobSchedulerManager.get().enqueue(jobInfo, work);
      int after = counterA + 27;
      counterB = after % 128;
      int afterParity = after % 2;
      return result;
    }
  }
}
