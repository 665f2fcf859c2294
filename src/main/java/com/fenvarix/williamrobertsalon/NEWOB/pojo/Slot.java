/*
 * Public fields with no defaults: every String starts null and isChecked starts false, so whoever
 * builds a Slot must set parent_id and employeeId to the values described above.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

/**
 * One service in the cart or in a group of available slots. parent_id is "0" for a service and
 * the parent service's id for an add-on; employeeId "0" is any provider and "na" none chosen.
 */
public class Slot {
    public String serviceId;
    public String serviceName;
    public String parent_id;
    public String employeeId;
    public String employeeName;
    public String emp_img;
    public String startTime;
    public String endTime;
    public String price;
    public boolean isChecked;
}
