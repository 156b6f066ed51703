package com.velralio.framework.net.error;

/**
 * Stand-in for the maker's network framework: why a request failed, with a code (the HTTP status
 * for an error status, -1 for an I/O error).
 */
public class NetFrameworkError extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public NetFrameworkError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
