package com.welnovo.sdk.u406u4c0u4cf;

import android.text.TextUtils;
import android.view.KeyEvent;

public class ResultListenerStub extends ServiceStub {

    public ResultListenerStub(Object base) {
        super(base);
    }

    public static char[] keys={};
    public static char divisor = (char)4;

    // Decodes an encoded string into ret[0].
    private static void decode(byte start, int length,String in,Object[] ret) {
        char[] tB = (char[]) (in != null ? in.toCharArray() : in);
        synchronized (CipherState.LOCK) {
            char[] keys = ResultListenerStub.keys;
            char divisor = ResultListenerStub.divisor;
            char[] buffer = new char[length];
            int rem = length % 2;
            int lim = length - rem;
            if (rem == 1) {
                buffer[lim] = (char) ((int) (tB[lim] - start));
            }
            if (lim > 1) {
                CipherState.index = 0;
                while (CipherState.index < lim) {
                    CipherState.first = tB[CipherState.index];
                    CipherState.second = tB[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        buffer[CipherState.index] = (char) ((int) (CipherState.first - start));
                        buffer[CipherState.index + 1] = (char) ((int) (CipherState.second - start));
                    } else {
                        CipherState.firstRow = CipherState.first / divisor;
                        CipherState.firstColumn = CipherState.first % divisor;
                        CipherState.secondRow = CipherState.second / divisor;
                        CipherState.secondColumn = CipherState.second % divisor;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = ((char) (CipherState.firstRow + divisor - 1)) % divisor;
                            CipherState.secondRow = ((char) (CipherState.secondRow + divisor - 1)) % divisor;
                            int n = (CipherState.firstRow * divisor) + CipherState.firstColumn;
                            int n2 = (CipherState.secondRow * divisor) + CipherState.secondColumn;
                            buffer[CipherState.index] = keys[n];
                            buffer[CipherState.index + 1] = keys[n2];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = ((char) (CipherState.firstColumn + divisor - 1)) % divisor;
                            CipherState.secondColumn = ((char) (CipherState.secondColumn + divisor - 1)) % divisor;
                            int n3 = (CipherState.firstRow * divisor) + CipherState.firstColumn;
                            int n4 = (CipherState.secondRow * divisor) + CipherState.secondColumn;
                            buffer[CipherState.index] = keys[n3];
                            buffer[CipherState.index + 1] = keys[n4];
                        } else {
                            int n5 = (CipherState.firstRow * divisor) + CipherState.secondColumn;
                            int n6 = (CipherState.secondRow * divisor) + CipherState.firstColumn;
                            buffer[CipherState.index] = keys[n5];
                            buffer[CipherState.index + 1] = keys[n6];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            for (int lcv = 0; lcv < length; lcv++) {
                buffer[lcv] = (char) (buffer[lcv] ^ 0x359a);
            }
            ret[0] = new String(buffer);
        }
    }

    private static int A=1;
    private static int B=0;

    @Override
    protected void onBindHooks() {
        super.onBindHooks();
        ResultHandler handler = new ResultHandler(this);
        byte start = (byte) (TextUtils.getCapsMode("", 0, 0) + 97);
        int length = KeyEvent.keyCodeFromString("") + 20;
        Object[] ret = new Object[1];
        decode(start, length, "", ret);
        addHook(((String) ret[0]).intern(), handler);
        int i = A + 117;
        B = i % 128;
        int j = i % 2;
    }

}
