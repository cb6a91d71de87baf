package com.welnovo.sdk.hook;

import android.media.AudioTrack;
import android.os.IBinder;
import android.os.SystemClock;

import com.welnovo.sdk.servicehook.ServiceBinders;

import java.lang.reflect.Method;

public class BinderHookInstaller extends ServiceHook {
    public static long sTimestamp;
    public static int sFlag;
    private static int sSeed = 1;
    public static char sKey = '\u2ec9';
    private static int sSeq;

    public BinderHookInstaller(Object base) {
        super(base);
    }

    @Override
    protected void registerHooks() {
        MethodHandler listener = new MethodHandler() {
            private static int sSeq = 1;
            private static int sIdx;

            @Override
            public Object handle(Object proxy, Method method, Object[] args) throws Throwable {
                int slot = sSeq + 77;
                sIdx = slot % 128;
                String name = (String) args[0];
                Object raw = method.invoke(proxy, args);
                IBinder hooked = ServiceBinders.getBinder(name);
                if (hooked == null) {
                    sSeq = (sIdx + 47) % 128;
                    return raw;
                }
                slot = sSeq + 7;
                sIdx = slot % 128;
                if (slot % 2 == 0) {
                    return hooked;
                }
                int length = ((Object[]) null).length;
                return hooked;
            }
        };
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        int offset = 1 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1);
        float minVolume = AudioTrack.getMinVolume();
        char mask = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        decryptString("", offset, mask, "\0\0\0\0", "", result);
        String alias = ((String) result[0]).intern();
        addService(alias, listener);
        int seq = sSeed + 9;
        sSeq = seq % 128;
        if (seq % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(String data, int offset, char mask, String seed, String key, Object[] out) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] buf = data != null ? data.toCharArray() : null;
        String decodedString;
        synchronized (CipherState.lock) {
            char[] k = keyChars.clone();
            char[] m = seedChars.clone();
            k[0] = (char) (mask ^ k[0]);
            m[2] += (char) offset;
            int length = buf.length;
            char[] decoded = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int next = (CipherState.index + 2) % 4;
                int last = (CipherState.index + 3) % 4;
                CipherState.current = (char) ((k[CipherState.index % 4] * 32718 + m[next]) % 65535);
                m[last] = (char) ((k[last] * 32718 + m[next]) / 65535);
                k[last] = CipherState.current;
                int position = CipherState.index;
                char source = buf[CipherState.index];
                decoded[position] = (char) (k[last] ^ source ^ sTimestamp ^ sFlag ^ sKey);
                CipherState.index++;
            }
            decodedString = new String(decoded);
        }
        out[0] = decodedString;
    }
}
