package com.welnovo.sdk.hook;

import android.content.AttributionSource;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSource;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSourceState;

import java.lang.reflect.Method;

/**
 * Bluetooth hooks that check the host's Bluetooth permission and fix the AttributionSource argument.
 */
public class BluetoothHooks extends ServiceHook {

  public static int keyInt = -530436032;
  public static long keyLong;
  public static char keyChar;

  private static int sIndexB, sIndexA = 1;

  public BluetoothHooks(Object who) {
    super(who);
  }

  @Override
  protected void onBindMethods() {
    PermissionHook PermissionHook = new PermissionHook();
    String hookName;
    Object[] result;
    result = new Object[1];
    decrypt("",
        (char) (45287 - (android.os.Process.myTid() >> 22)),
        "",
        2017490160 - TextUtils.indexOf("", ""),
        "\u0000\u0000\u0000\u0000", result);
    hookName = ((String) result[0]).intern();
    addMethodHook(hookName, PermissionHook);

    PermissionHook BLEPermissionHook = new PermissionHook();
    String hookName2;
    Object[] result2;
    result2 = new Object[1];
    float minVolume = AudioTrack.getMinVolume();
    decrypt("",
        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41483),
        "",
        TextUtils.getCapsMode("", 0, 0) + 798910930,
        "\u0000\u0000\u0000\u0000", result2);
    hookName2 = ((String) result2[0]).intern();
    addMethodHook(hookName2, BLEPermissionHook);

    sIndexB = (sIndexA + 89) % 128;
  }

  private static void decrypt(String targetClass, char ch, String func, int paramTypes, String fieldType,
      Object[] args) {
    char[] fieldChars = fieldType != null ? fieldType.toCharArray()
        : (char[]) (Object) fieldType;
    char[] funcChars = func != null ? func.toCharArray()
        : (char[]) (Object) func;
    char[] sourceChars = targetClass != null ? targetClass.toCharArray()
        : (char[]) (Object) targetClass;
    synchronized (CharDecoder.lock) {
      char[] state = funcChars.clone();
      char[] carry = fieldChars.clone();
      state[0] = (char) (ch ^ state[0]);
      carry[2] += (char) paramTypes;
      char[] decoded = new char[sourceChars.length];
      CharDecoder.index = 0;
      while (CharDecoder.index < sourceChars.length) {
        int carryIndex = CharDecoder.index + 2;
        carryIndex %= 4;
        int stateIndex = CharDecoder.index + 3;
        stateIndex %= 4;
        CharDecoder.current = (char) ((state[CharDecoder.index % 4]
            * 32718 + carry[carryIndex])
            % 65535);
        carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carry[carryIndex])
            / 65535);
        state[stateIndex] = CharDecoder.current;
        decoded[CharDecoder.index] = (char) (sourceChars[CharDecoder.index]
            ^ state[stateIndex] ^ keyLong ^ keyInt ^ keyChar);
        CharDecoder.index += 1;
      }
      String flags = new String(decoded);
      args[0] = flags;
    }
  }

  static class AttributionSourceHook extends MethodHook {
    private static int sIndexB;
    private static int sIndexA = 1;

    private AttributionSourceHook() {}

    @Override
    public boolean beforeCall(Object proxy, Method method, Object[] args) {
      sIndexB = (sIndexA + 31) % 128;
      if (AndroidVersionCompat.isS()) {
        int index = MethodHook.indexOfArg(args, AttributionSource.class);
        if (index >= 0) {
          AttributionSource source = (AttributionSource) args[index];
          if (source != null) {
            AttributionSource newSource;
            sIndexB = (sIndexA + 69) % 128;
            if (sIndexB % 2 == 0) {
              newSource = (AttributionSource) RefHelper.newInstance(AttributionSource.class, source,
                  source.getNext());
            } else {
              Object[] constructorArgs = new Object[5];
              constructorArgs[1] = source;
              constructorArgs[0] = source.getNext();
              newSource = (AttributionSource) RefHelper.newInstance(AttributionSource.class, constructorArgs);
            }
            if (newSource == null) {
              EventDispatcher.dispatchErrorWarnEvent("AttributionSource",
                  "BluetoothGattStub FixAttributionSource AttributionSource is null", null);
              return super.beforeCall(proxy, method, args);
            }
            args[index] = newSource;
            Object mState = Ref_AttributionSource.mAttributionSourceState(newSource);
            Ref_AttributionSourceState.setUid(mState, HostContext.getUid());
            Ref_AttributionSourceState.setPackageName(mState, HostContext.getPackageName());
          }
        }
      }
      return super.beforeCall(proxy, method, args);
    }
  }

  static class PermissionHook extends AttributionSourceHook {

    private static int sIndexB;
    private static int sIndexA = 1;

    private PermissionHook() {
      super();
    }

    @Override
    public Object call(Object proxy, Method method, Object[] args) throws Throwable {
      String blePermission = "android.permission.BLUETOOTH_SCAN";

      sIndexA = (sIndexB + 33) % 128;
      if (AndroidVersionCompat.isS()) {
        sIndexA = (sIndexB + 51) % 128;
        if (sIndexA % 2 == 0) {
          try {
            // Always throws NullPointerException.
            int x = ((Object[]) null).length;
          } catch (Throwable th) {
            throw th;
          }
        }
      } else {
        sIndexB = (sIndexA + 19) % 128;
        blePermission = "android.permission.BLUETOOTH";
      }

      int permissionResult = HostPackageManager.get().checkPermission(blePermission, HostContext.getPackageName());

      // 0 means the permission is granted.
      if (permissionResult != 0) {
        AppLogger.w(method.getName() + blePermission + " denied");
        return null;
      } else {
        return super.call(proxy, method, args);
      }
    }
  }
}
