/*
 * Static helpers for CPU and runtime details. They map between ABI names and short arch names,
 * read the device's preferred ABI, report the runtime's bitness and VM kind, and rename the
 * current process through reflective handles.
 */
package com.welnovo.sdk.context;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.welnovo.sdk.reflect.android.ddm.Ref_DdmHandleAppNameJBMR1;
import com.welnovo.sdk.reflect.android.os.Ref_Process;
import com.welnovo.sdk.reflect.dalvik.system.Ref_VMRuntime;

import java.util.regex.Pattern;

public class AbiUtils {

    /**
     * Null or empty input throws, and so does any non-arm ABI. The 64-bit check uses contains
     * while the 32-bit check needs an exact match, so "x86" throws but any string containing
     * "arm64-v8a" maps to "arm64".
     */
    public static String toArch(String abi) {
        if (TextUtils.isEmpty(abi)) {
            throw new UnsupportedOperationException("Unsupported abi: " + abi);
        } else if (abi.contains("arm64-v8a")) {
            return "arm64";
        } else if (Pattern.matches("armeabi|armeabi-v7a", abi)) {
            return "arm";
        } else {
            throw new UnsupportedOperationException("Unsupported abi: " + abi);
        }
    }

    /**
     * 架构名转换为 ABI 名
     */
    public static String toAbi(String arch) {
        // Only "arm64" and exactly "arm" are mapped; any other value such as "x86" comes back
        // unchanged. So toAbi("arm") gives "armeabi-v7a", and toArch of that gives "arm" again.
        if ("arm64".equals(arch)) {
            return "arm64-v8a";
        } else if (Pattern.matches("arm", arch)) {
            return "armeabi-v7a";
        } else {
            return arch;
        }
    }

    public static String getPrimaryAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            // The first entry of SUPPORTED_ABIS is the device's preferred ABI; null comes back
            // when the array is missing or empty.
            return abis[0];
        }
        return null;
    }

    public static String getCurrentInstructionSet() {
        return Ref_VMRuntime.getCurrentInstructionSet.invoke();
    }


    public static void setProcessName(String name) {
        Ref_Process.setArgV0.invoke(name);
        Ref_DdmHandleAppNameJBMR1.setAppName.invoke(name, 0);
    }


    public static String appendBitSuffix(String str) {
        // For example, "lib" becomes "lib64" in a 64-bit process and "lib32" otherwise.
        return is64BitRuntime() ? (str + "64") : (str + "32");
    }


    public static boolean is64BitRuntime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        // Process.is64Bit exists only from M onward, so earlier releases read the flag from the
        // VMRuntime instance through the reflective handle.
        return Ref_VMRuntime.is64Bit.invoke(Ref_VMRuntime.getRuntime.invoke()).booleanValue();
    }

    /**
     * 是一个ART虚拟机
     */
    public static boolean isArtVm() {
        String property = System.getProperty("java.vm.version");
        // ART reports a java.vm.version starting with 2, while Dalvik reports 1.x.
        return property != null && property.startsWith("2");
    }
}
