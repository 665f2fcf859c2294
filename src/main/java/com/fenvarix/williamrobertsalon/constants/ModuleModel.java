/*
 * Package-private fields with getters only. Nothing here sets them, so they are filled from the
 * JSON keys of the same names when the salon_modules reply is parsed.
 */
package com.fenvarix.williamrobertsalon.constants;

/**
 * One of the salon's app modules, as the salon_modules reply lists it. Globals.staff2 holds the
 * modules whose type is "Staff".
 */
public class ModuleModel {

    int module_id;
    String module_name;
    String module_type;

    public int getModule_id() {
        return module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }
}
