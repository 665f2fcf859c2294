/*
 * Holds fixed salon settings, plus server URLs built once from a host that a system property can
 * replace. It also holds mutable static booking state that screens read and write without any
 * locking. The helpers are stateless wrappers over Android and Gson. Gethelist is the one stateful
 * piece: it posts the signed-in client's slc_id and replaces relationsMemberList from the reply.
 * Unless told only to load, it then asks whom the booking is for and writes the answer to
 * Book_CLIENT_ID.
 */
package com.fenvarix.williamrobertsalon.constants;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.fenvarix.williamrobertsalon.NEWOB.UserListModel;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The salon's settings and server addresses, the booking state shared between screens, and small
 * helpers.
 */
public class Globals {

    /**
     * The system property salon.server, when set, replaces every production host (it points the
     * app at a server on this machine).
     */
    public static String server(String productionHost) {
        return System.getProperty("salon.server", productionHost);
    }

    /**
     * Every URL below is joined from HOST when Globals is first loaded, so salon.server must be
     * set before any code touches Globals; a later change has no effect.
     */
    static final String HOST = server("https://booking-api.example");
    public static final String NEW_OB_CAT_SERVICE = HOST + "/online_booking_api/categories_services";
    public static final String URL_PROVIDERS = HOST + "/online_booking_api/service_providers";
    public static final String NEW_OB_SLOTS = HOST + "/online_booking_api/available_slots";
    public static final String NEW_OB_CONFIRM_APPOINTMENT = HOST + "/online_booking_api/book_appointment";
    public static final String URL_SALON_MODULES = HOST + "/online_booking_api/salon_modules";
    public static final String URL_MODULE_STAFF = HOST + "/online_booking_api/module_staff";
    public static final String REFERRAR_ADD = HOST + "/referral/referrer_info";
    public static final String URL_REFERED_FRIEND_LIST = HOST + "/referral/referred_friends";

    public static final int SALON_ID = 48;
    public static final String SALON_NAME = "William Robert Salon";
    /**
     * Ends in the salon id, so the path ends /get_client_relations_by_slcid/48 for SALON_ID 48.
     */
    public static final String URL_CLIENT_RELATIONS = HOST + "/online_booking_api/get_client_relations_by_slcid/" + SALON_ID;
    public static final String URL_REFERRAL_INFO = HOST + "/referral/info/" + SALON_ID;

    /** Whom the booking is for: "0" is the signed-in client, else a relation's client_id. */
    public static String Book_CLIENT_ID = "0";
    /**
     * Gethelist replaces the whole list each time its reply parses.
     */
    public static List<UserListModel> relationsMemberList = new ArrayList<>();
    /** The salon's Staff modules. */
    public static List<ModuleModel> staff2 = new ArrayList<>();
    public static boolean fromApptorMenu = false;

    public static String getSalonId() {
        // Returns "48" as text, the form the posted fields need.
        return String.valueOf(SALON_ID);
    }

    /** What sign-in stored for the client, "" when nothing was. */
    public static String loadPreferences(Context context, String key) {
        return context.getSharedPreferences("salon_prefs", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void log(Object tag, String message) {
        // A String tag is used as given; any other object, including null, becomes its
        // String.valueOf text, so null logs under the tag "null".
        Log.d(tag instanceof String ? (String) tag : String.valueOf(tag), message);
    }

    /** The reply read as type, null when there is no reply or it isn't JSON of that shape. */
    public static <T> T getSpecificVo(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            log("Globals", "getSpecificVo: " + e);
            return null;
        }
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /** The date re-written from inPattern to outPattern; the input itself when it doesn't parse. */
    public static String formatDateStr(String date, String inPattern, String outPattern) {
        try {
            // Both formats use the device's default locale, so AM and PM markers and month names
            // follow it.
            return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(date));
        } catch (Exception e) {
            // Any failure, including a null date or an invalid pattern, returns the input
            // unchanged: "14:30" does not parse against HH:mm:ss and comes back as "14:30".
            return date;
        }
    }

    /** "14:30:00" gives "02:30 PM". */
    public static String convetTo12formatWithSeconds(String time) {
        return formatDateStr(time, "HH:mm:ss", "hh:mm a");
    }

    public static boolean isCurrentMonthAndYear(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // Year and month must both match, since a month number alone recurs every year.
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static boolean haveInternet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String base64Encode(String text) {
        // NO_WRAP keeps the result on one line; "ab" encodes to "YWI=".
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** Analytics is a service this app doesn't hold: a stand-in that logs the event. */
    public static void sendToFirebase(Context context, String event) {
        log("Analytics", event);
    }

    /**
     * Loads the signed-in client's relations into relationsMemberList and lets the client choose
     * whom the booking is for ("Myself" or a relation), which sets Book_CLIENT_ID.
     */
    public static class Gethelist extends AsyncTask<Void, Void, String> {
        Context context;
        boolean onlyLoad;
        ProgressDialog pd;

        public Gethelist(Context context, boolean onlyLoad) {
            // onlyLoad true refreshes relationsMemberList without showing the chooser.
            this.context = context;
            this.onlyLoad = onlyLoad;
        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(context);
            pd.setMessage("Loading...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            // An empty slc_id is posted when sign-in stored none.
            nameValuePairs.add(new BasicNameValuePair("slc_id", loadPreferences(context, "slc_id")));
            return ServerMethod.postData2(URL_CLIENT_RELATIONS, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
            try {
                JSONObject jo = new JSONObject(s);
                JSONArray relations = jo.optJSONArray("relations");
                // A false status or a missing relations array yields an empty list; a missing
                // status key throws before this assignment, which leaves the previous list in
                // place.
                relationsMemberList = jo.getBoolean("status") && relations != null
                        ? new Gson().<List<UserListModel>>fromJson(relations.toString(), new TypeToken<List<UserListModel>>() {
                        }.getType())
                        : new ArrayList<UserListModel>();
                // No chooser is shown when only loading or when there are no relations, so
                // Book_CLIENT_ID keeps its current value.
                if (onlyLoad || relationsMemberList.isEmpty()) {
                    return;
                }
                // Slot 0 is Myself with client id "0", and relation i sits at slot i + 1, so two
                // relations make arrays of three.
                final String[] names = new String[relations.length() + 1];
                final String[] clientIds = new String[relations.length() + 1];
                names[0] = "Myself";
                clientIds[0] = "0";
                int checked = 0;
                for (int i = 0; i < relations.length(); i++) {
                    names[i + 1] = relations.getJSONObject(i).getString("name");
                    clientIds[i + 1] = relations.getJSONObject(i).getString("client_id");
                    // Preselects the relation already chosen; with no match the choice stays on
                    // Myself at slot 0.
                    if (clientIds[i + 1].equals(Book_CLIENT_ID)) checked = i + 1;
                }
                new AlertDialog.Builder(context).setTitle("Who is this booking for?")
                        .setSingleChoiceItems(names, checked, (dialog, which) -> {
                            // which indexes both arrays, so the chosen name and its client id stay
                            // paired.
                            Book_CLIENT_ID = clientIds[which];
                            dialog.dismiss();
                        }).show();
            } catch (JSONException | NullPointerException e) {
                // A null reply, bad JSON or a relation missing name or client_id lands here, and
                // no dialog appears.
                log("Globals", "Gethelist: " + e);
            }
        }
    }
}
