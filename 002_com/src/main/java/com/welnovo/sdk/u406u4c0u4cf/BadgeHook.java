/*
 * Routes one host method, whose name is decoded at registration, to HostAssetManagerHandler, which
 * edits badge requests before they are forwarded. hook() lets the superclass fill methodHandlers
 * first and then adds that single entry. decrypt writes its key and loop position into the static
 * fields of XorCipherState, so it holds that class's lock for the whole decode.
 */
package com.welnovo.sdk.u406u4c0u4cf;

import android.view.ViewConfiguration;

public class BadgeHook extends ProxyObjectHook {

    /**
     * XOR mask applied to every char in decrypt, on top of the per-position product of index and
     * key.
     */
    public static long KEY = 4595104729765547122L;
    private static int counter;
    private static int index = 1;

    public BadgeHook(Object hostObject) {
        super(hostObject, true);
    }

    @Override
    public void hook() {
        // Runs first, so the put below replaces any entry the superclass registered under the same
        // name.
        super.hook();
        // The key is 24499 minus getPressedStateDuration() shifted right by 16; any duration below
        // 65536 ms shifts to 0, giving 24499. The decoded name is interned before it is used as
        // the map key.
        methodHandlers.put(decrypt("\u8c11\ud3a0\u3378\u9307",24499 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), new HostAssetManagerHandler(this));
        int var = counter + 35;
        index = var % 128;
        if (var % 2 == 0) {
            ((BadgeHook) null).superHashCode();
        }
    }

    // XOR-decodes an obfuscated string using the shared cipher state.
    private static String decrypt(String crypted, int key) {
        char[] cs;
        if (crypted != null) {
            cs = crypted.toCharArray();
        } else {
            cs = null;
        }
        synchronized ((Object) XorCipherState.LOCK) {
            XorCipherState.key = key;
            // A null crypted leaves cs null, so cs.length throws NullPointerException here.
            char[] decryptedChars = new char[cs.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < cs.length) {
                // Each output char is the input char XOR (index × key) XOR KEY; the long result is
                // narrowed to a char, which keeps its low 16 bits.
                decryptedChars[XorCipherState.index] = (char) (cs[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ KEY);
                XorCipherState.index++;
            }
            return new String(decryptedChars);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
