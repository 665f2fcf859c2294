/*
 * Ends the booking flow with a confirmation screen. onCreate decodes the booked slots from the
 * "provider_list" extra, which holds a JSON array of Slot, and lists them in a vertical
 * RecyclerView through ConfirmServiceListAdapter. It also fills in a thank-you line that names the
 * providers from the "provider_names" extra. The confirm button only closes the activity.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.databinding.FinalConfirmAppointmentsBinding;

import java.util.ArrayList;
import java.util.List;

public class FinalConfirm extends AppCompatActivity {

    public static String TAG = "ConfirmServiceFragment";
    ConfirmServiceListAdapter confirmServiceListAdapter;
    List<Slot> openingList = new ArrayList<>();
    FinalConfirmAppointmentsBinding finalConfirmAppointmentsBinding;
    String provider_names = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an extras bundle, and its "provider_list" string must be a JSON
        // array whose items map onto Slot fields; the TypeToken keeps the List<Slot> element type
        // for Gson.
        openingList = new Gson().fromJson(getIntent().getExtras().getString("provider_list"), new TypeToken<List<Slot>>() {
        }.getType());

        provider_names = getIntent().getExtras().getString("provider_names");

        finalConfirmAppointmentsBinding = DataBindingUtil.setContentView(this, R.layout.final_confirm_appointments);

        finalConfirmAppointmentsBinding.rvConfirm.setLayoutManager(new LinearLayoutManager(FinalConfirm.this));
        confirmServiceListAdapter = new ConfirmServiceListAdapter(FinalConfirm.this);
        finalConfirmAppointmentsBinding.rvConfirm.setAdapter(confirmServiceListAdapter);
        // The adapter keeps this same list object, so openingList and the adapter's rows are one
        // list.
        confirmServiceListAdapter.setOpeningList(openingList);

        finalConfirmAppointmentsBinding.btnConfirmAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent or saved here; finishing returns the user to the previous
                // screen.
                finish();
            }
        });

        // provider_names is placed into the HTML as it stands, bold and in the highlight colour,
        // between the fixed thank-you sentences.
        finalConfirmAppointmentsBinding.thankyou.setText(Html.fromHtml("Thanks for booking an appointment with <font color=\"#95d7e8\"><b>"+ provider_names +"</b></font>. You will receive a confirmation email shortly." ));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
