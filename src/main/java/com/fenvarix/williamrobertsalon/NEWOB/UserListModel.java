/*
 * Plain data holder with ids, a name and a checked flag.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

public class UserListModel {
    String slc_id, name,client_id;
    boolean is_checked;
}
