package com.valdanix.nexusapp.helper;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.valdanix.nexusapp.helper";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 10004;

    public static final String VERSION_NAME = "1.0.0.04";

}
