/*
 * Answers intercepted account calls through one handler per method name. initialize decodes a name
 * for each handler and registers the pair with addMethodHandler, adding ten more pairs only when
 * AndroidVersionCompat.isOreo() is true. Most handlers cast positional arguments and forward them
 * to AccountManagerClient.get(), and some append
 * VirtualClient.getInst().getVirtualClientPkgName(). The rest unbox a few slots and then call the
 * original method reflectively. decodeInts and decodeString keep their working values in static
 * fields of BlockCipherState and XorCipherState, so each decode runs under that class's lock.
 * Per-class static counters choose between argument layouts, and the layout that runs is traced at
 * each handler.
 */
package com.welnovo.sdk.hook;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.accounts.AccountManagerClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Extends BinderHook and overrides its initialize hook. Every handler is a nested static class
 * with a private constructor, so only code inside this class can create one.
 */
public class AccountManagerHook extends BinderHook {
    // Counters that drive the opaque branch predicates below.
    private static int flowCounter;
    /**
     * Starts at 1 and is written at the end of initialize. flowCounter has no assignment anywhere
     * in this class, so every read of it gives 0.
     */
    private static int flowState = 1;
    /**
     * Round-key table read by every decodeInts call. Each call clones it first, so whatever
     * prepareKeys does to the keys affects only that copy. It must hold at least 18 entries:
     * keys[0] to keys[15] for the rounds, then keys[16] and keys[17] for the final xors.
     */
    public static int[] keySchedule = {};
    /**
     * 64-bit mask that decodeString mixes into every char together with key * index. Only the low
     * 16 bits of the combined value survive the char cast.
     */
    public static long xorKey = -5273724613258557750L;

    /**
     * Passes base straight to the BinderHook constructor. Handler registration happens in
     * initialize, not here.
     */
    public AccountManagerHook(Object base) {
        super(base);
    }

    // Registers each handler under its decoded method name.
    @Override
    protected void initialize() {
        // Each registration gets a fresh one-element holder, because the decoders write their
        // result into out[0] instead of returning it. A new array per name keeps a previous name
        // from being read in place of the current one.
        Object[] decoded = new Object[1];
        // For decodeInts the second argument is the number of chars kept from the decoded buffer.
        // It is formed from a constant plus a platform call, here getMaximumDrawingCacheSize()
        // shifted right by 24, added to 11.
        decodeInts(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11, decoded);
        // intern() returns the pooled canonical instance of the decoded name before it becomes the
        // key under which the handler is registered.
        addMethodHandler(((String) decoded[0]).intern(), new RemoveAccountHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, android.view.KeyEvent.keyCodeFromString("") + 11, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountTokenHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 22, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAuthenticatorTypesHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, 11 - (ViewConfiguration.getTapTimeout() >> 16), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountsByTypeHandler());
        decoded = new Object[1];
        // For decodeString the int is the per-position multiplier key, not a length. Here
        // TextUtils.lastIndexOf on an empty text adjusts it.
        decodeString("", 6856 - TextUtils.lastIndexOf("", '0'), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountsHandler());
        decoded = new Object[1];
        decodeString("", 40801 - (ViewConfiguration.getTouchSlop() >> 8), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountsForTypeHandler());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decoded = new Object[1];
        // The sign expression maps the friction to 1, 0 or -1. The scroll friction is positive, so
        // it yields 1 and 17 chars are kept; a zero friction would give 18.
        decodeInts(new int[]{}, 18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new FindAccountsHandler());
        decoded = new Object[1];
        decodeString("", 19272 - (byte) android.view.KeyEvent.getModifierMetaStateMask(), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAuthTokenHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, 21 - TextUtils.indexOf("", "", 0), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new ConfirmCredentialsHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, (android.os.Process.myTid() >> 22) + 27, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new StartConfirmAccountHandler());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        decoded = new Object[1];
        // elapsedRealtime() counts milliseconds since boot, so it is positive here and the length
        // passed works out to 21 - 1 = 20.
        decodeInts(new int[]{}, 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new HasFeaturesHandler());
        scrollFriction = ViewConfiguration.getScrollFriction();
        decoded = new Object[1];
        decodeInts(new int[]{}, 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new ClearPasswordAsUserHandler());
        decoded = new Object[1];
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the key passed stays 541.
        decodeString("", 541 - Color.argb(0, 0, 0, 0), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new ClearPasswordHandler());
        long uptimeMillis = SystemClock.uptimeMillis();
        decoded = new Object[1];
        decodeInts(new int[]{}, 24 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountRemovedHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, android.view.View.MeasureSpec.getMode(0) + 17, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new MethodInvokeHandler());
        decoded = new Object[1];
        decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 15773, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AddSharedAccountHandler());
        decoded = new Object[1];
        decodeString("", android.view.KeyEvent.normalizeMetaState(0) + 53759, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetPasswordHandler());
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decoded = new Object[1];
        decodeInts(new int[]{}, 12 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new SetAuthTokenHandler());
        decoded = new Object[1];
        decodeString("", ExpandableListView.getPackedPositionChild(0L) + 28202, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new PeekAuthTokenHandler());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decoded = new Object[1];
        decodeString("", 31688 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new InvalidateAuthTokenHandler());
        decoded = new Object[1];
        // Color.green(0) extracts the green byte of 0, which is 0, leaving 32621 as the key.
        decodeString("", Color.green(0) + 32621, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AddAccountExplicitlyHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, android.os.Process.getGidForName("") + 20, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AccountFlagInvokeHandler());
        decoded = new Object[1];
        decodeString("", TextUtils.indexOf("", '0', 0, 0) + 48662, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new StartAddAccountSessionHandler());
        float length = PointF.length(0.0F, 0.0F);
        decoded = new Object[1];
        decodeString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 14897, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new FinishSessionHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, TextUtils.getOffsetBefore("", 0) + 16, decoded);
        // FinishSessionHandlerBase inherits invoke from FinishSessionHandler, so this second name
        // gets exactly the same argument mapping and forwarding.
        addMethodHandler(((String) decoded[0]).intern(), new FinishSessionHandlerBase());
        decoded = new Object[1];
        decodeString("", TextUtils.getTrimmedLength("") + 51659, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new UpdateCredentialsHandler());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decoded = new Object[1];
        decodeInts(new int[]{}, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 14, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new RenameAccountHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, (byte) android.view.KeyEvent.getModifierMetaStateMask() + 25, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new StartAddAccountHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, android.view.Gravity.getAbsoluteGravity(0, 0) + 20, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new HasAccountHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, 17 - TextUtils.indexOf("", ""), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new ShowAccountPickerHandler());
        decoded = new Object[1];
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as an int is -16777216.
        // Subtracting that from -16777194 gives a length of 22.
        decodeInts(new int[]{}, -16777194 - Color.rgb(0, 0, 0), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AccountUserInvokeHandler());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decoded = new Object[1];
        decodeString("", 15259 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AccountMethodHandler());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        decoded = new Object[1];
        decodeString("", 13164 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new AuthenticatorInvokeHandler());
        decoded = new Object[1];
        decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 42071, decoded);
        addMethodHandler(((String) decoded[0]).intern(), new UpdateAccountHandler());
        decoded = new Object[1];
        decodeInts(new int[]{}, 15 - (ViewConfiguration.getPressedStateDuration() >> 16), decoded);
        addMethodHandler(((String) decoded[0]).intern(), new GetAccountNameHandler());
        // The ten registrations in this block happen only when AndroidVersionCompat.isOreo()
        // returns true. On other releases, these names get no handler from this method.
        if (AndroidVersionCompat.isOreo()) {
            decoded = new Object[1];
            decodeInts(new int[]{}, 19 - (android.view.KeyEvent.getMaxKeyCode() >> 16), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new GetAuthTokenLabelHandler());
            decoded = new Object[1];
            decodeInts(new int[]{}, TextUtils.lastIndexOf("", '0') + 21, decoded);
            addMethodHandler(((String) decoded[0]).intern(), new CheckAccountHandler());
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeString("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32647, decoded);
            addMethodHandler(((String) decoded[0]).intern(), new CopyAccountHandler());
            elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            decoded = new Object[1];
            decodeString("", 54402 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new ClearAuthTokenHandler());
            decoded = new Object[1];
            decodeInts(new int[]{}, 33 - TextUtils.indexOf("", '0', 0), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new GetAccountsMapHandler());
            decoded = new Object[1];
            decodeInts(new int[]{}, 20 - TextUtils.getOffsetBefore("", 0), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new GetAccountOptionsHandler());
            decoded = new Object[1];
            decodeInts(new int[]{}, TextUtils.indexOf("", '0') + 23, decoded);
            addMethodHandler(((String) decoded[0]).intern(), new GetAccountAuthenticatorHandler());
            decoded = new Object[1];
            decodeString("", 12763 - Color.blue(0), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new UpdateAuthenticatorHandler());
            decoded = new Object[1];
            decodeString("", 52627 - TextUtils.getCapsMode("", 0, 0), decoded);
            addMethodHandler(((String) decoded[0]).intern(), new GetFeaturesHandler());
            decoded = new Object[1];
            decodeInts(new int[]{}, (byte) android.view.KeyEvent.getModifierMetaStateMask() + 26, decoded);
            addMethodHandler(((String) decoded[0]).intern(), new SetAccountsHandler());
            // flowCounter of this class is never assigned, so step is always 105 here and
            // flowState becomes 105.
            int step = flowCounter + 105;
            flowState = step % 128;
            int parity = step % 2;
        }
        // For the same reason, step is always 91 at this point, so flowState ends at 91 on every
        // run of initialize.
        int step = flowCounter + 91;
        flowState = step % 128;
        int parity = step % 2;
    }

    // Decodes a string stored as int pairs with a 16-round Feistel network.
    private static void decodeInts(int[] encoded, int i, Object[] out) {
        // Expects an even-length array in which each pair of ints forms one 64-bit block.
        // Parameter i is the number of chars kept from the decoded buffer, so padding chars at the
        // end of the last block are dropped.
        String str;
        // BlockCipherState holds the loop index and both halves in static fields, so the whole
        // decode runs under its lock. Two concurrent decodes would otherwise overwrite each
        // other's halves in the middle of a round.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the buffer is twice as long as the input. A
            // block of two ints fills four slots.
            char[] chars = new char[(encoded.length << 1)];
            // Cloning copies the int values, so key preparation inside this call cannot alter the
            // shared keySchedule seen by later calls.
            int[] keys = (int[]) keySchedule.clone();
            BlockCipherState.index = 0;
            // Advances two ints per block. An odd length would make the read of encoded[index + 1]
            // on the last pass go past the end of the array.
            while (BlockCipherState.index < encoded.length) {
                // Splits each int into its high and low 16 bits. The char cast keeps only the low
                // 16 bits of the shifted or unshifted value.
                block[0] = (char) (encoded[BlockCipherState.index] >> 16);
                block[1] = (char) encoded[BlockCipherState.index];
                block[2] = (char) (encoded[BlockCipherState.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipherState.index + 1];
                // Rebuilds the two 32-bit halves. The low char lies in 0..65535, so the addition
                // acts as a bitwise or; an input int 0x00010002 gives chars 1 and 2, and left
                // becomes 0x00010002 again.
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // prepareKeys runs on the same cloned table before each block and again after it,
                // so the state it leaves carries over from one block to the next.
                BlockCipherState.prepareKeys(keys);
                // Each of the 16 rounds xors the left half with keys[round], xors roundFunction of
                // that new left into the right half, and then swaps the halves. The round keys are
                // used in order from keys[0] to keys[15].
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Swaps the halves back after the loop, cancelling the swap done at the end of the
                // sixteenth round.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                // Final xors with the two keys after the round keys: keys[16] goes on the right
                // half and keys[17] on the left. This is why the table needs 18 entries.
                BlockCipherState.right ^= keys[16];
                BlockCipherState.left ^= keys[17];
                // Splits the halves back into four chars. The unsigned shift avoids sign bits,
                // which the char cast would discard anyway.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.prepareKeys(keys);
                // A block whose first int sits at index n writes chars 2n to 2n + 3. For example,
                // the second block has index 2 and fills slots 4 to 7.
                chars[BlockCipherState.index << 1] = block[0];
                chars[(BlockCipherState.index << 1) + 1] = block[1];
                chars[(BlockCipherState.index << 1) + 2] = block[2];
                chars[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // Keeps only the first i chars, trimming whatever the last block padded out.
            str = new String(chars, 0, i);
        }
        // Publishes the result after the lock is released. str is a local variable, so another
        // thread's decode cannot change it.
        out[0] = str;
    }

    // Decodes a string by xoring each char with a position-dependent key.
    private static void decodeString(String encoded, int key, Object[] out) {
        // Converts the input to chars before locking. Each char is decoded independently, so the
        // output has exactly as many chars as the input.
        char[] chars = encoded == null ? null : encoded.toCharArray();
        String str;
        // XorCipherState keeps the key and the position in static fields, hence the lock around
        // the loop.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                // Builds the mask in 64-bit arithmetic, so key * index cannot overflow before it
                // is mixed with xorKey; the char cast then keeps the low 16 bits. At index 0 the
                // product is 0 and only xorKey applies, while at index 1 the mask is xorKey ^ key.
                decoded[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ (xorKey ^ (((long) XorCipherState.key) * ((long) XorCipherState.index))));
                XorCipherState.index++;
            }
            str = new String(decoded);
        }
        out[0] = str;
    }

    /**
     * Forwards an account removal to AccountManagerClient and returns its result instead of
     * calling the original method.
     */
    static class RemoveAccountHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private RemoveAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // This class never assigns flowCounter, so step is always 125, which is odd. The
            // selector is therefore 0, and the account is always read from args[0].
            int step = flowCounter + 125;
            flowState = step % 128;
            Account account = (Account) ((step % 2 == 0 ? 1 : 0) != 1 ? args[0] : args[1]);
            return AccountManagerClient.get().removeAccount(account);
        }
    }

    /**
     * Looks up a token for an account and a type string through
     * AccountManagerClient.getAccountToken.
     */
    static class GetAccountTokenHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAccountTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Only flowCounter is written here, so flowState stays 1 and step is 16, which is
            // even. The selector is 1, so the first branch runs, reading the account from args[0]
            // and the type from args[1].
            int step = flowState + 15;
            flowCounter = step % 128;
            Account account;
            Object typeArg;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                account = (Account) args[0];
                typeArg = args[1];
            } else {
                account = (Account) args[0];
                typeArg = args[0];
            }
            String type = (String) typeArg;
            return AccountManagerClient.get().getAccountToken(account, type);
        }
    }

    /**
     * Returns the authenticator descriptions from AccountManagerClient without reading any
     * argument.
     */
    static class GetAuthenticatorTypesHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAuthenticatorTypesHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // This class writes only flowCounter, so flowState stays 1 and both steps are fixed:
            // 68 here and 90 below.
            int step = flowState + 67;
            flowCounter = step % 128;
            int parity = step % 2;
            AuthenticatorDescription[] descriptions = AccountManagerClient.get().getAuthenticatorTypes();
            int nextStep = flowState + 89;
            flowCounter = nextStep % 128;
            // 90 is even, so the selector is 1 and the descriptions are returned here on every
            // call.
            if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
                return descriptions;
            }
            try {
                int crash = 1 / 0;
                return descriptions;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the accounts of the type named by the caller, taken from AccountManagerClient.
     */
    static class GetAccountsByTypeHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private GetAccountsByTypeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned in this class, so step is 33, which is odd. The
            // selector is 14, not 34, so the type always comes from args[0].
            int step = flowCounter + 33;
            flowState = step % 128;
            String type = (String) ((step % 2 == 0 ? 34 : 14) != 34 ? args[0] : args[1]);
            return AccountManagerClient.get().getAccounts(type);
        }
    }

    /**
     * Answers an account listing from AccountManagerClient and returns the array unchanged.
     */
    static class GetAccountsHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAccountsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 47;
            flowState = step % 128;
            int parity = step % 2;
            // The cast still requires args[0] to be a String or null; any other type throws
            // ClassCastException before the client is reached.
            String type = (String) args[0];
            // Passes null as the type to getAccounts.
            Account[] accounts = AccountManagerClient.get().getAccounts((String) null);
            int nextStep = flowCounter + 115;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return accounts;
        }
    }

    /**
     * Returns the accounts for the type in args[0] from AccountManagerClient.getAccounts.
     */
    static class GetAccountsForTypeHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private GetAccountsForTypeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter starts at 0 and is only ever set to an even value below. So step is
            // always odd, and flowState, which is step modulo 128, is odd as well.
            int step = flowCounter + 39;
            flowState = step % 128;
            int parity = step % 2;
            String type = (String) args[0];
            Account[] accounts = AccountManagerClient.get().getAccounts(type);
            // flowState is odd, so nextStep is even and the selector is 20; the comparison is
            // false, and the method always reaches the final return. On the first call, step 39
            // gives nextStep 54, so flowCounter becomes 54.
            int nextStep = flowState + 15;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 52 : 20) != 20) {
                try {
                    int crash = 19 / 0;
                    return accounts;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return accounts;
        }
    }

    /**
     * Looks up accounts of the type in args[0] through the same getAccounts call that
     * GetAccountsForTypeHandler makes, and returns them unchanged.
     */
    static class FindAccountsHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private FindAccountsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // The counter updates around the call change no value that reaches the returned array.
            int step = flowCounter + 111;
            flowState = step % 128;
            int parity = step % 2;
            String type = (String) args[0];
            Account[] accounts = AccountManagerClient.get().getAccounts(type);
            int nextStep = flowState + 39;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return accounts;
        }
    }

    /**
     * Starts an auth-token request on AccountManagerClient with a response callback, an account, a
     * String array and the virtual client package name. It then returns an Integer code, not a
     * token.
     */
    static class GetAuthTokenHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAuthTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState stays 1, because this class writes only flowCounter, so step is 54, which
            // is even. The selector is 1, so the first branch is skipped; the second reads
            // args[0], args[1] and args[2] and returns 0.
            int step = flowState + 53;
            flowCounter = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[0];
                String[] features = (String[]) args[5];
                AccountManagerClient.get()
                        .getAuthToken(response, account, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String[] features = (String[]) args[2];
                AccountManagerClient.get()
                        .getAuthToken(response, account, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            }
            return result;
        }
    }

    /**
     * Sends a credential confirmation to AccountManagerClient.confirmCredentials with the
     * response, a String, a String array and the virtual client package name.
     */
    static class ConfirmCredentialsHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private ConfirmCredentialsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here and stays 1, so step is 88, which is even. The
            // selector is 0, which differs from 51, so the first branch reads args[0] to args[2]
            // and returns 0.
            int step = flowState + 87;
            flowCounter = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 51 : 0) != 51) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[1];
                String[] features = (String[]) args[2];
                AccountManagerClient.get()
                        .confirmCredentials(response, type, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                String type = (String) args[0];
                String[] features = (String[]) args[4];
                AccountManagerClient.get()
                        .confirmCredentials(response, type, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            }
            // nextStep is always 56, which is even, so the selector is 86 and the method returns
            // at the final statement.
            int nextStep = flowState + 55;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 60 : 86) != 86) {
                try {
                    ((ConfirmCredentialsHandler) null).superHashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Makes the same confirmCredentials call as ConfirmCredentialsHandler, under a second
     * registered name.
     */
    static class StartConfirmAccountHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private StartConfirmAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned in this class, so step is 97, which is odd. The
            // selector is 15, so the comparison is false and the second branch runs, reading
            // args[0] to args[2] and returning 0.
            int step = flowCounter + 97;
            flowState = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 77 : 15) != 15) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[1];
                String[] features = (String[]) args[5];
                AccountManagerClient.get()
                        .confirmCredentials(response, type, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[1];
                String[] features = (String[]) args[2];
                AccountManagerClient.get()
                        .confirmCredentials(response, type, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            }
            int nextStep = flowCounter + 11;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Passes args[0], args[1] and args[2] to AccountManagerClient.hasFeatures and returns its
     * Boolean.
     */
    static class HasFeaturesHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private HasFeaturesHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 29;
            flowState = step % 128;
            int parity = step % 2;
            // The layout is fixed: an Account first, a String second and a Bundle third. Any other
            // type fails a cast before the client call.
            Account account = (Account) args[0];
            String value = (String) args[1];
            android.os.Bundle bundle = (android.os.Bundle) args[2];
            Boolean result = AccountManagerClient.get().hasFeatures(account, value, bundle);
            int nextStep = flowCounter + 73;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Clears a password through AccountManagerClient.clearPassword with a response, an account and
     * a flag, then returns 0 instead of a client result.
     */
    static class ClearPasswordAsUserHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private ClearPasswordAsUserHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Invariant: flowState is always odd. It starts at 1, so step = odd + 37 is even and
            // flowCounter gets that even value; nextStep = even + 67 is then odd, and flowState
            // receives it modulo 128.
            int step = flowState + 37;
            flowCounter = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            // Unboxing needs a real Boolean, so a null in args[2] throws NullPointerException
            // before the client is called.
            boolean flag = (Boolean) args[2];
            AccountManagerClient.get().clearPassword(response, account, flag);
            Integer result = 0;
            int nextStep = flowCounter + 67;
            flowState = nextStep % 128;
            // By the invariant above, nextStep is always odd, so the selector is 75 and the method
            // returns at the last line.
            if ((nextStep % 2 == 0 ? 47 : 75) != 75) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Performs the same clearPassword forwarding as ClearPasswordAsUserHandler under another name,
     * with its own counter chain.
     */
    static class ClearPasswordHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private ClearPasswordHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter begins at 0 and only ever receives even values: step = even + 53 is odd,
            // flowState is odd, and nextStep = odd + 67 is even. So step is always odd, the
            // selector is 84, and the first branch reads args[0], args[1] and args[2].
            int step = flowCounter + 53;
            flowState = step % 128;
            IAccountManagerResponse response;
            Account account;
            Object flagArg;
            if ((step % 2 == 0 ? 4 : 84) != 4) {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[1];
                flagArg = args[2];
            } else {
                response = (IAccountManagerResponse) args[1];
                account = (Account) args[1];
                flagArg = args[5];
            }
            boolean flag = (Boolean) flagArg;
            AccountManagerClient.get().clearPassword(response, account, flag);
            Integer result = 0;
            int nextStep = flowState + 67;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Asks AccountManagerClient.isAccountRemoved about the account in args[0] and returns the
     * Boolean it gives.
     */
    static class GetAccountRemovedHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAccountRemovedHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 97;
            flowCounter = step % 128;
            // Both arms of the selector read args[0], so the account slot does not depend on the
            // counters.
            Account account = (Account) ((step % 2 != 0 ? 72 : 84) != 72 ? args[0] : args[0]);
            Boolean result = AccountManagerClient.get().isAccountRemoved(account);
            // flowState is never written here, so nextStep is always 94. It is even, so the
            // selector is 1 and the final return is reached.
            int nextStep = flowState + 93;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int crash = 52 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Checks that two slots hold Integers, then calls the original method with the unmodified
     * arguments. It returns an Integer code rather than the target's result.
     */
    static class MethodInvokeHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private MethodInvokeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 115, which is odd. The selector is
            // 83, so the first branch is skipped and the second runs.
            int step = flowCounter + 115;
            flowState = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 43 : 83) != 83) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[1];
                ((Integer) args[4]).intValue();
                ((Integer) args[3]).intValue();
                method.invoke(obj, args);
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                // Method.invoke wraps any exception thrown by the target in
                // InvocationTargetException, which propagates out of this handler. On a normal
                // return, the target's value is replaced by 0.
                method.invoke(obj, args);
                result = 0;
            }
            return result;
        }
    }

    /**
     * Forwards two String arguments to AccountManagerClient.addSharedAccount.
     */
    static class AddSharedAccountHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private AddSharedAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned in this class, so step is 81 and parity is 1. The
            // selector is 1, so the first branch is skipped and the second passes args[0] and then
            // args[1], setting the result to 0.
            int step = flowCounter + 81;
            flowState = step % 128;
            int parity = step % 2;
            int zero = 0;
            Integer result;
            if ((parity == 0 ? 0 : 1) != 1) {
                String first = (String) args[1];
                String second = (String) args[0];
                AccountManagerClient.get().addSharedAccount(first, second);
                result = 1;
            } else {
                String first = (String) args[0];
                String second = (String) args[1];
                AccountManagerClient.get().addSharedAccount(first, second);
                result = 0;
            }
            // nextStep is always 107, which is odd, so the selector takes the value of zero. 0
            // differs from 1, so the result is returned here.
            int nextStep = flowCounter + 107;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
                return result;
            }
            try {
                ((AddSharedAccountHandler) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Reads the password for the account in args[0] through AccountManagerClient.getPassword, with
     * args[1] as the second argument.
     */
    static class GetPasswordHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private GetPasswordHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Both arms read the same slots, so the counter value has no effect on which arguments
            // are used.
            int step = flowCounter + 17;
            flowState = step % 128;
            Account account;
            Object keyArg;
            if ((step % 2 == 0 ? 41 : 75) != 75) {
                account = (Account) args[0];
                keyArg = args[1];
            } else {
                account = (Account) args[0];
                keyArg = args[1];
            }
            String key = (String) keyArg;
            return AccountManagerClient.get().getPassword(account, key);
        }
    }

    /**
     * Stores a token for an account and a type through AccountManagerClient.setAuthToken, then
     * returns 0.
     */
    static class SetAuthTokenHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private SetAuthTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 87, which is odd. The selector is 1,
            // so the first branch is skipped and the token comes from args[2].
            int step = flowCounter + 87;
            flowState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                Account account = (Account) args[0];
                String type = (String) args[1];
                String token = (String) args[3];
                AccountManagerClient.get().setAuthToken(account, type, token);
            } else {
                Account account = (Account) args[0];
                String type = (String) args[1];
                String token = (String) args[2];
                AccountManagerClient.get().setAuthToken(account, type, token);
            }
            return 0;
        }
    }

    /**
     * Calls AccountManagerClient.peekAuthToken with the account and the type, but returns the
     * Integer 0 instead of the value that call gives back.
     */
    static class PeekAuthTokenHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private PeekAuthTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here and stays 1, so nextStep is always 78. It is even,
            // so the selector is 1 and the result is returned at once.
            int step = flowState + 79;
            flowCounter = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            String type = (String) args[1];
            AccountManagerClient.get().peekAuthToken(account, type);
            Integer result = 0;
            int nextStep = flowState + 77;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                return result;
            }
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Passes only the account in args[0] to AccountManagerClient.invalidateAuthToken. Any later
     * arguments are not read, and 0 is returned.
     */
    static class InvalidateAuthTokenHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private InvalidateAuthTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            AccountManagerClient.get().invalidateAuthToken(account);
            Integer result = 0;
            int nextStep = flowState + 15;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Adds an account with a password and a third String through
     * AccountManagerClient.addAccountExplicitly, then returns an Integer code.
     */
    static class AddAccountExplicitlyHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private AddAccountExplicitlyHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here, so step is 44 and parity is 0. The selector is 1,
            // so the first branch reads args[0], args[1] and args[2] and sets the result to 0.
            int step = flowState + 43;
            flowCounter = step % 128;
            int parity = step % 2;
            int one = 1;
            Integer result;
            if ((parity != 0 ? 0 : 1) != 0) {
                Account account = (Account) args[0];
                String password = (String) args[1];
                String value = (String) args[2];
                AccountManagerClient.get().addAccountExplicitly(account, password, value);
                result = 0;
            } else {
                Account account = (Account) args[1];
                String password = (String) args[0];
                String value = (String) args[3];
                AccountManagerClient.get().addAccountExplicitly(account, password, value);
                result = 1;
            }
            // nextStep is always 88, which is even, so the selector takes the value of one. It is
            // non-zero, so the result returns here.
            int nextStep = flowState + 87;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 != 0 ? 0 : one) != 0) {
                return result;
            }
            try {
                int crash = 27 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Checks argument types by unboxing an Integer and a Boolean, then calls the original method
     * and returns 0 in place of its result.
     */
    static class AccountFlagInvokeHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private AccountFlagInvokeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here, so step is 60, which is even. The selector is 1, so
            // the first branch runs: args[2] must be an Integer and args[3] a Boolean.
            int step = flowState + 59;
            flowCounter = step % 128;
            Object flagArg;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                Account account = (Account) args[0];
                String value = (String) args[1];
                ((Integer) args[2]).intValue();
                flagArg = args[3];
            } else {
                Account account = (Account) args[0];
                String value = (String) args[1];
                ((Integer) args[3]).intValue();
                flagArg = args[2];
            }
            ((Boolean) flagArg).booleanValue();
            // Reached only after both unboxing checks pass. A null or a wrongly typed slot throws
            // before the target is called.
            method.invoke(obj, args);
            return 0;
        }
    }

    /**
     * Maps six positional arguments, in order, onto AccountManagerClient.startAddAccountSession
     * and returns 0.
     */
    static class StartAddAccountSessionHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private StartAddAccountSessionHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 1;
            flowState = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String type = (String) args[2];
            // Both boolean slots are unboxed, so a null in either throws NullPointerException
            // before the client is called.
            boolean firstFlag = (Boolean) args[3];
            boolean secondFlag = (Boolean) args[4];
            android.os.Bundle bundle = (android.os.Bundle) args[5];
            AccountManagerClient.get()
                    .startAddAccountSession(response, account, type, firstFlag, secondFlag, bundle);
            Integer result = 0;
            int nextStep = flowCounter + 93;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Maps six positional arguments, in order, onto AccountManagerClient.finishSession and returns
     * 0. FinishSessionHandlerBase reuses this invoke.
     */
    static class FinishSessionHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private FinishSessionHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 107;
            flowCounter = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String type = (String) args[1];
            String tokenType = (String) args[2];
            String[] features = (String[]) args[3];
            boolean flag = (Boolean) args[4];
            android.os.Bundle bundle = (android.os.Bundle) args[5];
            AccountManagerClient.get()
                    .finishSession(response, type, tokenType, features, flag, bundle);
            Integer result = 0;
            int nextStep = flowState + 57;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Adds no behavior of its own and is registered under another name. It shares the static
     * counters declared in FinishSessionHandler, since static fields belong to the class that
     * declares them.
     */
    static class FinishSessionHandlerBase extends FinishSessionHandler {
        /**
         * Nested classes can reach each other's private members, which is why this private
         * constructor can call the parent's private constructor.
         */
        private FinishSessionHandlerBase() {
            super();
        }
    }

    /**
     * Passes a response, an account, a String, a flag and a Bundle, in that order, to
     * AccountManagerClient.updateCredentials and returns 0.
     */
    static class UpdateCredentialsHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private UpdateCredentialsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 37;
            flowState = step % 128;
            int parity = step % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String type = (String) args[2];
            boolean flag = (Boolean) args[3];
            android.os.Bundle bundle = (android.os.Bundle) args[4];
            AccountManagerClient.get()
                    .updateCredentials(response, account, type, flag, bundle);
            Integer result = 0;
            int nextStep = flowState + 93;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Renames through AccountManagerClient.renameAccount with a response, a String and a flag.
     */
    static class RenameAccountHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private RenameAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 85, which is odd. The selector is 20,
            // so the second branch reads args[0], args[1] and args[2] and sets the result to 0.
            int step = flowCounter + 85;
            flowState = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 42 : 20) != 20) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                String name = (String) args[0];
                boolean flag = (Boolean) args[5];
                AccountManagerClient.get().renameAccount(response, name, flag);
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String name = (String) args[1];
                boolean flag = (Boolean) args[2];
                AccountManagerClient.get().renameAccount(response, name, flag);
                result = 0;
            }
            return result;
        }
    }

    /**
     * Starts adding an account through AccountManagerClient.startAddAccount with a response, an
     * account, a Bundle and a flag.
     */
    static class StartAddAccountHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private StartAddAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState stays 1, because only flowCounter is written, so step is 126, which is
            // even. The selector is 1, so the second branch reads args[0] to args[3] and sets the
            // result to 0.
            int step = flowState + 125;
            flowCounter = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                android.os.Bundle bundle = (android.os.Bundle) args[4];
                boolean flag = (Boolean) args[5];
                AccountManagerClient.get().startAddAccount(response, account, bundle, flag);
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                android.os.Bundle bundle = (android.os.Bundle) args[2];
                boolean flag = (Boolean) args[3];
                AccountManagerClient.get().startAddAccount(response, account, bundle, flag);
                result = 0;
            }
            int nextStep = flowState + 37;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Returns the Boolean that AccountManagerClient.hasAccount gives for the account in args[0];
     * both selector arms read that slot.
     */
    static class HasAccountHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private HasAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 109;
            flowState = step % 128;
            Account account = (Account) ((step % 2 == 0 ? 50 : 34) != 34 ? args[0] : args[0]);
            Boolean result = AccountManagerClient.get().hasAccount(account);
            // flowCounter is never assigned here, so nextStep is 83, which is odd. The selector is
            // 12, so the final return is reached.
            int nextStep = flowCounter + 83;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 77 : 12) != 12) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Forwards a response and two Strings to AccountManagerClient.showAccountPicker, then returns
     * 0.
     */
    static class ShowAccountPickerHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private ShowAccountPickerHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 35, which is odd. The selector is 32,
            // so the comparison is false and the second branch reads args[0], args[1] and args[2].
            int step = flowCounter + 35;
            flowState = step % 128;
            if ((step % 2 == 0 ? 59 : 32) != 32) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[0];
                String tokenType = (String) args[5];
                AccountManagerClient.get().showAccountPicker(response, type, tokenType);
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String type = (String) args[1];
                String tokenType = (String) args[2];
                AccountManagerClient.get().showAccountPicker(response, type, tokenType);
            }
            return 0;
        }
    }

    /**
     * Requires an Account in args[0] and an Integer in args[1], then returns whatever the original
     * method returns.
     */
    static class AccountUserInvokeHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private AccountUserInvokeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter starts at 0 and is only set to even values below, so step is odd,
            // flowState odd and nextStep even. On the first call, step 79 gives nextStep 134, so
            // flowCounter becomes 6.
            int step = flowCounter + 79;
            flowState = step % 128;
            int parity = step % 2;
            Account account = (Account) args[0];
            ((Integer) args[1]).intValue();
            Object result = method.invoke(obj, args);
            int nextStep = flowState + 55;
            flowCounter = nextStep % 128;
            // nextStep is always even, so the selector is 34 and the target's result is returned
            // here.
            if ((nextStep % 2 != 0 ? 72 : 34) != 34) {
                try {
                    int crash = 87 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Requires an Integer in args[0], then calls the original method with all arguments and
     * returns its result. A null or non-Integer in that slot throws before the call.
     */
    static class AccountMethodHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private AccountMethodHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 105;
            flowState = step % 128;
            int parity = step % 2;
            ((Integer) args[0]).intValue();
            Object result = method.invoke(obj, args);
            int nextStep = flowCounter + 83;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Requires an Account in args[0] and an Integer in the slot the selector picks, then returns
     * the original method's result.
     */
    static class AuthenticatorInvokeHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private AuthenticatorInvokeHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here, so step is 12, which is even. The selector is 0,
            // not 1, so the first branch uses args[1] as the Integer slot.
            int step = flowState + 11;
            flowCounter = step % 128;
            Object valueArg;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                Account account = (Account) args[0];
                valueArg = args[1];
            } else {
                Account account = (Account) args[0];
                valueArg = args[0];
            }
            ((Integer) valueArg).intValue();
            return method.invoke(obj, args);
        }
    }

    /**
     * Forwards a response, an account and a String to AccountManagerClient.updateAccount, then
     * returns 0.
     */
    static class UpdateAccountHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private UpdateAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowState is never written here, so step is 24, which is even. The selector is 0, so
            // the first branch reads args[0], args[1] and args[2].
            int step = flowState + 23;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String value = (String) args[2];
                AccountManagerClient.get().updateAccount(response, account, value);
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[0];
                String value = (String) args[5];
                AccountManagerClient.get().updateAccount(response, account, value);
            }
            return 0;
        }
    }

    /**
     * Returns the String that AccountManagerClient.getAccountName gives for the account in
     * args[0]; both selector arms read that slot.
     */
    static class GetAccountNameHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private GetAccountNameHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 19;
            flowState = step % 128;
            Account account = (Account) ((step % 2 == 0 ? 1 : 0) != 0 ? args[0] : args[0]);
            String name = AccountManagerClient.get().getAccountName(account);
            // flowCounter starts at 0 and only ever receives even values, so flowState is always
            // odd and nextStep even. The selector is therefore 1 and the final return runs; on the
            // first call, step 19 gives nextStep 48.
            int nextStep = flowState + 29;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                try {
                    ((GetAccountNameHandler) null).superHashCode();
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return name;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Registered only when isOreo() is true. Casts five positional arguments, unboxing a Boolean
     * at args[2] and an Integer at args[4], passes them to AccountManagerClient.getAuthTokenLabel
     * and returns 0.
     */
    static class GetAuthTokenLabelHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAuthTokenLabelHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 65;
            flowState = step % 128;
            int parity = step % 2;
            AccountManagerClient.get()
                    .getAuthTokenLabel((IAccountManagerResponse) args[0], (android.os.Bundle) args[1],
                    ((Boolean) args[2]).booleanValue(), (android.os.Bundle) args[3], ((Integer) args[4]).intValue());
            Integer result = 0;
            int nextStep = flowCounter + 47;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Returns the Integer that AccountManagerClient.checkAccount gives for an account and a
     * String.
     */
    static class CheckAccountHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private CheckAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Invariant: flowState is always odd. Starting from 1, step is even and so is
            // flowCounter; nextStep = even + 85 is then odd, and flowState receives that odd
            // value.
            int step = flowState + 115;
            flowCounter = step % 128;
            int parity = step % 2;
            Integer result = AccountManagerClient.get()
                    .checkAccount((Account) args[0], (String) args[1]);
            int nextStep = flowCounter + 85;
            flowState = nextStep % 128;
            // With nextStep odd, the selector is 50, which differs from 37, so the result is
            // returned here.
            if ((nextStep % 2 == 0 ? 37 : 50) != 37) {
                return result;
            }
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Passes an account, a String, a Bundle and a raw Map to AccountManagerClient.copyAccount and
     * returns its Boolean.
     */
    static class CopyAccountHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private CopyAccountHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 19;
            flowCounter = step % 128;
            int parity = step % 2;
            Boolean result = AccountManagerClient.get()
                    .copyAccount((Account) args[0], (String) args[1], (android.os.Bundle) args[2], (Map) args[3]);
            int nextStep = flowState + 115;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Returns the value of AccountManagerClient.clearAuthToken for two Strings. Both arms read
     * args[0] and args[1], so the counters do not affect the call.
     */
    static class ClearAuthTokenHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private ClearAuthTokenHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 87;
            flowCounter = step % 128;
            AccountManagerClient client;
            String type;
            Object tokenArg;
            if ((step % 2 != 0 ? 15 : 33) != 33) {
                client = AccountManagerClient.get();
                type = (String) args[0];
                tokenArg = args[1];
            } else {
                client = AccountManagerClient.get();
                type = (String) args[0];
                tokenArg = args[1];
            }
            return client.clearAuthToken(type, (String) tokenArg);
        }
    }

    /**
     * Returns the String-to-Integer map that AccountManagerClient.getAccountsMap gives for the
     * account in args[0].
     */
    static class GetAccountsMapHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAccountsMapHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 29;
            flowState = step % 128;
            int parity = step % 2;
            Map<String, Integer> map = AccountManagerClient.get()
                    .getAccountsMap((Account) args[0]);
            // flowCounter is never assigned here, so nextStep is always 21, which is odd. The
            // selector is 1, so the map is returned here.
            int nextStep = flowCounter + 21;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
                return map;
            }
            try {
                int length = ((Object[]) null).length;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the result of AccountManagerClient.getAccountOptions for an account, a String and an
     * unboxed int.
     */
    static class GetAccountOptionsHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetAccountOptionsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 25, which is odd. The selector is 0,
            // so the second call runs and takes the int from args[2].
            int step = flowCounter + 25;
            flowState = step % 128;
            return (step % 2 == 0 ? 1 : 0) != 0
                    ? AccountManagerClient.get()
                    .getAccountOptions((Account) args[0], (String) args[1], ((Integer) args[4]).intValue())
                    : AccountManagerClient.get()
                    .getAccountOptions((Account) args[0], (String) args[1], ((Integer) args[2]).intValue());
        }
    }

    /**
     * Casts six positional arguments, unboxing a Boolean at args[4], passes them to
     * AccountManagerClient.getAccountAuthenticator and returns 0.
     */
    static class GetAccountAuthenticatorHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private GetAccountAuthenticatorHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 29;
            flowCounter = step % 128;
            int parity = step % 2;
            AccountManagerClient.get()
                    .getAccountAuthenticator((IAccountManagerResponse) args[0], (String) args[1], (String) args[2], (String[]) args[3],
                    ((Boolean) args[4]).booleanValue(), (android.os.Bundle) args[5]);
            Integer result = 0;
            // flowState is never written here, so nextStep is 46, which is even. The selector is
            // 1, so the final return runs.
            int nextStep = flowState + 45;
            flowCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Casts five arguments, unboxing a Boolean at args[3], forwards them to
     * AccountManagerClient.updateAuthenticator and returns 0.
     */
    static class UpdateAuthenticatorHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private UpdateAuthenticatorHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowCounter + 83;
            flowState = step % 128;
            int parity = step % 2;
            AccountManagerClient.get()
                    .updateAuthenticator((IAccountManagerResponse) args[0], (Account) args[1], (String) args[2],
                    ((Boolean) args[3]).booleanValue(), (android.os.Bundle) args[4]);
            Integer result = 0;
            int nextStep = flowState + 85;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Passes the String array in args[0], together with the virtual client package name, to
     * AccountManagerClient.getFeatures and returns 0.
     */
    static class GetFeaturesHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private GetFeaturesHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int step = flowState + 23;
            flowCounter = step % 128;
            int parity = step % 2;
            AccountManagerClient.get()
                    .getFeatures((String[]) args[0], VirtualClient.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int nextStep = flowState + 47;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Passes a String array with the virtual client package name to
     * AccountManagerClient.setAccounts and returns an Integer code.
     */
    static class SetAccountsHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private SetAccountsHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 51, which is odd. The selector is 1,
            // so the first branch reads args[0] and sets the result to 0.
            int step = flowCounter + 51;
            flowState = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                AccountManagerClient.get()
                        .setAccounts((String[]) args[0], VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            } else {
                AccountManagerClient.get()
                        .setAccounts((String[]) args[1], VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            }
            // nextStep is always 27, which is odd, so the selector is 72 and the final return
            // runs.
            int nextStep = flowCounter + 27;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 61 : 72) != 72) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    /**
     * Forwards a response, an account and a String to AccountManagerClient.setAccountPassword and
     * returns an Integer code.
     */
    static class SetAccountPasswordHandler extends MethodHandler {
        private static int flowState = 1;
        private static int flowCounter;

        private SetAccountPasswordHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is 7, which is odd. The selector is 1,
            // so the first branch is skipped and the second reads args[0], args[1] and args[2],
            // setting the result to 0.
            int step = flowCounter + 7;
            flowState = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                AccountManagerClient.get()
                        .setAccountPassword((IAccountManagerResponse) args[1], (Account) args[0], (String) args[5]);
                result = 1;
            } else {
                AccountManagerClient.get()
                        .setAccountPassword((IAccountManagerResponse) args[0], (Account) args[1], (String) args[2]);
                result = 0;
            }
            int nextStep = flowCounter + 125;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Calls the original method with the arguments unchanged and returns its result.
     */
    static class PassThroughHandler extends MethodHandler {
        private static int flowCounter;
        private static int flowState = 1;

        private PassThroughHandler() {
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // flowCounter is never assigned here, so step is always 23 and odd is 1. The block
            // guarded by odd == 0 therefore does not run.
            int step = flowCounter + 23;
            flowState = step % 128;
            int odd = step % 2 == 0 ? 0 : 1;
            // Exceptions from the target arrive wrapped in InvocationTargetException and leave
            // this handler as they were thrown.
            Object result = method.invoke(obj, args);
            if (odd == 0) {
                try {
                    ((PassThroughHandler) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            // nextStep is always 15, which is odd, so the selector is 82 and the result returns at
            // the last line.
            int nextStep = flowCounter + 15;
            flowState = nextStep % 128;
            if ((nextStep % 2 == 0 ? 97 : 82) != 82) {
                try {
                    ((PassThroughHandler) null).superHashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
