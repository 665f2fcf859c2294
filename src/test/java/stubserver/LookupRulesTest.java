package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The look-up rules: who does a service or add-on, module staff, relations and the referral totals. */
public class LookupRulesTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(StubServer.DATA_FILE, Http.NOON_TUE_2030_01_15);
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<String> ids(JsonObject reply, String array, String field) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray(array)) ids.add(e.getAsJsonObject().get(field).getAsString());
        return ids;
    }

    @Test
    public void providersAreThoseWhoDoTheServiceOrTheAddOnsService() throws IOException {
        JsonObject addOn = Http.post(server, "/online_booking_api/service_providers", "salon_id=48&service_id=1003");
        assertEquals(1, addOn.get("status").getAsInt());
        assertEquals(List.of("5", "6"), ids(addOn, "serviceproviders", "employeeIid"));
        JsonObject data = addOn.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1003", data.get("service_id").getAsString());
        assertEquals(addOn.get("serviceproviders"), data.get("employees"));
        assertEquals(List.of("6"), ids(Http.post(server, "/online_booking_api/service_providers", "salon_id=48&service_id=301"), "serviceproviders", "employeeIid"));
        assertEquals(0, Http.post(server, "/online_booking_api/service_providers", "salon_id=48&service_id=999").get("status").getAsInt());

        JsonObject staff = Http.post(server, "/online_booking_api/module_staff", "salon_id=48&module_id=7");
        assertEquals(List.of("3", "4"), ids(staff, "staff", "employeeIid"));
        assertEquals(server.url() + "/staff/3", staff.getAsJsonArray("staff").get(0).getAsJsonObject().get("url").getAsString());
        assertFalse(Http.post(server, "/online_booking_api/module_staff", "salon_id=48&module_id=9").get("status").getAsBoolean());
        assertFalse(Http.post(server, "/online_booking_api/categories_services", "salon_id=47").get("status").getAsBoolean());
    }

    @Test
    public void clientsRelationsAndReferralTotals() throws IOException {
        String relations = "/online_booking_api/get_client_relations_by_slcid/48";
        assertEquals(List.of("5003", "5004"), ids(Http.post(server, relations, "slc_id=slc-1001"), "relations", "client_id"));
        assertEquals(List.of(), ids(Http.post(server, relations, "slc_id=slc-1002"), "relations", "client_id"));
        assertFalse(Http.post(server, relations, "slc_id=slc-9").get("status").getAsBoolean());

        // Jane referred three friends, two redeemed, at 5% each.
        JsonObject info = Http.post(server, "/referral/referrer_info", "salon_id=48&slc_id=slc-1001&client_id=5001");
        assertEquals("3", info.get("total_referrals_count").getAsString());
        assertEquals("10", info.get("rewards_total_amount").getAsString());
        assertEquals(345, info.get("id").getAsInt());
        assertFalse(Http.post(server, "/referral/referrer_info", "salon_id=48&slc_id=slc-1001&client_id=5002").get("status").getAsBoolean());

        assertEquals(3, Http.post(server, "/referral/referred_friends", "salon_id=48&email=jane.doe%40example.com").getAsJsonArray("referred_persons").size());
        JsonObject none = Http.post(server, "/referral/referred_friends", "salon_id=48&email=john.smith%40example.com");
        assertFalse(none.get("status").getAsBoolean());
        assertTrue(none.has("msg"));
    }
}
