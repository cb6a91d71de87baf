package com.welnovo.sdk.hook;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * Registers service-call hooks, each under a name string that decode() rebuilds from packed ints
 * at registration time.
 */
public class ServiceCallHook extends BaseHook {

	/**
	 * Must hold 18 keys: entries 0 to 15 are used one per round, and 16 and 17 are applied after
	 * the last round.
	 */
	public static int[] KEY_TABLE = new int[]{-1022285027, -1858277615, -1670575421, 153510637, 949202063, 1323248512, 1348914669, 1486292425, 1950660470, 1614991365, 1418127328, 786093964, -469988678, -85615327, 1176633505, 507994712, 990666908, 1783905164};
	private static int index = 0;

	private static int offset = 1;
	public ServiceCallHook(Object obj) {
		super(obj);
	}

	@Override
	protected void registerHooks() {
		{
			ResultConvertingHook hook = new ResultConvertingHook();
			Object[] out = new Object[1];
			// The second argument is the decoded length in chars. Each int supplies two chars, so
			// these 8 ints give at most 16 chars, and a larger length makes the String constructor
			// throw.
			decode(new int[]{623008586, -1457829262, -1250688723, -1607513387, -771783356, -966698969, 2086903706, -1232070558}, 13 + (ViewConfiguration.getMaximumDrawingCacheSize() >>24), out);
			// intern() returns the pooled instance, so equal names registered here are the same
			// object.
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Simple hook = new MethodHook.Simple();
			Object[] out = new Object[1];
			decode(new int[]{654535722, -2019959096, -728011080, 1321014394, 1915294867, -284065828, 1083053126, 1530915937, 1840316602, -791495557, -1975621629, -1075332930}, 21 - android.view.View.MeasureSpec.makeMeasureSpec(0,0), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Simple hook = new MethodHook.Simple();
			Object[] out = new Object[1];
			decode(new int[]{654535722, -2019959096, -728011080, 1321014394, 1915294867, -284065828, 1083053126, 1530915937, 1840316602, -791495557, -835852736, -755363630, -326346870, 1183200414, 972919085, -1144352695, 1085393472, -747606690, 342237011, -1143023696, 624055926, -1926260406, 16176663, 439705231}, 45 + android.view.View.MeasureSpec.getMode(0), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Forwarding hook = new MethodHook.Forwarding();
			Object[] out = new Object[1];
			long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			decode(new int[]{654535722, -2019959096, -728011080, 1321014394, -1767951923, 1348729315, -1029983131, 137147443, 935382482, -943746807, 1450359208, 510346500}, 21 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Forwarding hook = new MethodHook.Forwarding();
			Object[] out = new Object[1];
			decode(new int[]{654535722, -2019959096, -728011080, 1321014394, -1767951923, 1348729315, -1029983131, 137147443, 935382482, -943746807, 1468477524, 1727553731, 1439257239, 603194270, 515124668, -1734922182, -1836214737, -1980504902, -1106702827, 2120633058, -353258878, -421193991, -403531629, 107140589}, 47 + TextUtils.lastIndexOf("", '0'), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Forwarding hook = new MethodHook.Forwarding();
			Object[] out = new Object[1];
			long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
			decode(new int[]{654535722, -2019959096, -728011080, 1321014394, 1122704488, 798588256, 1688679017, 702142681, 379482292, 1522760093}, 19 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Passthrough hook = new MethodHook.Passthrough();
			Object[] out = new Object[1];
			decode(new int[]{1529593822, -82609114, -326346870, 1183200414, 434246864, 545268893}, 11 + (ViewConfiguration.getScrollBarSize() >>8), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Passthrough hook = new MethodHook.Passthrough();
			Object[] out = new Object[1];
			decode(new int[]{569227420, 304709522, -326346870, 1183200414, -688035084, 276301356, 1635364498, 1044707798, -1720743163, 1203197191}, 19 + Color.argb(0,0,0,0), out);
			addHook(((String) out[0]).intern(), hook);
		}
		{
			MethodHook.Passthrough hook = new MethodHook.Passthrough();
			Object[] out = new Object[1];
			decode(new int[]{569227420, 304709522, -326346870, 1183200414, -523680449, 794684935, -1188535505, -35879107, -849479168, -698510419, -118461746, -722729641, 2089318889, -974612505}, 25 - (ViewConfiguration.getEdgeSlop() >>16), out);
			addHook(((String) out[0]).intern(), hook);
		}
		int next = offset + 35;
		index = next % 128;
		if ((next % 2 != 0 ? 62 : 94) != 94) {
			try {
				((ServiceCallHook) null).superHashCode();
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	// Decrypts packed int pairs into a string with a 16-round Feistel cipher keyed by KEY_TABLE.
	private static void decode(int[] encoded, int len, Object[] out) {
		String str;
		// CipherState keeps position, left and right in static fields, so two concurrent decodes
		// would overwrite each other's block without this lock.
		synchronized (CipherState.LOCK) {
			char[] block = new char[4];
			// Each pair of ints becomes one 4-char block. An odd-length input would make the read
			// at position + 1 throw ArrayIndexOutOfBoundsException.
			char[] chars = new char[encoded.length << 1];
			// Works on a copy, so whatever mixKey does to the key never reaches KEY_TABLE or later
			// calls.
			int[] key = (int[]) KEY_TABLE.clone();
			for (CipherState.position = 0; CipherState.position < encoded.length; CipherState.position += 2) {
				block[0] = (char) (encoded[CipherState.position] >> 16);
				block[1] = (char) encoded[CipherState.position];
				block[2] = (char) (encoded[CipherState.position + 1] >> 16);
				block[3] = (char) encoded[CipherState.position + 1];
				// char is unsigned, so rebuilding each 32-bit half from two chars involves no sign
				// extension.
				CipherState.left = (block[0] << 16) + block[1];
				CipherState.right = (block[2] << 16) + block[3];
				CipherState.mixKey(key);
				// Each round XORs left with its round key, folds feistel(left) into right, then
				// swaps the halves.
				for (int round = 0; round < 16; ++round) {
					CipherState.right = CipherState.feistel(CipherState.left ^= key[round]) ^ CipherState.right;
					int swap = CipherState.left;
					CipherState.left = CipherState.right;
					CipherState.right = swap;
				}
				int temp = key[16];
				// Undoes the final round's swap, then applies key[16] to right and key[17] to
				// left.
				int swap = CipherState.left;
				CipherState.left = CipherState.right;
				CipherState.right = swap;
				CipherState.right = swap ^ temp;
				CipherState.left ^= key[17];
				temp = CipherState.left;
				int rightValue = CipherState.right;
				block[0] = (char) (CipherState.left >>> 16);
				block[1] = (char) CipherState.left;
				block[2] = (char) (CipherState.right >>> 16);
				block[3] = (char) CipherState.right;
				// The key is mixed before and after every block, so its state carries from block
				// to block and blocks must be processed in array order.
				CipherState.mixKey(key);
				chars[CipherState.position << 1] = block[0];
				chars[(CipherState.position << 1) + 1] = block[1];
				chars[(CipherState.position << 1) + 2] = block[2];
				chars[(CipherState.position << 1) + 3] = block[3];
			}
			// Truncates the decoded chars to len, dropping the tail of the last 4-char block.
			str = new String(chars, 0, len);
		}
		out[0] = str;
	}

	static class ResultConvertingHook extends MethodHook {
		private static int offset = 1;
		private static int index = 0;

		private ResultConvertingHook() {}

		@Override
		public Object call(Object proxy, Method method,
								  Object... args) throws Throwable {
			// Arguments are prepared and adjusted before the call is forwarded, and the raw result
			// is passed through ResultConverter.
			MethodHook.prepareArgs(args);
			MethodHook.adjustArgs(args);
			Object result = new ResultConverter(super.call(proxy, method, args)).convert();
			int next = index + 39;
			offset = next % 128;
			int parity = next % 2;
			return result;
		}
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
