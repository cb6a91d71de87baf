package com.valdanix.nexusapp.box;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valdanix.nexusapp.box";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "universalBeta";
  public static final int VERSION_CODE = 200005;
  public static final String VERSION_NAME = "20.0.0.05";
  public static final String FLAVOR_abi = "universal";
  public static final String FLAVOR_env = "beta";
  public static final String SERVER_PACKAGE_NAME = "com.valdanix.nexusapp.box";
}
