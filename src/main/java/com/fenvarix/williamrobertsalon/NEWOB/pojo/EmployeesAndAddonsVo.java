/*
 * Wraps the reply's data list; getData returns that list itself, or null when nothing set it.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import java.util.List;

/**
 * The providers reply read per service.
 */
public class EmployeesAndAddonsVo {
    private List<EmployeesAndAddonsVoData> data;

    public List<EmployeesAndAddonsVoData> getData() {
        return data;
    }
}
