package com.beltezo.android.http.ex;

/**
 * A request that got no usable reply: no connection, a non-2xx status, or a body that is not the
 * expected JSON. The code is the HTTP status, or one of the negative codes below.
 */
public class HttpPostException extends Exception {

    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    private final int errorCode;

    public HttpPostException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HttpPostException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
