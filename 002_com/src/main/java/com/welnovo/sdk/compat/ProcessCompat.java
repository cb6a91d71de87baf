package com.welnovo.sdk.compat;

import com.welnovo.sdk.logger.AppLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProcessCompat {

    /**
     * Reads the name of the calling process from /proc/self/cmdline: the first NUL-terminated
     * argument. Returns null if the file cannot be read or is empty.
     */
    public static String getProcessName() {
        byte[] buffer = new byte[512];
        int length = 0;
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            int read;
            while (length < buffer.length
                    && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            AppLogger.w(e);
            return null;
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        String name = new String(buffer, 0, end).trim();
        return name.isEmpty() ? null : name;
    }
}
