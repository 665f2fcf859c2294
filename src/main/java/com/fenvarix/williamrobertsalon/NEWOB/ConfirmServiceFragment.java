/*
 * Final booking step: each resume reads the cart JSON from the host MianOBPageIndicatorActivity,
 * shows it, and updates the host's cart and step state. Confirm calls booknow, which joins the
 * rows into comma-separated fields in postValues, then Book sends them off the main thread. On
 * success Book opens FinalConfirm with the cart and provider names and finishes the host; on
 * failure it shows an alert. postValues and providerNames are shared fields that booknow fills
 * before Book reads them.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.utilslib.pojos.NormalResponseVo;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.FragmentConfirmAppointmentsBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfirmServiceFragment extends Fragment {
    public static String TAG = "ConfirmServiceFragment";
    Context ctx;

    List<Slot> openingList = new ArrayList<>();
    FragmentConfirmAppointmentsBinding fragmentConfirmAppointmentsBinding;
    ConfirmServiceListAdapter confirmServiceListAdapter;
    /**
     * clientId and slcID come from saved preferences in onCreateView; providerNames is rebuilt by
     * each booknow.
     */
    String clientId = "", slcID = "", providerNames = "";

    List<NameValuePair> postValues = new ArrayList<NameValuePair>();
    ArrayList<String> providers_name = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentConfirmAppointmentsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_appointments, container, false);

        ctx = getActivity();

        fragmentConfirmAppointmentsBinding.rvConfirm.setLayoutManager(new LinearLayoutManager(getContext()));
        confirmServiceListAdapter = new ConfirmServiceListAdapter(getContext());
        fragmentConfirmAppointmentsBinding.rvConfirm.setAdapter(confirmServiceListAdapter);

        clientId = Globals.loadPreferences(getContext(), "client_id");
        slcID = Globals.loadPreferences(getContext(), "slc_id");

        fragmentConfirmAppointmentsBinding.btnConfirmAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booknow();

            }
        });


        return fragmentConfirmAppointmentsBinding.getRoot();
    }

    void booknow() {

        postValues.clear();
        providers_name.clear();
        providerNames = "";
        String service_id = "", employee_id = "", start_time = "", end_time = "", isChild = "";
        // Each field holds one value per row in the same order, so the values pair up by index.
        // Example: rows (s1,e1) and (s2,e2) give service_id "s1,s2" and employee_id "e1,e2"; an
        // empty cart sends each field as "".
        for (int i = 0; i < openingList.size(); i++) {
            if (i == 0) {
                service_id += openingList.get(i).serviceId;
                employee_id += openingList.get(i).employeeId;
                start_time += openingList.get(i).startTime;
                end_time += openingList.get(i).endTime;
                // The first name is always added; later names only if not yet present, so each
                // provider appears once in first-seen order.
                providers_name.add(openingList.get(i).employeeName);
                isChild += "0";
            } else {
                service_id += "," + openingList.get(i).serviceId;
                employee_id += "," + openingList.get(i).employeeId;
                start_time += "," + openingList.get(i).startTime;
                end_time += "," + openingList.get(i).endTime;
                if (!providers_name.contains(openingList.get(i).employeeName))
                    providers_name.add(openingList.get(i).employeeName);
                isChild += ",0";

            }
        }

        // Joins names as a phrase: [A] gives "A", [A,B] gives "A and B", [A,B,C] gives "A, B and
        // C".
        for (int i = 0; i < providers_name.size(); i++) {

            if (i == 0) {
                providerNames += providers_name.get(i);
            } else if (i == (providers_name.size() - 1)) {
                providerNames += " and " + providers_name.get(i);
            } else {
                providerNames += ", " + providers_name.get(i);
            }
        }
        postValues.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
        postValues.add(new BasicNameValuePair("service_id", service_id));
        // A Book_CLIENT_ID of "0" sends the stored client_id; any other value is sent in its
        // place.
        postValues.add(new BasicNameValuePair("client_id", (Globals.Book_CLIENT_ID.equals("0") ? clientId : Globals.Book_CLIENT_ID)));
        postValues.add(new BasicNameValuePair("start_time", start_time));
        postValues.add(new BasicNameValuePair("employee_id", employee_id));
        postValues.add(new BasicNameValuePair("end_time", end_time));
        postValues.add(new BasicNameValuePair("Notes", ""));

        System.out.println("book confirm: " + postValues.toString());
        Log.d(TAG, "booknow: " + providerNames);
        // postValues is complete before execute, since Book reads the same list from its
        // background thread.
        new Book().execute();
    }

    /**
     * Posts postValues to the confirm-appointment URL behind a progress dialog and acts on the
     * parsed NormalResponseVo.
     */
    class Book extends AsyncTask<Void, String, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ctx);
            pd.setMessage("Booking...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String results = ServerMethod.bookAppt(Globals.NEW_OB_CONFIRM_APPOINTMENT, postValues);
            Log.v("dev", "book appt response: " + results);
            return results;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            pd.dismiss();
            System.out.println("book online: " + s);

            // A null result here gets the generic error text; a false status shows the server's
            // own message.
            NormalResponseVo responseVo = Globals.getSpecificVo(s, NormalResponseVo.class);
            if (responseVo != null) {

                if (responseVo.getStatus()) {
                    // The cart JSON and joined names go to FinalConfirm. The host activity is
                    // finished, so Back won't return to booking. ctx is used because the client
                    // may have left this screen while the booking was under way.
                    ctx.startActivity(new Intent(ctx, FinalConfirm.class).putExtra("provider_list", new Gson().toJson(openingList)).putExtra("provider_names", providerNames));
                    ((Activity) ctx).finish();

                } else {
                    Globals.showAlert(ctx, "", responseVo.getMessage());
                }
            } else {
                Globals.showAlert(ctx, "", ctx.getString(R.string.something_went_wrong_text));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so cart edits made while away show up on return; Gson gives null
        // for null or empty JSON, which the check below turns into an empty list.
        openingList = new Gson().fromJson(((MianOBPageIndicatorActivity) getActivity()).getOpeningList(), new TypeToken<List<Slot>>() {
        }.getType());

        Globals.log(this, "new Gson().toJson(openingList) : " + new Gson().toJson(openingList));

        // A non-empty cart is pushed back to the host as JSON with its size and stepthestep(5); an
        // empty cart instead gets stepthestep(1) and popback(2).
        if (openingList != null && openingList.size() > 0) {
            Log.d(TAG, "onResume:NONULL " + openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
            ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(5);
        } else {
            openingList = new ArrayList<>();
            Log.d(TAG, "onResume:NULL " + openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
            ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
            ((MianOBPageIndicatorActivity) getActivity()).popback(2);

        }
        // The adapter gets the list parsed above, replacing any earlier one.
        confirmServiceListAdapter.setOpeningList(openingList);
        confirmServiceListAdapter.notifyDataSetChanged();
    }
}
