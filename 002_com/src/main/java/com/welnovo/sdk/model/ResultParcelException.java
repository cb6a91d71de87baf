package com.welnovo.sdk.model;

import android.os.Bundle;

/**
 * An install or uninstall error with a result code; ResultParcel.failure turns it into a
 * ResultParcel with the same code, message and data.
 */
public class ResultParcelException extends Exception {

    private final int code;
    private final Bundle data;

    public ResultParcelException(int code, String message) {
        this(code, message, null);
    }

    public ResultParcelException(int code, String message, Bundle data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ResultParcel getResult() {
        return new ResultParcel(code, getMessage(), data);
    }
}
