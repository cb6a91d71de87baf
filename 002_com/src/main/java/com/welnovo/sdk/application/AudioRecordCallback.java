package com.welnovo.sdk.application;

public interface AudioRecordCallback {

    void onNativeSetup(int sessionId, int sampleRate, int channelMask, int audioFormat);

    void onPreNativeStart(int syncEvent);

    void onNativeStop();

    void onNativeRelease();

    /** Returns the buffer the recorder hands on: the same array or a new one. */
    byte[] onNativeRead(byte[] data);

    short[] onNativeRead(short[] data);

    float[] onNativeRead(float[] data);
}
