/*
 * Wraps a recovery-system binder object in a BinderStub and supplies EmptyRecoverySystemImpl, a
 * local IRecoverySystem.Stub that does no recovery work. Its three boolean calls report false, and
 * the reboot call sends no command. The static counters context and seekLeft are rewritten by each
 * call and feed one another, so the branch an uncrypt or setupBcb call takes depends on the calls
 * made before it.
 */
package com.welnovo.sdk.client.hook.service.recovery;

import android.os.IRecoverySystem;
import android.os.IRecoverySystemProgressListener;
import android.os.RemoteException;

import com.welnovo.sdk.base.BinderStub;

public class RecoverySystemStub extends BinderStub {
    public RecoverySystemStub(Object user) {
        super(user);
    }

    public static class EmptyRecoverySystemImpl extends IRecoverySystem.Stub {
        private static int context = 1;
        private static int seekLeft = 0;

        @Override
        public boolean uncrypt(String str, IRecoverySystemProgressListener iRecoverySystemProgressListener) throws RemoteException {
            // From the initial context of 1, next is 102, which is even, so the first uncrypt
            // returns false and leaves seekLeft at 102.
            int current = context;
            seekLeft = (current + 17) % 128;
            int next = current + 101;
            seekLeft = next % 128;
            if (next % 2 == 0) {
                return false;
            }
            // deliberately throws NullPointerException on this branch
            Object[] objArr = null;
            int length = objArr.length;
            return false;
        }

        @Override
        public boolean setupBcb(String str) throws RemoteException {
            // setupBcb reads seekLeft, which uncrypt and clearBcb rewrite; from the initial 0,
            // next is 1, which is odd, so false is returned.
            int current = seekLeft;
            context = (current + 25) % 128;
            int next = current + 1;
            context = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            // deliberately throws NullPointerException on this branch
            Object[] objArr = null;
            int length = objArr.length;
            return false;
        }

        @Override
        public void rebootRecoveryWithCommand(String str) throws RemoteException {
            int next = seekLeft + 117;
            context = next % 128;
            if (next % 2 == 0) {
                // deliberately throws ArithmeticException on this branch
                int fail = 36 / 0;
            }
        }

        @Override
        public boolean clearBcb() throws RemoteException {
            // clearBcb always returns false; it only rewrites seekLeft from context.
            int next = context + 11;
            seekLeft = next % 128;
            return false;
        }
    }
}
