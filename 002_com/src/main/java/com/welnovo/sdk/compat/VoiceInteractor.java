package com.welnovo.sdk.compat;

import com.welnovo.sdk.reflect.android.os.Ref_StrictMode;

public class VoiceInteractor {

    /**
     * These literals are used only when the hidden StrictMode constants cannot be resolved.
     */
    public static int detectFileUriExposureFlag = Ref_StrictMode.DETECT_VM_FILE_URI_EXPOSURE == null ? 8192 : Ref_StrictMode.DETECT_VM_FILE_URI_EXPOSURE.get();
    public static int penaltyDeathOnFileUriExposureFlag = Ref_StrictMode.PENALTY_DEATH_ON_FILE_URI_EXPOSURE == null ? 67108864 : Ref_StrictMode.PENALTY_DEATH_ON_FILE_URI_EXPOSURE.get();

    /**
     * Turns off StrictMode's death penalty for file URI exposure. If the hidden
     * StrictMode method is unavailable, the detection and penalty flags are
     * cleared from sVmPolicyMask directly.
     *
     * @return true if either approach succeeded
     */
    public static boolean disableFileUriExposureDeath(){
        // Reports failure only if the hidden method and the fallback mask write both throw.
        boolean succ = true;
        try {
            Ref_StrictMode.disableDeathOnFileUriExposure.invoke();
            return succ;
        }catch (Throwable throwable){
            try {
                // Clears both flags in one read-modify-write, keeping every other bit of the VM
                // policy mask.
                int oldVmPolicyMask = Ref_StrictMode.sVmPolicyMask.get();
                Ref_StrictMode.sVmPolicyMask.set(
                        oldVmPolicyMask & ~(detectFileUriExposureFlag|penaltyDeathOnFileUriExposureFlag));
            }catch (Throwable errors){
                errors.printStackTrace();
                succ = false;
            }
        }
        return succ;
    }

}
