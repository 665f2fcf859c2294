package com.fenvarix.utilslib.interfaces;

/**
 * Replacement for the maker's utility library (not served): receives a server reply, on the main
 * thread, null when no reply came.
 */
public interface ServiceResponseListener {
    void onServiceResponse(String response);
}
