/*
 * services starts as an empty list when nothing assigns it, and isChecked starts false, so every
 * category starts with its services hidden.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A service category; isChecked shows its services.
 */
public class Category {
    public String categoryId;
    public String categoryName;
    public List<Service> services = new ArrayList<>();
    public boolean isChecked;
}
