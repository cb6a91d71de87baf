/*
 * Gives each of eight new RegistryEntries.Entry objects a name at startup. initialize produces
 * each name by calling decrypt with a one-element output array, then interns the string and passes
 * it with the entry to the inherited register method. decrypt shares the static CipherState
 * fields, guarded by CipherState.lock. Its output also depends on the static seed, salt and key
 * values, which are mixed into every decoded character.
 */
package com.welnovo.sdk.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public class DefaultRegistry extends Registry {
    private static int index = 0;
    private static int counter = 1;
    /**
     * decrypt XORs key, seed and salt into every output character, so changing any of them changes
     * every registered name.
     */
    public static char key = 0;
    public static long seed = 7706128282906411359L;
    public static int salt = 0;

    public DefaultRegistry(Object obj) {
        super(obj);
    }

    // Registers each entry under a name that is decoded at runtime.
    @Override
    protected void initialize() {
        RegistryEntries.Entry entry = new RegistryEntries.Entry();
        // decrypt returns void, so a one-element array serves as its out-parameter and is read
        // back as name[0].
        Object[] name = new Object[1];
        decrypt("", (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", "",
                -1 - TextUtils.lastIndexOf("", '0', 0), name);
        // Interning gives the registered key the canonical String instance, so equal names
        // produced elsewhere share one object.
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) TextUtils.indexOf("", "", 0, 0), "", "",
                TextUtils.getOffsetBefore("", 0), name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (TextUtils.getCapsMode("", 0, 0) + 40116), "", "",
                -1864138270 - Color.green(0), name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (55557 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "", "",
                520932107 - Long.signum(android.os.Process.getElapsedCpuTime()), name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (14106 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "", "",
                ViewConfiguration.getKeyRepeatTimeout() >> 16, name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (60099 - (ViewConfiguration.getTouchSlop() >> 8)), "", "",
                Color.alpha(0), name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), "", "",
                ViewConfiguration.getEdgeSlop() >> 16, name);
        register(((String) name[0]).intern(), entry);

        entry = new RegistryEntries.Entry();
        name = new Object[1];
        decrypt("", (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", "",
                Long.signum(SystemClock.elapsedRealtimeNanos()) + 1294261048, name);
        register(((String) name[0]).intern(), entry);

        int x = counter + 57;
        index = x % 128;
        if (!(x % 2 == 0)) {
            int y = 62 / 0;
        }
    }

    // Decodes cipherText with the given key material and stores the resulting string in out[0].
    private static void decrypt(String seedText, char mask, String stateText, String cipherText, int offset,
                                Object[] out) {
        char[] cipher = cipherText != null ? cipherText.toCharArray() : null;
        char[] state = stateText != null ? stateText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        // The lock serializes use of the shared CipherState.position and current fields. Without
        // it, concurrent decodes would overwrite each other's loop index.
        synchronized (CipherState.lock) {
            // low and high form a four-slot state that changes with each character. Before the
            // loop, mask is XORed into low[0] and offset is added to high[2], so different mask
            // and offset pairs give different keystreams from the same texts.
            char[] low = seedChars.clone();
            char[] high = state.clone();
            low[0] = (char) (mask ^ low[0]);
            high[2] += (char) offset;
            int length = cipher.length;
            char[] plain = new char[length];
            CipherState.position = 0;
            // At position p, next is (p+2)%4 and slot is (p+3)%4. For p=0, next is 2 and slot is
            // 3: the new value (low[0]*32718 + high[2]) % 65535 is stored in low[3], and the
            // quotient of low[3]*32718 + high[2] by 65535 becomes high[3].
            while (CipherState.position < length) {
                int next = (CipherState.position + 2) % 4;
                int slot = (CipherState.position + 3) % 4;
                CipherState.current = (char) ((low[CipherState.position % 4] * 32718 + high[next]) % 65535);
                high[slot] = (char) ((low[slot] * 32718 + high[next]) / 65535);
                low[slot] = CipherState.current;
                // The result is cast to char, so only the low 16 bits of the long seed affect the
                // output.
                plain[CipherState.position] = (char) (low[slot] ^ cipher[CipherState.position] ^ seed ^ salt ^ key);
                CipherState.position++;
            }
            result = new String(plain);
        }
        out[0] = result;
    }
}
