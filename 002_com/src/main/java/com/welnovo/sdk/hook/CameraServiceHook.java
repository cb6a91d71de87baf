/*
 * Hooks camera service calls. install registers three method names with handlers: a default
 * pass-through, a connect handler and a direct handler. Each name comes from decodeString, and its
 * length from a ViewConfiguration value shifted and offset. CameraConnectHandler rewrites the
 * third argument before the call runs. After the call, it dispatches event 1009 if that event is
 * enabled.
 */
package com.welnovo.sdk.hook;

import android.os.Bundle;
import android.view.ViewConfiguration;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.event.EventDispatcher;

import java.lang.reflect.Method;

public class CameraServiceHook extends InterfaceHook {
    private static final String CAMERA_SERVICE = "media.camera";

    public CameraServiceHook(Object proxy) {
        super(proxy);
    }

    @Override
    protected void install() {
        PassThroughHandler passThroughHandler = new PassThroughHandler();
        int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 7;
        Object[] decoded = new Object[1];
        decodeString("", nameLength, decoded);
        // The decoded name is taken from the one-element out array and interned before it becomes
        // the hook key.
        addMethodHook(((String) decoded[0]).intern(), passThroughHandler);
        CameraConnectHandler connectHandler = new CameraConnectHandler();
        int nameLength1 = 13 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] decoded1 = new Object[1];
        decodeString("", nameLength1, decoded1);
        addMethodHook(((String) decoded1[0]).intern(), connectHandler);
        MethodHandler.Direct directHandler = new MethodHandler.Direct();
        int nameLength2 = 13 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] decoded2 = new Object[1];
        decodeString("", nameLength2, decoded2);
        addMethodHook(((String) decoded2[0]).intern(), directHandler);
    }

    /**
     * These four public mutable keys feed every decodeString round, so changing them changes every
     * name install registers.
     */
    public static char KEY_1 = '\u848c';
    public static char KEY_2 = '\uc2a8';
    public static char KEY_3 = '\u5dc9';
    public static char KEY_4 = '\u8cb6';

    // Decrypts pairs of chars in 16 rounds; the shared position and lock live in CipherState.
    private static void decodeString(String content, int size, Object[] outString) {
        // Characters are handled two at a time, with 16 rounds per pair. Sum starts at 58224 and
        // drops by 40503 each round, and char arithmetic wraps at 16 bits. Input is read as whole
        // pairs, and the result is cut to the first size characters.
        char[] contentChars = content != null ? content.toCharArray() : null;
        String result;
        // The position counter lives in shared CipherState, so it is reset and advanced only under
        // its lock; concurrent calls would otherwise move each other's position.
        synchronized (CipherState.lock) {
            char[] outChars = new char[contentChars.length];
            CipherState.position = 0;
            char[] tempChars = new char[2];
            while (CipherState.position < contentChars.length) {
                tempChars[0] = contentChars[CipherState.position];
                tempChars[1] = contentChars[CipherState.position + 1];
                int sum = 58224;
                for (int n = 0; n < 16; n++) {
                    tempChars[1] -= tempChars[0] + sum ^ (tempChars[0] << 4) + KEY_1 ^ (tempChars[0] >>> 5) + KEY_3;
                    tempChars[0] -= tempChars[1] + sum ^ (tempChars[1] << 4) + KEY_4 ^ (tempChars[1] >>> 5) + KEY_2;
                    sum -= 40503;
                }
                outChars[CipherState.position] = tempChars[0];
                outChars[CipherState.position + 1] = tempChars[1];
                CipherState.position += 2;
            }
            result = new String(outChars, 0, size);
        }
        outString[0] = result;
    }

    static class PassThroughHandler extends MethodHandler.Default {
        private PassThroughHandler() {
        }

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            return super.invoke(who, method, args);
        }
    }

    static class CameraConnectHandler extends MethodHandler {
        private CameraConnectHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A String in the third argument is replaced with the host package name before the
            // call reaches the real service.
            if (args[2] instanceof String) {
                args[2] = HostContext.getPackageName();
            }
            return super.invoke(proxy, method, args);
        }

        @Override
        public Object invokeWithResult(Object who, Method method, Object[] args, Object result) throws Throwable {
            if (SdkRuntime.get().isEventEnabled(1009)) {
                Bundle params = new Bundle();
                params.putString("camera_action", "connect");
                EventDispatcher.dispatchEvent(1009, params);
            }
            return super.invokeWithResult(who, method, args, result);
        }
    }
}
