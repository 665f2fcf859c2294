/*
 * Callback whose four onChange overloads take a count, some also a group id, ischild or adapter.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

public interface Changelisener {
    void onChange(int truecount);

    void onChange(int groupid, int ischild, int truecount, AddOnAdapter addOnAdapter);

    void onChange(int groupid2, int truecount2, InnerServicesAdapter innerServicesAdapter);

    void onChange(int groupid, int truecount);
}
