/*
 * Carries an operation's outcome: code 200 means setData was called, and 0 means no data or an
 * error.
 */
package com.Welrerio.LEDZBSmart.COMM;

public final class OperationResult {
    private int code = 1;
    private String message = "";
    private Object data;

    public OperationResult() {
        code = 0;
        message = "No error message";
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Sets 200 even for null data; a later setError returns the code to 0 but keeps the data.
     */
    public final void setData(Object data) {
        this.data = data;
        code = 200;
    }

    public final void setError(String message) {
        this.message = message;
        code = 0;
    }

    public final int getCode() {
        return code;
    }

    public final void setErrorMessage(String message) {
        this.message = message;
        code = 0;
    }

    public final Object getData() {
        return data;
    }
}
