/*
 * Stand-in for the salon's booking server (not the real one): the salon's data as read from
 * stubs/server/salon-data.json, with the look-ups the stand-in server and SignIn need.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

final class SalonData {
    Salon salon;
    List<Module> modules;
    List<Category> categories;
    List<Provider> providers;
    List<Client> clients;
    ReferralSettings referral_settings;

    static SalonData load(String file) {
        try {
            return new Gson().fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), SalonData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static class Salon { int id; String name; }

    static class Module { int module_id; String module_name; String module_type; }

    static class Category { String categoryId; String categoryName; List<Service> services; }

    static class Service { String serviceId; String serviceName; String description; String price; int duration; List<Addon> addons; }

    static class Addon { String addonId; String addonName; String price; int duration; }

    static class Provider {
        String employeeIid, firstname, lastname, photo, profile;
        int module_id;
        List<String> services;
        Map<String, List<String>> hours;

        String name() { return firstname + " " + lastname; }

        /** Whether this provider does the item: a service directly, an add-on through its parent service. */
        boolean does(Item item) { return services.contains(item.parentId.equals("0") ? item.id : item.parentId); }

        /** Opening and closing time on that weekday, or null on a day off. */
        LocalTime[] hours(DayOfWeek day) {
            List<String> h = hours.get(day.name());
            return h == null ? null : new LocalTime[]{LocalTime.parse(h.get(0)), LocalTime.parse(h.get(1))};
        }
    }

    static class Client { String slc_id, client_id, name, email; int referral_id; List<Relation> relations; List<Friend> referred_friends; }

    static class Relation { String slc_id, client_id, name; }

    static class Friend { String referred_name, referred_email, source, added_on, redeemed; }

    static class ReferralSettings { String referrals_title, referrals_description, reward_description, terms_conditions; int reward_percent; }

    /** A bookable service or add-on; parentId is "0" for a service, else the add-on's service id. */
    static class Item {
        final String id, name, price, parentId;
        final int duration;

        Item(String id, String name, String price, int duration, String parentId) {
            this.id = id; this.name = name; this.price = price; this.duration = duration; this.parentId = parentId;
        }
    }

    boolean isSalon(String id) { return String.valueOf(salon.id).equals(id); }

    Item item(String id) {
        for (Category c : categories) {
            for (Service s : c.services) {
                if (s.serviceId.equals(id)) return new Item(s.serviceId, s.serviceName, s.price, s.duration, "0");
                for (Addon a : s.addons) {
                    if (a.addonId.equals(id)) return new Item(a.addonId, a.addonName, a.price, a.duration, s.serviceId);
                }
            }
        }
        return null;
    }

    Provider provider(String id) {
        for (Provider p : providers) if (p.employeeIid.equals(id)) return p;
        return null;
    }

    Client client(String slcId) {
        for (Client c : clients) if (c.slc_id.equals(slcId)) return c;
        return null;
    }

    /** The name of the client or relation with this client_id, or null when there is none. */
    String bookerName(String clientId) {
        for (Client c : clients) {
            if (c.client_id.equals(clientId)) return c.name;
            for (Relation r : c.relations) if (r.client_id.equals(clientId)) return r.name;
        }
        return null;
    }
}
