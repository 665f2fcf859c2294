/*
 * Public fields; price is kept as a String, addons starts empty, and ischecked starts false until
 * the service is picked.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookable service of a category, with its add-ons.
 */
public class Service {
    public String serviceId;
    public String categoryId;
    public String serviceName;
    public String description;
    public String price;
    public List<Addon> addons = new ArrayList<>();
    public boolean ischecked;
}
