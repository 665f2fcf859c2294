/*
 * Holds a provider as the per-service reply lists them, with no service attached.
 * toServiceprovider copies the four provider fields into a new Serviceprovider and adds the
 * service id and name the caller passes. The same Employee can therefore yield one card for each
 * service.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import com.fenvarix.williamrobertsalon.NEWOB.ProviderModel.Serviceprovider;

/**
 * A provider in the providers reply's data.
 */
public class Employee {
    public String employeeIid;
    public String firstname;
    public String lastname;
    public String photo;

    public Serviceprovider toServiceprovider(String serviceId, String serviceName) {
        Serviceprovider serviceprovider = new Serviceprovider();
        serviceprovider.employeeIid = employeeIid;
        serviceprovider.firstname = firstname;
        serviceprovider.lastname = lastname;
        serviceprovider.photo = photo;
        serviceprovider.service_id = serviceId;
        serviceprovider.service_name = serviceName;
        return serviceprovider;
    }
}
