/*
 * Hook that receives a DeviceEnvInfo and returns a DeviceEnvInfo.
 */
package com.welnovo.sdk.application;

import com.welnovo.sdk.model.DeviceEnvInfo;

public interface DeviceEnvOverrider extends TaskDescription {

    public DeviceEnvInfo overrideDeviceEnvInfo(DeviceEnvInfo deviceInfo);
}
