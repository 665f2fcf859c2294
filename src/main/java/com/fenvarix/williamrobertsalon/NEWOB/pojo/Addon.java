/*
 * Public fields; ischecked records whether the add-on is picked and starts false.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

/**
 * An add-on offered with a service.
 */
public class Addon {
    public String addonId;
    public String addonName;
    public boolean ischecked;
}
