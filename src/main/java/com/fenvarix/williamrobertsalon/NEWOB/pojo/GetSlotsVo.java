/*
 * Read-only view of the slots reply: status and message report the outcome, and each inner list is
 * one bookable run of slots.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import java.util.List;

/**
 * The slots reply: groups of back-to-back slots, one slot per requested service.
 */
public class GetSlotsVo {
    private boolean status;
    private String message;
    private List<List<Slot>> slots;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<List<Slot>> getSlots() {
        return slots;
    }
}
