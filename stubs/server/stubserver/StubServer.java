/*
 * Stand-in for the salon's booking server (not the real one). It serves every path the app calls
 * (the URLs of constants.Globals and the two written inline) on a free loopback port, and computes
 * each answer from the data file (stubs/server/salon-data.json) and from the appointments booked
 * since it started (kept in memory).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.SalonData.Client;
import stubserver.SalonData.Item;
import stubserver.SalonData.Provider;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    public static final String DATA_FILE = "stubs/server/salon-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One answer of a path: the form fields and the rest of the path after the path's prefix. */
    private interface Api { Object answer(Map<String, String> form, String rest); }

    /** A provider's appointment for one item, booked or offered. */
    private static final class Slot {
        final Item item; final Provider provider; final LocalDateTime start, end;
        Slot(Item item, Provider provider, LocalDateTime start, LocalDateTime end) {
            this.item = item; this.provider = provider; this.start = start; this.end = end;
        }
    }

    private final SalonData data;
    private final HttpServer http;
    private final List<Slot> booked = new ArrayList<>();

    private StubServer(SalonData data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        json("/online_booking_api/categories_services", this::categories);
        json("/online_booking_api/service_providers", this::providers);
        json("/online_booking_api/available_slots", this::slots);
        json("/api/onlinebooking/check_availability_this_month", this::availability);
        json("/online_booking_api/book_appointment", this::book);
        json("/online_booking_api/get_client_relations_by_slcid/", this::relations);
        json("/referral/referrer_info", this::referrerInfo);
        json("/referral/referred_friends", this::referredFriends);
        json("/online_booking_api/salon_modules", this::modules);
        json("/online_booking_api/module_staff", this::moduleStaff);
        http.createContext("/referral/info/", ex -> send(ex, referralPage(rest(ex)), "text/html; charset=utf-8"));
        http.createContext("/staff/", ex -> send(ex, staffPage(rest(ex)), "text/html; charset=utf-8"));
        http.createContext("/photos/", ex -> send(ex, photo(ex.getRequestURI().getPath()), "image/png"));
        http.start();
    }

    public static StubServer start(String dataFile) {
        try {
            return new StubServer(SalonData.load(dataFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- the JSON paths ----

    private Object categories(Map<String, String> f, String rest) {
        if (!data.isSalon(f.get("salon_id"))) return fail("Unknown salon " + f.get("salon_id"));
        List<Object> categories = new ArrayList<>();
        for (SalonData.Category c : data.categories) {
            List<Object> services = new ArrayList<>();
            for (SalonData.Service s : c.services) {
                List<Object> addons = new ArrayList<>();
                for (SalonData.Addon a : s.addons) {
                    addons.add(map("addonId", a.addonId, "addonName", a.addonName, "price", a.price, "duration", a.duration));
                }
                services.add(map("serviceId", s.serviceId, "categoryId", c.categoryId, "serviceName", s.serviceName,
                        "description", s.description, "price", s.price, "duration", s.duration, "addons", addons));
            }
            categories.add(map("categoryId", c.categoryId, "categoryName", c.categoryName, "services", services));
        }
        return map("status", true, "categories", categories);
    }

    private Object providers(Map<String, String> f, String rest) {
        Item item = data.item(f.get("service_id"));
        List<Object> employees = new ArrayList<>();
        if (data.isSalon(f.get("salon_id")) && item != null) {
            for (Provider p : data.providers) {
                if (p.does(item)) {
                    employees.add(map("employeeIid", p.employeeIid, "firstname", p.firstname, "lastname", p.lastname, "photo", url() + p.photo));
                }
            }
        }
        if (employees.isEmpty()) return map("status", 0, "serviceproviders", employees, "data", employees);
        return map("status", 1, "serviceproviders", employees,
                "data", List.of(map("service_id", item.id, "service_name", item.name, "employees", employees)));
    }

    private Object slots(Map<String, String> f, String rest) {
        List<Item> items = new ArrayList<>();
        List<Provider> chosen = new ArrayList<>();
        String error = request(f, items, chosen);
        if (error != null) return fail(error);
        LocalDate day;
        try {
            day = LocalDate.parse(f.get("start_date"));
        } catch (DateTimeParseException | NullPointerException e) {
            return fail("start_date must be yyyy-MM-dd");
        }
        List<Object> groups = new ArrayList<>();
        for (List<Slot> group : groups(day, items, chosen)) {
            List<Object> slots = new ArrayList<>();
            for (Slot s : group) {
                slots.add(map("serviceId", s.item.id, "serviceName", s.item.name, "parent_id", s.item.parentId,
                        "employeeId", s.provider.employeeIid, "employeeName", s.provider.name(), "emp_img", url() + s.provider.photo,
                        "startTime", TIME.format(s.start), "endTime", TIME.format(s.end), "price", s.item.price));
            }
            groups.add(slots);
        }
        if (groups.isEmpty()) return fail("No appointments are available on " + day);
        return map("status", true, "slots", groups);
    }

    private Object availability(Map<String, String> f, String rest) {
        List<Item> items = new ArrayList<>();
        List<Provider> chosen = new ArrayList<>();
        String error = request(f, items, chosen);
        if (error != null) return fail(error);
        List<String> dates = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (LocalDate d = today; d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            if (!groups(d, items, chosen).isEmpty()) dates.add(d.toString());
        }
        return map("status", true, "dates", dates);
    }

    private Object book(Map<String, String> f, String rest) {
        if (!data.isSalon(f.get("salon_id"))) return fail("Unknown salon " + f.get("salon_id"));
        String booker = data.bookerName(String.valueOf(f.get("client_id")));
        if (booker == null) return fail("Unknown client " + f.get("client_id"));
        List<String> services = split(f.get("service_id")), employees = split(f.get("employee_id")),
                starts = split(f.get("start_time")), ends = split(f.get("end_time"));
        if (services.isEmpty() || employees.size() != services.size() || starts.size() != services.size() || ends.size() != services.size()) {
            return fail("service_id, employee_id, start_time and end_time must list the same number of items");
        }
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            Item item = data.item(services.get(i));
            Provider p = data.provider(employees.get(i));
            if (item == null) return fail("Unknown service " + services.get(i));
            if (p == null) return fail("Unknown provider " + employees.get(i));
            LocalDateTime start, end;
            try {
                start = LocalDateTime.parse(starts.get(i));
                end = LocalDateTime.parse(ends.get(i));
            } catch (DateTimeParseException e) {
                return fail("Times must be yyyy-MM-ddTHH:mm:ss");
            }
            if (!end.equals(start.plusMinutes(item.duration))) return fail(item.name + " takes " + item.duration + " minutes");
            String why = why(item, p, start, end, slots);
            if (why != null) return fail(why);
            slots.add(new Slot(item, p, start, end));
        }
        booked.addAll(slots);
        return map("status", true, "message", "Booked " + slots.size() + " appointment(s) for " + booker + " on "
                + slots.get(0).start.toLocalDate() + " at " + slots.get(0).start.toLocalTime());
    }

    private Object relations(Map<String, String> f, String salonId) {
        Client c = data.client(f.get("slc_id"));
        if (!data.isSalon(salonId) || c == null) return map("status", false, "message", "No client " + f.get("slc_id"), "relations", List.of());
        List<Object> relations = new ArrayList<>();
        for (SalonData.Relation r : c.relations) relations.add(map("slc_id", r.slc_id, "client_id", r.client_id, "name", r.name));
        return map("status", true, "relations", relations);
    }

    private Object referrerInfo(Map<String, String> f, String rest) {
        Client c = data.client(f.get("slc_id"));
        if (!data.isSalon(f.get("salon_id")) || c == null || !c.client_id.equals(f.get("client_id"))) {
            return fail("No referral account for this client");
        }
        int redeemed = 0;
        for (SalonData.Friend r : c.referred_friends) if ("1".equals(r.redeemed)) redeemed++;
        SalonData.ReferralSettings s = data.referral_settings;
        return map("status", true, "id", c.referral_id, "total_referrals_count", String.valueOf(c.referred_friends.size()),
                "rewards_total_amount", String.valueOf(s.reward_percent * redeemed),
                "referrer_details", map("name", c.name, "email", c.email),
                "referral_settings", map("referrals_title", s.referrals_title, "referrals_description", s.referrals_description,
                        "reward_description", s.reward_description, "terms_conditions", s.terms_conditions));
    }

    private Object referredFriends(Map<String, String> f, String rest) {
        for (Client c : data.clients) {
            if (data.isSalon(f.get("salon_id")) && c.email.equalsIgnoreCase(String.valueOf(f.get("email"))) && !c.referred_friends.isEmpty()) {
                return map("status", true, "msg", "", "referred_persons", c.referred_friends);
            }
        }
        return map("status", false, "msg", "No referrals found");
    }

    private Object modules(Map<String, String> f, String rest) {
        if (!data.isSalon(f.get("salon_id"))) return fail("Unknown salon " + f.get("salon_id"));
        return map("status", true, "modules", data.modules);
    }

    private Object moduleStaff(Map<String, String> f, String rest) {
        List<Object> staff = new ArrayList<>();
        for (Provider p : data.providers) {
            if (data.isSalon(f.get("salon_id")) && String.valueOf(p.module_id).equals(f.get("module_id"))) {
                staff.add(map("employeeIid", p.employeeIid, "name", p.name(), "url", url() + "/staff/" + p.employeeIid));
            }
        }
        return staff.isEmpty() ? fail("No staff in module " + f.get("module_id")) : map("status", true, "staff", staff);
    }

    // ---- the rules of slots and bookings ----

    /** Reads service_id and employee_id (comma lists lined up by index); returns why they are refused, or null. */
    private String request(Map<String, String> f, List<Item> items, List<Provider> chosen) {
        if (!data.isSalon(f.get("salon_id"))) return "Unknown salon " + f.get("salon_id");
        List<String> services = split(f.get("service_id")), employees = split(f.get("employee_id"));
        if (services.isEmpty() || services.size() != employees.size()) return "service_id and employee_id must list the same number of items";
        for (int i = 0; i < services.size(); i++) {
            Item item = data.item(services.get(i));
            if (item == null) return "Unknown service " + services.get(i);
            // "0" is any provider; "na" is what the app sends while no provider is chosen.
            if (employees.get(i).equals("na")) return "Please select a provider for " + item.name;
            boolean any = employees.get(i).equals("0");
            Provider p = any ? null : data.provider(employees.get(i));
            if (!any && p == null) return "Unknown provider " + employees.get(i);
            if (p != null && !p.does(item)) return p.name() + " does not do " + item.name;
            items.add(item);
            chosen.add(p);
        }
        return null;
    }

    /** Every group of back-to-back slots that day, one per item in order, on a 15-minute grid of start times. */
    private List<List<Slot>> groups(LocalDate day, List<Item> items, List<Provider> chosen) {
        List<List<Slot>> groups = new ArrayList<>();
        for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day); t = t.plusMinutes(15)) {
            List<Slot> group = new ArrayList<>();
            LocalDateTime start = t;
            for (int i = 0; i < items.size() && group.size() == i; i++) {
                Item item = items.get(i);
                for (Provider p : candidates(item, chosen.get(i), group)) {
                    LocalDateTime end = start.plusMinutes(item.duration);
                    if (why(item, p, start, end, group) == null) {
                        group.add(new Slot(item, p, start, end));
                        start = end;
                        break;
                    }
                }
            }
            if (group.size() == items.size()) groups.add(group);
        }
        return groups;
    }

    /** The chosen provider, or for "any" everyone who does the item; an add-on prefers whoever does its service in the group. */
    private List<Provider> candidates(Item item, Provider chosen, List<Slot> group) {
        if (chosen != null) return List.of(chosen);
        List<Provider> all = new ArrayList<>();
        for (Slot s : group) if (s.item.id.equals(item.parentId) && s.provider.does(item)) all.add(s.provider);
        for (Provider p : data.providers) if (p.does(item) && !all.contains(p)) all.add(p);
        return all;
    }

    /** Why the provider cannot do the item from start to end (also given the earlier slots of the same request), or null. */
    private String why(Item item, Provider p, LocalDateTime start, LocalDateTime end, List<Slot> earlier) {
        if (!p.does(item)) return p.name() + " does not do " + item.name;
        if (!start.isAfter(LocalDateTime.now())) return TIME.format(start) + " is in the past";
        LocalTime[] hours = p.hours(start.getDayOfWeek());
        if (hours == null || start.toLocalTime().isBefore(hours[0]) || !end.toLocalDate().equals(start.toLocalDate())
                || end.toLocalTime().isAfter(hours[1])) {
            return p.name() + " does not work at " + TIME.format(start) + " for " + item.duration + " minutes";
        }
        List<Slot> taken = new ArrayList<>(booked);
        taken.addAll(earlier);
        for (Slot s : taken) {
            if (s.provider == p && s.start.isBefore(end) && start.isBefore(s.end)) {
                return p.name() + " is busy from " + TIME.format(s.start) + " to " + TIME.format(s.end);
            }
        }
        return null;
    }

    // ---- the HTML pages and photos ----

    private String referralPage(String salonId) {
        if (!data.isSalon(salonId)) return null;
        SalonData.ReferralSettings s = data.referral_settings;
        return "<html><head><title>" + esc(s.referrals_title) + "</title></head><body><h1>" + esc(data.salon.name) + ": "
                + esc(s.referrals_title) + "</h1><p>" + esc(s.referrals_description) + "</p><h2>Your reward</h2><p>"
                + esc(s.reward_description) + "</p><h2>Terms</h2><p>" + esc(s.terms_conditions) + "</p></body></html>";
    }

    private String staffPage(String id) {
        Provider p = data.provider(id);
        if (p == null) return null;
        StringBuilder html = new StringBuilder("<html><head><title>" + esc(p.name()) + "</title></head><body><h1>" + esc(p.name())
                + "</h1><img src=\"" + url() + p.photo + "\"/><p>" + esc(p.profile) + "</p><h2>Services</h2><ul>");
        for (String s : p.services) html.append("<li>").append(esc(data.item(s).name)).append("</li>");
        html.append("</ul><h2>Hours</h2><ul>");
        for (Map.Entry<String, List<String>> h : p.hours.entrySet()) {
            html.append("<li>").append(h.getKey()).append(' ').append(h.getValue().get(0)).append('-').append(h.getValue().get(1)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** A plain square PNG in a colour of the provider's own, for the provider whose photo path this is. */
    private byte[] photo(String path) throws IOException {
        for (Provider p : data.providers) {
            if (p.photo.equals(path)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB(Math.floorMod(p.employeeIid.hashCode(), 12) / 12f, 0.4f, 0.9f);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
        }
        return null;
    }

    // ---- plumbing ----

    private void json(String path, Api api) {
        http.createContext(path, ex -> {
            Map<String, String> form = form(ex.getRequestURI().getRawQuery());
            form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Object answer;
            synchronized (this) {
                answer = api.answer(form, rest(ex));
            }
            send(ex, GSON.toJson(answer), "application/json; charset=utf-8");
        });
    }

    private static void send(HttpExchange ex, Object body, String type) throws IOException {
        byte[] bytes = body == null ? "Not found".getBytes(StandardCharsets.UTF_8)
                : body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body == null ? "text/plain; charset=utf-8" : type);
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static String rest(HttpExchange ex) {
        return ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static List<String> split(String list) {
        return list == null || list.trim().isEmpty() ? List.of() : Arrays.asList(list.trim().split("\\s*,\\s*"));
    }

    private static Map<String, Object> fail(String message) {
        return map("status", false, "message", message);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
