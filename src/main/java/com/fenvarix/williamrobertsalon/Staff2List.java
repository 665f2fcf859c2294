/*
 * Builds its layout in code (header, empty-state text, list) and, as soon as it is created,
 * fetches the staff for the module id off the main thread. The reply fills two parallel lists:
 * adapter holds the display names and urls holds the profile address at the same index. The item
 * click reads both back by position. A progress dialog covers the request and is dismissed when
 * the reply, or its absence, arrives.
 */
package com.fenvarix.williamrobertsalon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.customviews.CustomProgressDialog;
import com.fenvarix.williamrobertsalon.header.Header;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The providers of the staff module given as the "module_id" extra. Tapping one returns
 * RESULT_OK with the provider's "name" and profile "url".
 */
public class Staff2List extends Activity {

    ArrayAdapter<String> adapter;
    /**
     * Must stay index-aligned with adapter; each row adds its url just before its name.
     */
    List<String> urls = new ArrayList<>();
    TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Header header = new Header(this, null);
        header.setActivityAndTitle(this, getIntent().getStringExtra("title"));
        empty = new TextView(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The list hides itself and shows empty while it has no rows, so the texts set in
        // onPostExecute appear only when no staff were added.
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("name", adapter.getItem(position))
                        .putExtra("url", urls.get(position)));
                finish();
            }
        });
        layout.addView(header);
        layout.addView(empty);
        layout.addView(list);
        setContentView(layout);
        // module_id falls back to 0 when the caller sent none, and is then posted as "0".
        new StaffList().execute(getIntent().getIntExtra("module_id", 0));
    }

    class StaffList extends AsyncTask<Integer, Void, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(Staff2List.this);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Integer... moduleId) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
            params.add(new BasicNameValuePair("module_id", String.valueOf(moduleId[0])));
            return ServerMethod.postData2(Globals.URL_MODULE_STAFF, params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // Set before parsing, so any failure below, including a null reply, leaves this text
            // showing.
            empty.setText("Please try again later");
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("status")) {
                    JSONArray staff = jo.getJSONArray("staff");
                    for (int i = 0; i < staff.length(); i++) {
                        urls.add(staff.getJSONObject(i).getString("url"));
                        adapter.add(staff.getJSONObject(i).getString("name"));
                    }
                    // Visible only if the staff array was empty, since any rows hide the empty
                    // view.
                    empty.setText("Not found");
                } else {
                    // A false status shows the server's own message instead.
                    empty.setText(jo.getString("message"));
                }
            } catch (JSONException | NullPointerException e) {
                // Failures only print the trace, and the retry text set above stays.
                e.printStackTrace();
            }
        }
    }
}
