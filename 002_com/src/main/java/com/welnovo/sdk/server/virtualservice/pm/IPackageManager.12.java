package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IInterface;
import android.os.RemoteException;

import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

public interface IPackageManager extends IInterface {
	/**
	 * Default implementation for {@link IPackageManager}.
	 */
	class Default implements IPackageManager {
		// Shared counters stepped by every call; some of their states make a call throw.
		private static int counterA;
		/**
		 * counterA starts at 0 and counterB at 1. Every later write is a non-negative value plus a
		 * positive constant, taken % 128, so both stay in 0..127.
		 */
		private static int counterB = 1;

		@Override
		public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
			// Only the second write to counterA survives. On a fresh state base is 1, so counterA
			// goes to 122 and then 100.
			int base = counterB;
			int step = base + 121;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 99;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
			int base = counterB;
			int step = base + 1;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 85;
			counterA = step2 % 128;
			// Throws when step2 is odd, which happens when counterB is even. On a fresh state
			// step2 is 86, so the method returns null.
			if ((step2 % 2 != 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					// Rethrowing the caught Throwable compiles without a throws clause because the
					// try body can only raise unchecked exceptions. The exception leaves the
					// method unchanged.
					throw e;
				}
			}
			return null;
		}

		@Override
		public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
			int base = counterA;
			int step = base + 119;
			counterB = step % 128;
			int parity = step % 2;
			int step2 = base + 13;
			counterB = step2 % 128;
			// Throws when step2 is even, which happens when counterA is odd. On a fresh state
			// step2 is 13, so the method returns null.
			if ((step2 % 2 == 0 ? 63 : 95) != 63) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public String getNameForUid(int uid) throws RemoteException {
			int step = counterA + 45;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 63;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public List<String> getNamesForReferrer(String referrer) throws RemoteException {
			int step = counterA + 13;
			counterB = step % 128;
			// Throws when step is even. Calling through the null reference raises
			// NullPointerException before superHashCode runs.
			if ((step % 2 == 0 ? 51 : 97) != 97) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PackageDetailInfo getPackageDetailInfo(String packageName, int userId) throws RemoteException {
			int step = counterA + 93;
			int next = step % 128;
			counterB = next;
			// Throws when step is even. The method returns null only when step is odd and the
			// later value of next is even.
			if ((step % 2 == 0 ? 0 : 1) == 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 45;
			counterA = next % 128;
			if ((next % 2 != 0 ? 31 : 54) != 31) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
			int base = counterB;
			int step = base + 37;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 83;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
			int step = counterA + 117;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 51;
			counterA = step2 % 128;
			// Returns null when step2 is even. When it is odd, integer division by zero always
			// raises ArithmeticException.
			if ((step2 % 2 != 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				int quotient = 34 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public AssistContent<ActivityInfo> getPackageInfoActivities(String packageName, int userId) throws RemoteException {
			int step = counterB + 49;
			int next = counterA = step % 128;
			int parity = step % 2;
			int step2 = next + 51;
			counterB = step2 % 128;
			// Returns null when step2 is odd and throws when it is even.
			if ((step2 % 2 == 0 ? 52 : 46) != 52) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
			int step = counterB + 23;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 94 : 97) != 97) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public AssistContent<ProviderInfo> getPackageInfoProviders(String packageName, int userId) throws RemoteException {
			int step = counterA + 47;
			counterB = step % 128;
			// Throws when step is even.
			if ((step % 2 == 0 ? 91 : 78) == 91) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public AssistContent<ActivityInfo> getPackageInfoReceivers(String packageName, int userId) throws RemoteException {
			int base = counterB;
			int step = base + 73;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 105;
			counterA = step2 % 128;
			if ((step2 % 2 != 0 ? 57 : 61) != 61) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public AssistContent<ServiceInfo> getPackageInfoServices(String packageName, int userId) throws RemoteException {
			int base = counterA;
			int step = base + 119;
			counterB = step % 128;
			int parity = step % 2;
			int step2 = base + 63;
			counterB = step2 % 128;
			// Returns null when step2 is odd. Otherwise division by zero throws.
			if ((step2 % 2 == 0 ? 0 : 1) != 0) {
				return null;
			}
			try {
				int quotient = 17 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public IPackageInstaller getPackageInstaller() throws RemoteException {
			int base = counterB;
			int step = base + 55;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 101;
			counterA = step2 % 128;
			// Throws when step2 is odd.
			if ((step2 % 2 != 0 ? 1 : 0) != 0) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public int getPackageUid(String packageName, int flags, int userId) throws RemoteException {
			int step = counterB + 65;
			counterA = step % 128;
			// Returns 1 when step is odd and 0 when it is even. On a fresh state counterB is 1, so
			// step is 66 and the result is 0.
			return (step % 2 != 0 ? 77 : 26) != 77 ? 0 : 1;
		}

		@Override
		public String[] getPackagesForUid(int uid) throws RemoteException {
			int step = counterA + 59;
			int next = step % 128;
			counterB = next;
			// Throws when step is even. The second check throws when next is odd.
			if ((step % 2 == 0 ? 0 : 1) == 0) {
				try {
					int quotient = 46 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 89;
			counterA = next % 128;
			if ((next % 2 != 0 ? 27 : 53) != 53) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags) throws RemoteException {
			int step = counterA + 101;
			int next = step % 128;
			counterB = next;
			// Throws when step is even, and then again when next is even.
			if ((step % 2 == 0 ? 12 : 34) != 34) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 51;
			counterA = next % 128;
			if ((next % 2 != 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PermissionInfo getPermissionInfo(String permissionName, int flags) throws RemoteException {
			int step = counterA + 71;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 13;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
			int step = counterA + 7;
			int next = step % 128;
			counterB = next;
			// Throws when step is even. It also throws at the second check when next is odd.
			if ((step % 2 == 0 ? 21 : 35) != 35) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 115;
			counterA = next % 128;
			if ((next % 2 != 0 ? 18 : 24) != 24) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
			int step = counterB + 85;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 5 : 93) != 93) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
			int step = counterB + 69;
			counterA = step % 128;
			int parity = step % 2;
			int zero = 0;
			// step2 is built from counterB, which this method does not write, so step2 = step + 36
			// and has the same parity as step. If this check passes (step even), the next check
			// always returns null.
			if ((parity != 0 ? 1 : 0) == 1) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			int step2 = counterB + 105;
			counterA = step2 % 128;
			// The literal 0 is supplied through the local zero, so both arms compare an int.
			if ((step2 % 2 != 0 ? 1 : zero) != 1) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public AssistContent<ReceiverInfo> getReceiverInfos(String packageName, String className, int userId, boolean includeDisabled) throws RemoteException {
			int step = counterB + 61;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 52 : 64) == 52) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public String getReferrer(String packageName) throws RemoteException {
			int step = counterB + 29;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 43 : 61) != 61) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public String getServerPackageName() throws RemoteException {
			int base = counterB;
			int step = base + 57;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 29;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException {
			int step = counterB + 7;
			int next = counterA = step % 128;
			int parity = step % 2;
			int step2 = next + 97;
			counterB = step2 % 128;
			// Returns null when step2 is odd and throws when it is even.
			if ((step2 % 2 == 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public int getUidForSharedUser(String sharedUserName) throws RemoteException {
			int step = counterA + 53;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 103;
			counterA = step2 % 128;
			// Throws when step2 is odd.
			if ((step2 % 2 != 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			return 0;
		}

		@Override
		public ResultParcel installPackage(String path, InstallConfig config, String extra) throws RemoteException {
			int base = counterA;
			int step = base + 71;
			counterB = step % 128;
			int parity = step % 2;
			int step2 = base + 125;
			counterB = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ResultParcel installPackageFromConfig(String config, String packageName, String extra) throws RemoteException {
			int step = counterA + 69;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 69;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
			int base = counterA;
			int step = base + 55;
			counterB = step % 128;
			// Derived from counterA. If counterA is even, step is odd, so inProgress is false, and
			// base + 119 is odd, so the method returns. If counterA is odd, inProgress would be
			// true, but base + 119 is even, which takes the throwing path. So the method never
			// returns true.
			boolean inProgress = !(step % 2 != 0);
			base += 119;
			counterB = base % 128;
			if ((base % 2 == 0 ? 17 : 8) != 17) {
				return inProgress;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return inProgress;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public boolean isPackageInstalled(String packageName) throws RemoteException {
			int step = counterB + 7;
			counterA = step % 128;
			int parity = step % 2;
			return false;
		}

		@Override
		public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) throws RemoteException {
			int step = counterB + 1;
			int next = counterA = step % 128;
			int parity = step % 2;
			int step2 = next + 61;
			counterB = step2 % 128;
			// Throws when step2 is even.
			if ((step2 % 2 == 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int step = counterB + 111;
			int next = step % 128;
			counterA = next;
			// Throws when step is odd. After that, counterB is always written and the method
			// returns null.
			if ((step % 2 != 0 ? 1 : 0) != 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 105;
			counterB = next % 128;
			int parity = next % 2;
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int step = counterB + 51;
			int next = counterA = step % 128;
			int parity = step % 2;
			int step2 = next + 15;
			counterB = step2 % 128;
			// Throws when step2 is even.
			if ((step2 % 2 == 0 ? 40 : 64) != 64) {
				try {
					int quotient = 87 / 0;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int step = counterB + 13;
			int next = step % 128;
			counterA = next;
			// Throws when step is odd, and again when next is even.
			if ((step % 2 != 0 ? 27 : 81) == 27) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 11;
			counterB = next % 128;
			if ((next % 2 == 0 ? 16 : 8) != 8) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int step = counterB + 53;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			// Reads counterA just after this method wrote it, so step2 = step % 128 + 33. The
			// method throws when step2 is even.
			int step2 = counterA + 33;
			counterB = step2 % 128;
			if ((step2 % 2 == 0 ? 21 : 55) != 55) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public boolean requestPostLaunchDex2Oat(String packageName) throws RemoteException {
			int step = counterA + 65;
			int next = counterB = step % 128;
			int parity = step % 2;
			int step2 = next + 19;
			counterA = step2 % 128;
			int parity2 = step2 % 2;
			return false;
		}

		@Override
		public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
			int step = counterB + 13;
			int next = counterA = step % 128;
			int parity = step % 2;
			int step2 = next + 27;
			counterB = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ProviderInfo resolveContentProvider(String authority, int flags, int userId) throws RemoteException {
			int step = counterB + 57;
			counterA = step % 128;
			// Throws when step is odd.
			if ((step % 2 != 0 ? 27 : 60) != 60) {
				try {
					int quotient = 14 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int base = counterA;
			int step = base + 75;
			counterB = step % 128;
			int parity = step % 2;
			int step2 = base + 23;
			counterB = step2 % 128;
			// Throws when step2 is even.
			if ((step2 % 2 == 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			int base = counterB;
			int step = base + 87;
			counterA = step % 128;
			int parity = step % 2;
			int step2 = base + 29;
			counterA = step2 % 128;
			// Returns null when step2 is even and throws when it is odd.
			if ((step2 % 2 != 0 ? 4 : 22) != 4) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId) throws RemoteException {
			int step = counterA + 115;
			counterB = step % 128;
			// Returns when step is odd and throws when it is even.
			if ((step % 2 == 0 ? 46 : 75) != 46) {
				return;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public boolean uninstallPackage(String packageName, boolean remove) throws RemoteException {
			int base = counterA;
			int step = base + 43;
			counterB = step % 128;
			int parity = step % 2;
			int step2 = base + 97;
			counterB = step2 % 128;
			// Returns false when step2 is odd. When it is even, division by zero throws.
			if ((step2 % 2 == 0 ? 0 : 1) != 0) {
				return false;
			}
			try {
				int quotient = 8 / 0;
				return false;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public ResultParcel uninstallPackageFromConfig(String config, String extra) throws RemoteException {
			int base = counterA;
			int step = base + 21;
			counterB = step % 128;
			int parity = step % 2;
			// step2 equals step, so the second write to counterB repeats the first.
			int step2 = base + 21;
			counterB = step2 % 128;
			// Returns null when step2 is odd and throws when it is even.
			if ((step2 % 2 == 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				int quotient = 65 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		/**
		 * Delegates to Object.hashCode. Every call site in this class goes through a null
		 * reference, so the NullPointerException is raised before this body runs.
		 */
		private int superHashCode() {
			return super.hashCode();
		}
	}
}
