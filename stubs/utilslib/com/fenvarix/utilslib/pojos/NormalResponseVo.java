package com.fenvarix.utilslib.pojos;

/**
 * Replacement for the maker's utility library (not served): the common {status, message} reply.
 */
public class NormalResponseVo {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
