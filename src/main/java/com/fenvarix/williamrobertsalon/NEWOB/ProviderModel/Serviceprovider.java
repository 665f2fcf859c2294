/*
 * Employee.toServiceprovider fills every field, replacing the empty service_name with whatever
 * name it is given.
 */
package com.fenvarix.williamrobertsalon.NEWOB.ProviderModel;

/**
 * A provider for one service. service_name starts empty, which hides the label of its card.
 */
public class Serviceprovider {
    public String employeeIid;
    public String firstname;
    public String lastname;
    public String photo;
    public String service_id;
    public String service_name = "";
}
