/*
 * Each constant's value equals its name, matching the form fields posted to the server.
 */
package com.fenvarix.williamrobertsalon.constants;

/**
 * Form field names of the server's calls.
 */
public class Keys {
    public static final String employee_id = "employee_id";
    public static final String salon_id = "salon_id";
    public static final String service_id = "service_id";
}
