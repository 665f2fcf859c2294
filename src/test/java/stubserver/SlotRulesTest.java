package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The slot rules: working hours, the 15-minute grid, "now", bookings, back-to-back groups, add-ons and "any". */
public class SlotRulesTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(StubServer.DATA_FILE, Http.NOON_TUE_2030_01_15);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject slots(String day, String services, String employees) throws IOException {
        return Http.post(server, "/online_booking_api/available_slots", "date_type=2094&salon_id=48&start_time=&end_time=&time_type=2095"
                + "&start_date=" + day + "&end_date=" + day + "&service_id=" + services + "&employee_id=" + employees);
    }

    private void book(String services, String employees, String starts, String ends) throws IOException {
        JsonObject reply = Http.post(server, "/online_booking_api/book_appointment", "salon_id=48&client_id=5001&Notes="
                + "&service_id=" + services + "&employee_id=" + employees + "&start_time=" + starts + "&end_time=" + ends);
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
    }

    private static List<String> starts(JsonObject reply) {
        List<String> starts = new ArrayList<>();
        for (JsonElement group : reply.getAsJsonArray("slots")) {
            starts.add(group.getAsJsonArray().get(0).getAsJsonObject().get("startTime").getAsString().substring(11, 16));
        }
        return starts;
    }

    private static JsonObject slot(JsonObject reply, int group, int index) {
        return reply.getAsJsonArray("slots").get(group).getAsJsonArray().get(index).getAsJsonObject();
    }

    @Test
    public void slotsLieInsideHoursOnTheGridAndAfterNow() throws IOException {
        // Anna works Tuesdays 09:00-18:00; it is noon, so today starts at 12:15 and a 30-minute cut ends by 18:00.
        List<String> today = starts(slots("2030-01-15", "102", "3"));
        assertEquals("12:15", today.get(0));
        assertEquals("17:30", today.get(today.size() - 1));
        assertEquals(22, today.size());
        JsonObject first = slot(slots("2030-01-15", "102", "3"), 0, 0);
        assertEquals("2030-01-15T12:45:00", first.get("endTime").getAsString());
        assertEquals("0", first.get("parent_id").getAsString());
        assertEquals("30.00", first.get("price").getAsString());
        assertEquals("Anna Moss", first.get("employeeName").getAsString());
        assertEquals(server.url() + "/photos/3.png", first.get("emp_img").getAsString());

        // Saturday she works 10:00-16:00, Sunday not at all, and yesterday is past.
        List<String> saturday = starts(slots("2030-01-19", "102", "3"));
        assertEquals("10:00", saturday.get(0));
        assertEquals("15:30", saturday.get(saturday.size() - 1));
        JsonObject sunday = slots("2030-01-20", "102", "3");
        assertFalse(sunday.get("status").getAsBoolean());
        assertFalse(sunday.get("message").getAsString().isEmpty());
        assertFalse(slots("2030-01-14", "102", "3").get("status").getAsBoolean());
    }

    @Test
    public void groupsAreBackToBackAndAvoidBookings() throws IOException {
        book("101", "3", "2030-01-16T10:00:00", "2030-01-16T10:45:00");

        JsonObject reply = slots("2030-01-16", "101,103", "3,3");
        for (JsonElement g : reply.getAsJsonArray("slots")) {
            JsonArray group = g.getAsJsonArray();
            LocalDateTime start = LocalDateTime.parse(group.get(0).getAsJsonObject().get("startTime").getAsString());
            LocalDateTime end = LocalDateTime.parse(group.get(1).getAsJsonObject().get("endTime").getAsString());
            assertEquals(group.get(0).getAsJsonObject().get("endTime"), group.get(1).getAsJsonObject().get("startTime"));
            assertEquals(0, start.getMinute() % 15);
            // Neither slot of the group touches the booked 10:00-10:45.
            assertTrue(group.toString(), !end.isAfter(LocalDateTime.parse("2030-01-16T10:00:00"))
                    || !start.isBefore(LocalDateTime.parse("2030-01-16T10:45:00")));
        }
        // 45 + 60 minutes: 09:00 would run into the booking, 10:45 is the first start after it, 16:15 the last of the day.
        assertEquals(List.of("10:45", "11:00"), starts(reply).subList(0, 2));
        assertEquals("16:15", starts(reply).get(starts(reply).size() - 1));
    }

    @Test
    public void addOnsAndAnyProviderTakeTheFirstFreeWhoDoesIt() throws IOException {
        book("101", "3", "2030-01-16T10:00:00", "2030-01-16T10:45:00");

        // The add-on 1001 belongs to 101, done by Anna (3) and Ben (4, from 10:00 on Wednesdays); Anna goes first.
        JsonObject reply = slots("2030-01-16", "101,1001", "3,0");
        List<String> starts = starts(reply);
        JsonObject addOn = slot(reply, starts.indexOf("09:15"), 1);
        assertEquals("1001", addOn.get("serviceId").getAsString());
        assertEquals("101", addOn.get("parent_id").getAsString());
        assertEquals("4", addOn.get("employeeId").getAsString()); // Anna is booked at 10:00
        assertEquals("3", slot(reply, starts.indexOf("11:00"), 1).get("employeeId").getAsString());
        assertEquals("4", slot(reply, starts.indexOf("17:15"), 1).get("employeeId").getAsString()); // Anna closes at 18:00
        // With Ben chosen for the haircut, "any" for its add-on is Ben as well.
        JsonObject withBen = slots("2030-01-16", "101,1001", "4,0");
        assertEquals("4", slot(withBen, starts(withBen).indexOf("11:00"), 1).get("employeeId").getAsString());
        // "na" (no provider chosen yet) is refused.
        assertFalse(slots("2030-01-16", "101,1001", "3,na").get("status").getAsBoolean());

        // Full color (104): Clara (5) before Dora (6); Clara is off on Tuesdays, Dora on Wednesdays.
        assertEquals("5", slot(slots("2030-01-16", "104", "0"), 0, 0).get("employeeId").getAsString());
        assertEquals("6", slot(slots("2030-01-22", "104", "0"), 0, 0).get("employeeId").getAsString());
        // Thursday both work; once Clara is booked 11:00-12:30 the 11:00 group goes to Dora.
        book("104", "5", "2030-01-17T11:00:00", "2030-01-17T12:30:00");
        JsonObject thursday = slots("2030-01-17", "104", "0");
        assertEquals("6", slot(thursday, starts(thursday).indexOf("11:00"), 0).get("employeeId").getAsString());
        assertEquals("5", slot(thursday, 0, 0).get("employeeId").getAsString());
    }

    @Test
    public void refusesRequestsThatDoNotLineUpOrNameUnknownIds() throws IOException {
        for (String[] bad : new String[][]{{"101,1001", "3"}, {"999", "0"}, {"101", "99"}, {"201", "3"}, {"", ""}}) {
            JsonObject reply = slots("2030-01-16", bad[0], bad[1]);
            assertFalse(reply.toString(), reply.get("status").getAsBoolean());
            assertFalse(reply.get("message").getAsString().isEmpty());
        }
        assertFalse(Http.post(server, "/online_booking_api/available_slots", "salon_id=47&service_id=101&employee_id=0&start_date=2030-01-16")
                .get("status").getAsBoolean());
    }

    @Test
    public void availabilityListsTheRestOfThisMonthsDaysWithAnOpening() throws IOException {
        // Clara (5) works Mondays, Wednesdays, Thursdays and Fridays; today is Tuesday the 15th.
        JsonObject reply = Http.post(server, "/api/onlinebooking/check_availability_this_month", "salon_id=48&service_id=104&employee_id=5");
        assertTrue(reply.get("status").getAsBoolean());
        List<String> dates = new ArrayList<>();
        for (JsonElement d : reply.getAsJsonArray("dates")) dates.add(d.getAsString().substring(8));
        assertEquals(List.of("16", "17", "18", "21", "23", "24", "25", "28", "30", "31"), dates);

        // Anna still has the afternoon today.
        JsonObject anna = Http.post(server, "/api/onlinebooking/check_availability_this_month", "salon_id=48&service_id=101,1001&employee_id=3,0");
        assertEquals("2030-01-15", anna.getAsJsonArray("dates").get(0).getAsString());
        assertFalse(Http.post(server, "/api/onlinebooking/check_availability_this_month", "salon_id=48&service_id=104&employee_id=5,6")
                .get("status").getAsBoolean());
    }
}
