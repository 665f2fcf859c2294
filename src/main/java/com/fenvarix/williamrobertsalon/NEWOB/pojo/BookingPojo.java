/*
 * status is a boolean here, unlike the integer status of ProviderModel.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import java.util.List;

/**
 * The categories reply.
 */
public class BookingPojo {
    public boolean status;
    public List<Category> categories;
}
