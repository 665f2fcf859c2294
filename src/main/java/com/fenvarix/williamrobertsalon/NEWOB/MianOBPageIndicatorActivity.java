/*
 * Hosts the online booking flow. It adds CardServicesFragment as the first back stack entry in
 * main_fragment and redraws a five-box step indicator whenever the back stack depth changes. It
 * holds the cart count, the employee ids and the provider list text that fragments read through
 * its getters. The cart button opens CartActivity, and its result pushes or pops fragments to
 * reach the right step. The relations switch starts visible only if Globals.relationsMemberList
 * has entries, and the Gethelist1 task re-checks it against the server.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.ActivityMainObBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MianOBPageIndicatorActivity extends AppCompatActivity {
    /**
     * These fields are static, so they are shared across all instances of this activity. They hold
     * the manager from the last navigateFragment call or restore.
     */
    static FragmentManager fragmentManager;
    static FragmentTransaction fragmentTransaction;
    ActivityMainObBinding activityMainObBinding;
    private static final String TAG = "MianOBPageIndicatorActivity";
    private CardServicesFragment cardServicesFragment;
    /**
     * Set from the CartActivity result and read by fragments through getEmployee_ids.
     */
    List<String> employee_ids = new ArrayList<>();
    /**
     * Last count passed to setCart; at back stack depth 1 it chooses step 1 (empty cart) or step
     * 2.
     */
    int service_count = 0;
    /**
     * Provider list text taken from gotocart or the CartActivity result, saved across recreation.
     */
    String openingList = "";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMainObBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_ob);
        context = this;

        Globals.sendToFirebase(MianOBPageIndicatorActivity.this, "Book_Online");

        if (Globals.relationsMemberList.size() > 0) {
            activityMainObBinding.actionSwitch.setVisibility(View.VISIBLE);
        } else {
            activityMainObBinding.actionSwitch.setVisibility(View.GONE);
        }

        activityMainObBinding.actionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts both the shared Globals relations task and Gethelist1, which shows or
                // hides this switch from the server reply.
                new Globals.Gethelist(context, false).execute();
                new Gethelist1(context).execute();
            }
        });

        // CardServicesFragment is always the first entry, so a back stack depth of 1 means the
        // services screen. A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            navigateToServicesFragment();
        } else {
            // On recreation only the manager is looked up. No back stack listener is added by this
            // instance until navigateFragment runs again.
            fragmentManager = getSupportFragmentManager();
        }

        // Arriving from login starts the shared relations task once.
        if (getIntent().getBooleanExtra("through_login", false)) {
            new Globals.Gethelist(context, false).execute();
        }
    }

    private void navigateToServicesFragment() {
        Bundle bundle = new Bundle();
        navigateFragment(new CardServicesFragment(), CardServicesFragment.TAG, bundle, this);
    }

    /**
     * Hides the cart badge for counts below 1 and shows it otherwise, always writing the count as
     * text: 0 gives a hidden "0", and 3 gives a visible "3".
     */
    public void setCart(int no) {
        service_count = no;
        if (no < 1) {
            activityMainObBinding.cart.setVisibility(View.GONE);
        } else {
            activityMainObBinding.cart.setVisibility(View.VISIBLE);
        }
        activityMainObBinding.cartNo.setText(no + "");
    }

    /**
     * An empty string changes nothing, so the earlier click handler and openingList stay in place.
     * The click sends the current back stack depth as "screen" with request code 1, which
     * onActivityResult matches, so fragmentManager must already be set.
     */
    public void gotocart(final String data) {
        if (!data.isEmpty()) {
            openingList = data;
            activityMainObBinding.cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MianOBPageIndicatorActivity.this, CartActivity.class).putExtra("screen", fragmentManager.getBackStackEntryCount()).putExtra("data", data), 1);
                }
            });
        }
    }

    /**
     * Adds the fragment over the existing ones rather than replacing them, so earlier screens stay
     * underneath and are revealed by popping. The tag names both the fragment and its back stack
     * entry. Each call registers another back stack listener; they all apply the same
     * depth-to-step mapping.
     */
    public void navigateFragment(Fragment fragment, final String tag, Bundle bundle, FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (bundle != null)
            fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.main_fragment, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Depth 1 is step 1 or step 2, depending on service_count; depth 2 is step 3.
                // Other depths leave the indicator as it is.
                if (fragmentManager.getBackStackEntryCount() == 1) {
                    if (service_count == 0) {
                        stepthestep(1);
                    } else {
                        stepthestep(2);
                    }
                } else if (fragmentManager.getBackStackEntryCount() == 2) {
                    stepthestep(3);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that carries data is handled.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            employee_ids = data.getStringArrayListExtra("employee_list");
            // May become null if the extra is missing; getOpeningList turns null into an empty
            // string.
            openingList = data.getExtras().getString("provider_list");
            int type = data.getExtras().getInt("type");

            Log.d("MianOBPageIndicatorActivity", "onActivityResult:fragmentManager.getBackStackEntryCount() " + fragmentManager.getBackStackEntryCount());
            Log.d("MianOBPageIndicatorActivity", "onActivityResult:Type " + type);
            Bundle bundle = new Bundle();
            // Gson serialises the String itself, so the stored value is a quoted, escaped JSON
            // string literal wrapping the text, not the raw text.
            bundle.putString("provider_list", new Gson().toJson(openingList));

            // For a non-zero type, depth 3 pops one entry to reach 2, and depth 1 pushes the slots
            // fragment to reach 2; depth 2 is left alone. For type 0, depth 3 pops twice and depth
            // 2 pops once, so both end at depth 1, the services screen.
            if (type != 0) {

                if (fragmentManager.getBackStackEntryCount() == 3) {
                    fragmentManager.popBackStack();
                } else if (fragmentManager.getBackStackEntryCount() == 1) {
                    navigateFragment(new ServiceProvidersAvailableSlotsDateFragment(), ServiceProvidersAvailableSlotsDateFragment.TAG, bundle, this);
                }

            } else {
                if (fragmentManager.getBackStackEntryCount() == 3) {
                    fragmentManager.popBackStack();
                    fragmentManager.popBackStack();
                } else if (fragmentManager.getBackStackEntryCount() == 2) {
                    fragmentManager.popBackStack();
                }
            }
        }
    }

    /**
     * Queues no pops, one after another; a count of zero or less pops nothing.
     */
    public void popback(int no) {
        for (int i = 0; i < no; i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Never returns null, so callers can parse or compare the result without a null check.
     */
    public String getOpeningList() {
        if (openingList != null) {
            return openingList;
        } else {
            return "";
        }
    }

    public List<String> getEmployee_ids() {
        return employee_ids;
    }

    /**
     * Highlights box i (1 to 5) with a white circle and black text, and sets the other four to
     * blue with white text. The logo is hidden only for step 3. Any other value changes nothing.
     */
    public void stepthestep(int i) {
        Log.d("TAG", "stepthestep: " + i);
        if (i == 1) {

            activityMainObBinding.ivLogo.setVisibility(View.VISIBLE);

            activityMainObBinding.steps.box5.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box5.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box1.setBackground(getResources().getDrawable(R.drawable.circular_white));
            activityMainObBinding.steps.box1.setTextColor(Color.parseColor("#000000"));
            activityMainObBinding.steps.box2.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box2.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box3.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box3.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box4.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box4.setTextColor(Color.parseColor("#ffffff"));
        } else if (i == 2) {
            activityMainObBinding.ivLogo.setVisibility(View.VISIBLE);
            activityMainObBinding.steps.box5.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box5.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box2.setBackground(getResources().getDrawable(R.drawable.circular_white));
            activityMainObBinding.steps.box2.setTextColor(Color.parseColor("#000000"));
            activityMainObBinding.steps.box1.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box1.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box3.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box3.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box4.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box4.setTextColor(Color.parseColor("#ffffff"));
        } else if (i == 3) {
            activityMainObBinding.ivLogo.setVisibility(View.GONE);
            activityMainObBinding.steps.box5.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box5.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box3.setBackground(getResources().getDrawable(R.drawable.circular_white));
            activityMainObBinding.steps.box3.setTextColor(Color.parseColor("#000000"));
            activityMainObBinding.steps.box2.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box2.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box1.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box1.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box4.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box4.setTextColor(Color.parseColor("#ffffff"));
        } else if (i == 4) {
            activityMainObBinding.ivLogo.setVisibility(View.VISIBLE);
            activityMainObBinding.steps.box4.setBackground(getResources().getDrawable(R.drawable.circular_white));
            activityMainObBinding.steps.box4.setTextColor(Color.parseColor("#000000"));
            activityMainObBinding.steps.box5.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box5.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box2.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box2.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box3.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box3.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box1.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box1.setTextColor(Color.parseColor("#ffffff"));
        } else if (i == 5) {
            activityMainObBinding.ivLogo.setVisibility(View.VISIBLE);

            activityMainObBinding.steps.box5.setBackground(getResources().getDrawable(R.drawable.circular_white));
            activityMainObBinding.steps.box5.setTextColor(Color.parseColor("#000000"));
            activityMainObBinding.steps.box4.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box4.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box2.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box2.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box3.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box3.setTextColor(Color.parseColor("#ffffff"));
            activityMainObBinding.steps.box1.setBackground(getResources().getDrawable(R.drawable.circular_blue));
            activityMainObBinding.steps.box1.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the provider list text so that onRestoreInstanceState can put it back after
        // recreation.
        outState.putString("provider_list", openingList);
    }

    /**
     * Runs after the restored fragments have made their views, which empties the cart, and
     * before they resume and read it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        openingList = savedInstanceState.getString("provider_list");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops the top fragment first. If that leaves the back stack empty,
        // the activity finishes instead of showing an empty container.
        super.onBackPressed();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finish();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TAG", "onResume: CLASS");


    }

    /**
     * Shows a non-cancellable "Loading..." dialog, posts the saved slc_id to the client-relations
     * endpoint for Globals.SALON_ID off the main thread, then shows the switch only if the reply
     * has status true and a non-empty relations array.
     */
    class Gethelist1 extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        Context context;

        public Gethelist1(Context context) {
            this.context = context;
            Log.d("MianOBPageIndicatorActivity", "Gethelist1: dfzxgfcgguohgfgdzgxfguhizdgdgg");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Dialog failures are printed and ignored so the reply is still handled.
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A reply with status false or an empty relations array hides the switch. A reply
                // that is not valid JSON or lacks these keys throws JSONException, which leaves
                // the visibility unchanged.
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("status")) {
                    if (jo.getJSONArray("relations").length() > 0) {
                        activityMainObBinding.actionSwitch.setVisibility(View.VISIBLE);
                    } else {
                        activityMainObBinding.actionSwitch.setVisibility(View.GONE);
                    }
                } else {
                    activityMainObBinding.actionSwitch.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            try {
                pd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // Exactly one form field is sent, so the list is sized for one pair.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("slc_id", Globals.loadPreferences(context, "slc_id")));
            String url = Globals.server("https://booking-api.example") + "/online_booking_api/get_client_relations_by_slcid/" + Globals.SALON_ID;
            // Runs on the background thread, and the returned text is passed to onPostExecute on
            // the main thread.
            String data = ServerMethod.postData2(url, nameValuePairs);
            Log.d("VRV", "data           " + data);
            return data;
        }
    }


}
