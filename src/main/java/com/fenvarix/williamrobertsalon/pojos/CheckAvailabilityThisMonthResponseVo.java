/*
 * Holds an availability reply's status and date list. Nothing here sets them, so they read as
 * false and null until filled.
 */
package com.fenvarix.williamrobertsalon.pojos;

import java.util.List;

/**
 * The dates ("yyyy-MM-dd") of this month that have an opening.
 */
public class CheckAvailabilityThisMonthResponseVo {
    private boolean status;
    private List<String> dates;

    public boolean getStatus() {
        return status;
    }

    public List<String> getDates() {
        return dates;
    }
}
