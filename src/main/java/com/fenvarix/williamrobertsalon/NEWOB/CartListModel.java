/*
 * Plain holder for a cart item's id, name, price and parent_id.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

public class CartListModel {

    public String id;
    public String name;
    public String price;
    public String parent_id;

}
