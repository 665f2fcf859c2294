/*
 * Read-only holder: the SerializedName annotations map the reply's service_id and service_name
 * keys onto camelCase fields, while employees is matched by its own name. Callers pass
 * getServiceId and getServiceName to each Employee's toServiceprovider.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service and the providers who do it.
 */
public class EmployeesAndAddonsVoData {
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("service_name")
    private String serviceName;
    private List<Employee> employees;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<Employee> getEmployees() {
        return employees;
    }
}
