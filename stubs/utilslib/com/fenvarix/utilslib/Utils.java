package com.fenvarix.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Replacement for the maker's utility library (not served): a form POST off the main thread, iOS
 * style alerts and logging, the members the app calls.
 */
public class Utils {
    /** POSTs params as a form off the main thread and hands the body (null if none) to the listener on the main thread. */
    public static void makeServiceCall(Activity activity, final String url, final Map<String, String> params,
                                       final ServiceResponseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String response = post(url, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onServiceResponse(response);
                    }
                });
            }
        });
    }

    static String post(String url, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            log(Utils.class, "post " + url + ": " + e);
            return null;
        }
    }

    public static void showIosAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /** Its OK closes the activity. */
    public static void showIosAlertAndGoBack(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> activity.finish()).show();
    }

    public static void log(Object tag, String message) {
        Log.d(tag instanceof String ? (String) tag : String.valueOf(tag), message);
    }
}
