/*
 * Builds a list screen in code, with a title bar, a heading, an empty-list message and a list,
 * then fetches the client's referrals off the main thread. LoadReferrals posts the email saved
 * under integrationMail, turns each referred_persons entry into a ReferObj, and adds to the
 * adapter those that shows accepts; the adapter displays each through toString. title, heading and
 * shows are package-private hooks that MyRewards overrides. The heading is set once before the
 * fetch and again after it, so a heading that counts rows can update.
 */
package com.fenvarix.williamrobertsalon.refer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.customviews.CustomProgressDialog;
import com.fenvarix.williamrobertsalon.header.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The referrals this client sent (extras ref_link and name), loaded by the client's email. When
 * there are none, the server's msg takes the list's place.
 */
public class MyReferrals extends Activity {

    TextView heading, empty;
    ArrayAdapter<ReferObj> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Header header = new Header(this, null);
        header.setActivityAndTitle(this, title());
        heading = new TextView(this);
        empty = new TextView(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // While the adapter is empty the list hides and this view shows instead, so a failed or
        // empty fetch leaves only its message.
        list.setEmptyView(empty);
        layout.addView(header);
        layout.addView(heading);
        layout.addView(empty);
        layout.addView(list);
        setContentView(layout);
        // Runs only after the adapter exists, because MyRewards' heading reads the adapter's
        // count.
        heading.setText(heading());
        new LoadReferrals().execute();
    }

    String title() {
        return "Referrals You Sent";
    }

    /**
     * Which of the loaded referrals this screen lists.
     */
    boolean shows(ReferObj r) {
        return true;
    }

    String heading() {
        // A missing extra is joined into the text as the word null.
        return getIntent().getStringExtra("name") + ", your referral link:\n" + getIntent().getStringExtra("ref_link");
    }

    class LoadReferrals extends AsyncTask<Void, Void, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(MyReferrals.this);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return ServerMethod.postReferedList(Globals.URL_REFERED_FRIEND_LIST, Globals.loadPreferences(MyReferrals.this, "integrationMail"));
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // The dialog is closed before any parsing, so a parse failure cannot leave it on
            // screen.
            pd.dismiss();
            // This fallback stays only if the reply cannot be parsed at all.
            empty.setText("Please try again later");
            try {
                JSONObject jo = new JSONObject(res);
                String msg = jo.optString("msg");
                // An empty or absent msg becomes None yet. For example, a reply of
                // {"status":false} shows None yet and lists nothing.
                empty.setText(msg.isEmpty() ? "None yet" : msg);
                // A missing status throws here, so the rows and the second heading update are
                // skipped while the msg text stays.
                if (jo.getBoolean("status")) {
                    JSONArray ja = jo.getJSONArray("referred_persons");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo1 = ja.getJSONObject(i);
                        ReferObj r = new ReferObj();
                        // getString throws on a missing key, which ends the loop at that entry;
                        // rows added before it stay in the list.
                        r.setRedeem(jo1.getString("redeemed"));
                        r.setAddedon(jo1.getString("added_on"));
                        r.setRefered_email(jo1.getString("referred_email"));
                        r.setRefered_name(jo1.getString("referred_name"));
                        r.setSource(jo1.getString("source"));
                        // Example: entries with redeemed 1, 0 and 1 give three rows here but only
                        // two on MyRewards.
                        if (shows(r)) {
                            adapter.add(r);
                        }
                    }
                }
                // Recomputed after the rows arrive. This turns MyRewards' heading from a count of
                // 0 into the number listed, 2 in the example above.
                heading.setText(heading());
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
