/*
 * Starts the salon modules request when the screen is created, and wires the book and refer
 * buttons to their screens. SalonModules posts the salon id off the main thread. Back on the main
 * thread it parses the reply and swaps Globals.staff2 for the Staff modules only. Screens that
 * read staff2 see an empty list until that reply arrives.
 */
package com.fenvarix.williamrobertsalon;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.fenvarix.williamrobertsalon.NEWOB.MianOBPageIndicatorActivity;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.constants.ModuleModel;
import com.fenvarix.williamrobertsalon.refer.ReferMain2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: loads the salon's Staff modules into Globals.staff2 and opens booking and refer a
 * friend from its two buttons.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MianOBPageIndicatorActivity.class)
                        .putExtra("through_login", true));
            }
        });
        findViewById(R.id.btn_refer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReferMain2.class));
            }
        });
        // Runs on every onCreate, so a recreated activity fetches the modules again and overwrites
        // staff2.
        new SalonModules().execute();
    }

    class SalonModules extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
            // postData2 returns null on any failure, and a null reply ends in the catch below.
            return ServerMethod.postData2(Globals.URL_SALON_MODULES, params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // A missing modules key, malformed JSON or a null reply throws here, before staff2
                // is touched, so a failed load keeps the previous list.
                List<ModuleModel> modules = new Gson().fromJson(new JSONObject(s).getJSONArray("modules").toString(),
                        new TypeToken<List<ModuleModel>>() {
                        }.getType());
                List<ModuleModel> staff = new ArrayList<>();
                for (ModuleModel module : modules) {
                    // Matching is exact and case-sensitive, so a module typed "staff" is left out.
                    if ("Staff".equals(module.getModule_type())) {
                        staff.add(module);
                    }
                }
                Globals.staff2 = staff;
            } catch (Exception e) {
                // Logs the raw body, which reads "null" when no reply came, to show what the
                // server sent.
                Log.d("MainActivity", "salon modules: " + s);
            }
        }
    }
}
