package com.welnovo.sdk.utils;

import java.util.UUID;

public class RandomUtils {

    /**
     * 8 hex digits taken from the MD5 of a random UUID.
     */
    public static String randomMD5UUID8Digit() {
        return MD5Utils.md5ToStringOf8Digit(UUID.randomUUID().toString());
    }

    /**
     * 16 hex digits taken from the MD5 of a random UUID.
     */
    public static String randomMD5UUID16Digit() {
        return MD5Utils.md5ToStringOf16Digit(UUID.randomUUID().toString());
    }
}
