/*
 * Every public method funnels into postData2, which URL-encodes the pairs as a form body, POSTs it
 * and reads the whole reply as UTF-8 text. The helpers differ only in how they build the pairs.
 * salonParams puts salon_id first and one named field after it, and getClientRefInfo appends
 * client_id to that. Any exception, including a non-success status that makes getInputStream
 * throw, is logged and turned into null.
 */
package com.fenvarix.williamrobertsalon;

import android.content.Context;
import android.util.Log;

import com.fenvarix.williamrobertsalon.constants.Globals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Form POSTs to the salon's server. Each returns the reply's body, or null when no reply came.
 * Call them off the main thread.
 */
public class ServerMethod {

    public static String postData2(String url, List<? extends NameValuePair> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : params) {
                // Ampersands go only between pairs, so the pairs salon_id=48 and service_id=12
                // give salon_id=48&service_id=12.
                if (body.length() > 0) body.append('&');
                // A null value is sent as an empty field, not the text null; names and values are
                // both encoded, so a space becomes +.
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream, or writing the body throws.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 at the end of the stream. Bytes are collected first,
                // so a multi-byte UTF-8 character split across buffers still decodes correctly.
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
                return reply.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("ServerMethod", "POST " + url + " failed", e);
            return null;
        }
    }

    public static String postService(String url, List<BasicNameValuePair> params) {
        return postData2(url, params);
    }

    public static String bookAppt(String url, List<NameValuePair> params) {
        return postData2(url, params);
    }

    public static String getProviders(String url, String serviceId) {
        return postData2(url, salonParams("service_id", serviceId));
    }

    public static String postReferedList(String url, String email) {
        return postData2(url, salonParams("email", email));
    }

    public static String getClientRefInfo(Context context, String url, String slcId, String clientId) {
        List<NameValuePair> params = salonParams("slc_id", slcId);
        params.add(new BasicNameValuePair("client_id", clientId));
        return postData2(url, params);
    }

    private static List<NameValuePair> salonParams(String name, String value) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
        params.add(new BasicNameValuePair(name, value));
        return params;
    }
}
