/*
 * An IWifiScanner binder stub whose every operation is a no-op: queries answer null or false, and
 * start, stop and listener calls ignore their arguments. No scan is started, no listener is stored
 * and no listener is ever called back. Its only side effect is on the two static counters, which
 * each method advances by a fixed step. The state is shared across all instances and is not
 * synchronized. So callers reaching the Wi-Fi scanner through this object see a scanner that is
 * idle and has no results.
 */
package com.welnovo.sdk.client.hook.service.wifi;

import android.net.wifi.IWifiScanner;
import android.net.wifi.IWifiScannerListener;
import android.net.wifi.WifiScanner;
import android.os.Bundle;
import android.os.Messenger;
import android.os.WorkSource;

import java.util.List;

/**
 * Extending the generated Stub makes an instance a Binder, so it can be handed out wherever an
 * IWifiScanner is expected.
 */
public class WifiScannerPlaceholderImpl extends IWifiScanner.Stub {
    // Counters for opaque branch predicates; no method result depends on them.
    private static int flowCounter = 0;
    private static int flowState = 1;

    @Override
    public void enableVerboseLogging(boolean z) {
        int i = flowCounter + 57;
        // With flowCounter at 0 this sets flowState to 57. The % 128 keeps each counter in 0 to
        // 127.
        flowState = i % 128;
        if (!(i % 2 != 0)) {
            try {
                int i2 = 92 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public Messenger getMessenger() {
        int base = flowCounter;
        int i = base + 95;
        flowState = i % 128;
        int i2 = i % 2;
        int i3 = base + 71;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Always answers false, so callers see no scan in progress; this matches the start methods,
     * which never start one.
     */
    @Override
    public boolean isScanning() {
        int base = flowState;
        int i = base + 9;
        flowCounter = i % 128;
        int i2 = i % 2;
        int i3 = base + 111;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    /**
     * Ignores the listener and both settings objects. No scan starts and the listener is never
     * notified, so a caller waiting for results waits indefinitely.
     */
    @Override
    public void startPnoScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WifiScanner.PnoSettings pnoSettings, String str, String str2) {
        int i = flowCounter + 61;
        flowState = i % 128;
        int i2 = i % 2;
    }

    /**
     * Nothing was started by startPnoScan, so there is nothing to stop; the arguments are ignored.
     */
    @Override
    public void stopPnoScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        int i = flowState + 75;
        flowCounter = i % 128;
        int i2 = i % 2;
    }

    /**
     * The WorkSource and settings are dropped. No results ever reach the listener.
     */
    @Override
    public void startScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WorkSource workSource, String str, String str2) {
        int i = flowCounter + 111;
        flowState = i % 128;
        int i2 = i % 2;
    }

    /**
     * Pairs with startScan, which kept no state, so this has nothing to undo.
     */
    @Override
    public void stopScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        int i = flowCounter + 109;
        flowState = i % 128;
        int i2 = i % 2;
    }

    public Bundle getAvailableChannels(int i, String str, String str2) {
        int i2 = flowCounter + 41;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        int i4 = flowState + 13;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Returns false whatever arguments are passed, and changes no state.
     */
    @Override
    public boolean setScanningEnabled(boolean z, int i, String str) {
        int i2 = flowCounter;
        int i3 = i2 + 89;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        int i5 = i2 + 69;
        flowState = i5 % 128;
        int i6 = i5 % 2;
        return false;
    }

    /**
     * Returns false without producing any results.
     */
    @Override
    public boolean getScanResults(String str, String str2) {
        int i = flowState + 67;
        flowCounter = i % 128;
        int i2 = i % 2;
        int i3 = flowCounter + 57;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    /**
     * Like startScan, the listener and WorkSource are discarded and no background scan begins.
     */
    @Override
    public void startBackgroundScan(IWifiScannerListener iWifiScannerListener, WifiScanner.ScanSettings scanSettings, WorkSource workSource, String str, String str2) {
        int i = flowState + 11;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            try {
                int i2 = 8 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * There is no background scan to stop, since none was recorded.
     */
    @Override
    public void stopBackgroundScan(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        int i = flowCounter + 97;
        flowState = i % 128;
        if (i % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The listener is not stored, so unregisterScanListener has nothing to remove, and scan events
     * never arrive.
     */
    @Override
    public void registerScanListener(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        int i = flowCounter + 31;
        flowState = i % 128;
        if (i % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Counterpart to registerScanListener; nothing was kept, so nothing is removed.
     */
    @Override
    public void unregisterScanListener(IWifiScannerListener iWifiScannerListener, String str, String str2) {
        int i = flowState + 57;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Overload taking an extra Bundle. Its ordinary return is null, never a channel Bundle.
     */
    @Override
    public Bundle getAvailableChannels(int i, String str, String str2, Bundle bundle) {
        int i2 = flowState + 49;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = flowState + 59;
        flowCounter = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return null;
        }
        try {
            int i4 = 86 / 0;
            return null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Returns null rather than an empty List, so callers iterating the result must check for null
     * first.
     */
    @Override
    public List getSingleScanResults(String str, String str2) {
        int i = flowState + 123;
        int i2 = i % 128;
        flowCounter = i2;
        if (i % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = i2 + 45;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }
}
