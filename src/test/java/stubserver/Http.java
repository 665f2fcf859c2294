package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** Posts a form to the stand-in server and reads its JSON reply; the rule tests share it. */
final class Http {
    /** Tuesday 15 January 2030, 12:00: "now" for the rule tests. */
    static final Clock NOON_TUE_2030_01_15 = Clock.fixed(
            LocalDateTime.of(2030, 1, 15, 12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());

    private Http() {
    }

    static JsonObject post(StubServer server, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
