package com.welnovo.sdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of an install or uninstall, sent back across the binder. Code 0 is success; a failure
 * carries the code of its ResultParcelException (or CODE_UNKNOWN_ERROR) and the error message.
 */
public class ResultParcel implements Parcelable {

    public static final int CODE_SUCCEED = 0;
    public static final int CODE_UNKNOWN_ERROR = -1;

    private final int code;
    private final String message;
    private final Bundle data;

    ResultParcel(int code, String message, Bundle data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    protected ResultParcel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.data = in.readBundle(getClass().getClassLoader());
    }

    public static ResultParcel succeed(Bundle data) {
        return new ResultParcel(CODE_SUCCEED, null, data);
    }

    /**
     * A ResultParcelException keeps its own code, message and data; any other error gets
     * CODE_UNKNOWN_ERROR and its message, or its class name when it has none.
     */
    public static ResultParcel failure(Throwable error) {
        if (error instanceof ResultParcelException) {
            return ((ResultParcelException) error).getResult();
        }
        String message = error == null ? null : error.getMessage();
        if (message == null && error != null) {
            message = error.getClass().getName();
        }
        return new ResultParcel(CODE_UNKNOWN_ERROR, message, null);
    }

    public boolean isSucceed() {
        return code == CODE_SUCCEED;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For a success, the installed or removed package under "package_name"; may be null.
     */
    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeBundle(data);
    }

    public static final Creator<ResultParcel> CREATOR = new Creator<ResultParcel>() {
        @Override
        public ResultParcel createFromParcel(Parcel source) {
            return new ResultParcel(source);
        }

        @Override
        public ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
        }
    };

    @Override
    public String toString() {
        return "ResultParcel{code=" + code + ", message=" + message + ", data=" + data + '}';
    }
}
