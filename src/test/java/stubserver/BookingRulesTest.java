package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The booking checks (client, lists, provider, hours, past, taken times) and what a booking changes. */
public class BookingRulesTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(StubServer.DATA_FILE, Http.NOON_TUE_2030_01_15);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject book(String client, String services, String employees, String starts, String ends) throws IOException {
        return Http.post(server, "/online_booking_api/book_appointment", "salon_id=48&Notes=&client_id=" + client
                + "&service_id=" + services + "&employee_id=" + employees + "&start_time=" + starts + "&end_time=" + ends);
    }

    private static void assertRefused(JsonObject reply, String why) {
        assertFalse(reply.toString(), reply.get("status").getAsBoolean());
        assertTrue(reply.toString(), reply.get("message").getAsString().contains(why));
    }

    private boolean offered(String day, String service, String employee, String start) throws IOException {
        JsonObject reply = Http.post(server, "/online_booking_api/available_slots", "salon_id=48&start_date=" + day
                + "&end_date=" + day + "&service_id=" + service + "&employee_id=" + employee);
        for (JsonElement group : reply.getAsJsonArray("slots")) {
            if (group.getAsJsonArray().get(0).getAsJsonObject().get("startTime").getAsString().equals(start)) return true;
        }
        return false;
    }

    @Test
    public void refusesAndSaysWhy() throws IOException {
        String at10 = "2030-01-16T10:00:00", at1045 = "2030-01-16T10:45:00";
        assertRefused(book("9999", "101", "3", at10, at1045), "Unknown client");
        assertRefused(book("5001", "101,1001", "3", at10, at1045), "same number");
        assertRefused(book("5001", "101", "3,3", at10 + "," + at10, at1045), "same number");
        assertRefused(book("5001", "201", "3", at10, "2030-01-16T12:00:00"), "does not do");
        assertRefused(book("5001", "101", "0", at10, at1045), "Unknown provider");
        assertRefused(book("5001", "101", "3", at10, "2030-01-16T11:00:00"), "45 minutes");
        assertRefused(book("5001", "101", "3", "2030-01-16T17:30:00", "2030-01-16T18:15:00"), "does not work");
        assertRefused(book("5001", "101", "3", "2030-01-20T10:00:00", "2030-01-20T10:45:00"), "does not work");
        assertRefused(book("5001", "101", "3", "2030-01-15T10:00:00", "2030-01-15T10:45:00"), "past");
        // Two slots of one request may not overlap for the same provider either.
        assertRefused(book("5001", "101,1001", "3,3", at10 + ",2030-01-16T10:30:00", at1045 + ",2030-01-16T10:45:00"), "busy");
        assertTrue(offered("2030-01-16", "101", "3", "2030-01-16T10:00:00"));
    }

    @Test
    public void aBookingTakesItsTimes() throws IOException {
        assertTrue(offered("2030-01-17", "101", "3", "2030-01-17T10:00:00"));
        // A relation's client_id books too (Lily Doe, Jane Doe's relation).
        JsonObject reply = book("5004", "101,1001", "3,3", "2030-01-17T10:00:00,2030-01-17T10:45:00", "2030-01-17T10:45:00,2030-01-17T11:00:00");
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
        assertTrue(reply.get("message").getAsString().contains("Lily Doe"));

        assertFalse(offered("2030-01-17", "101", "3", "2030-01-17T10:00:00"));
        assertFalse(offered("2030-01-17", "101", "3", "2030-01-17T10:15:00"));
        assertTrue(offered("2030-01-17", "101", "3", "2030-01-17T11:00:00"));
        assertTrue(offered("2030-01-17", "101", "4", "2030-01-17T10:15:00")); // Ben is still free
        assertRefused(book("5001", "102", "3", "2030-01-17T10:50:00", "2030-01-17T11:20:00"), "busy");
        assertEquals(true, book("5001", "102", "4", "2030-01-17T10:30:00", "2030-01-17T11:00:00").get("status").getAsBoolean());
    }
}
