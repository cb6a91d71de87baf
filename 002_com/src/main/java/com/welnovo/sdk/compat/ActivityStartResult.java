package com.welnovo.sdk.compat;

/**
 * Failure codes returned by the activity starter; a started activity gives a value of 0 or more.
 */
public class ActivityStartResult {

    public static final int START_FAILED = -1;

    public static final int INVALID_USER = -2;
}
