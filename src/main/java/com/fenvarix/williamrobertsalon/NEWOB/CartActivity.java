/*
 * Shows the cart of booked slots passed in as JSON, lets the client change a row's provider or
 * remove a row, and returns the edited list to the caller as the activity result. The list is
 * shared by reference with CartListAdapter, so each edit made here is drawn after
 * notifyDataSetChanged. For a change tap, the row's service is set, GetProviders loads that
 * service's providers, and selectProvider writes the pick into the matching rows. Close returns
 * type 0; Next returns type 1, and only once every row has a provider.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.williamrobertsalon.NEWOB.ProviderModel.ProviderModel;
import com.fenvarix.williamrobertsalon.NEWOB.ProviderModel.Serviceprovider;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.OnAvailableSlotsClickListener;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.ActivityCartBinding;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends AppCompatActivity implements OnAvailableSlotsClickListener {

    ActivityCartBinding binding;

    /**
     * Cart rows parsed from the "data" extra; the same list object goes to the adapter, so
     * removals and provider changes here are what the adapter draws.
     */
    List<Slot> openingList = new ArrayList<>();
    CartListAdapter cartListAdapter;
    Context context;
    /**
     * Read from the "screen" extra, default 0; only the value 1 lets Close return a result while
     * the cart still has rows.
     */
    int screen;
    /**
     * Service of the row whose provider is being changed; GetProviders reads this field on its
     * background thread and stamps it on every provider it loads.
     */
    String serviceId;
    /**
     * Choices for the provider dialog, in the same order as providerNames, so a dialog index picks
     * the matching entry.
     */
    List<Serviceprovider> providerModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = CartActivity.this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);

        cartListAdapter = new CartListAdapter(context);
        cartListAdapter.setOnAvailableSlotsClickListener(this);
        openingList = new Gson().fromJson(getIntent().getExtras().getString("data"), new TypeToken<List<Slot>>() {
        }.getType());
        screen = getIntent().getExtras().getInt("screen", 0);
        cartListAdapter.setOpeningList(openingList);

        // An employeeId of "na" marks a slot with no provider chosen. One such slot turns the Next
        // check off from the start; Next checks the slots again on every tap.
        try {
            for (Slot slot : openingList) {
                if (slot.employeeId.equals("na")) {
                    show_check_availability = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty cart shows noCart and hides Next, since there is nothing to book;
        // onAvailableSlotsClick repeats this toggle after each click.
        try {
            if (openingList.size() > 0) {
                binding.noCart.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                binding.noCart.setVisibility(View.VISIBLE);
                binding.btnNext.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(cartListAdapter);

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With screen 1, or once the cart is empty, Close reports the current list as type
                // 0; otherwise it just finishes and the caller gets RESULT_CANCELED.
                if (screen == 1 || openingList.size() == 0) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("provider_list", new Gson().toJson(openingList));
                    // providerids is only filled on the Next path, which finishes the activity, so
                    // here it is sent empty.
                    returnIntent.putStringArrayListExtra("employee_list", providerids);
                    returnIntent.putExtra("type", 0);

                    setResult(RESULT_OK, returnIntent);
                }
                finish();
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Globals.log("TAG", "onClick:openingList " + new Gson().toJson(openingList));

                // The flag is reset before each check, so a cart fixed since the last tap can
                // pass; the first row still on "na" stops the loop and its service name goes in
                // the toast.
                show_check_availability = true;
                for (Slot slot : openingList) {
                    if (slot.employeeId.equals("na")) {
                        show_check_availability = false;
                        Toast.makeText(context, "Please select providers for " + slot.serviceName + " to check availability", Toast.LENGTH_LONG).show();
                        break;
                    }
                }

                if (show_check_availability) {
                    // employee_list is rebuilt in row order, one id per row with duplicates kept,
                    // so it lines up index by index with provider_list.
                    providerids.clear();
                    for (Slot s : openingList) {
                        providerids.add(s.employeeId);
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("provider_list", new Gson().toJson(openingList));
                    returnIntent.putStringArrayListExtra("employee_list", providerids);
                    returnIntent.putExtra("type", 1);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

    }

    @Override
    public void onAvailableSlotsClick(View view, int position) {
        Globals.log("TAG", "onProviderClick: ");
        final Slot slot = openingList.get(position);
        if (view.getId() == R.id.change) {
            Globals.log("TAG", "onProviderClick: " + slot.employeeId);
            // Must be set before execute, because GetProviders reads this field and not a copy.
            serviceId = slot.serviceId;
            new GetProviders(position).execute();
        } else if (view.getId() == R.id.remove) {
            // Removes each top-level row with this serviceId together with every add-on whose
            // parent_id equals it, walking backwards so no shifted row is skipped.
            for (int i = openingList.size() - 1; i >= 0; i--) {
                if (slot.serviceId.equals(openingList.get(i).serviceId)) {
                    // remove add-ons of this service, walking backwards so none are skipped; an
                    // add-on before row i moves that row down by one
                    for (int j = openingList.size() - 1; j >= 0; j--) {
                        if (slot.serviceId.equals(openingList.get(j).parent_id)) {
                            openingList.remove(j);
                            if (j < i) i--;
                        }
                    }
                    // Example: rows [A, a1 with parent A, B], remove A: i=2 and i=1 don't match;
                    // at i=0 the inner loop drops a1 at j=1 (j>i, so i stays 0), then A goes,
                    // leaving [B].
                    openingList.remove(i);
                }
            }
        }

        cartListAdapter.notifyDataSetChanged();
        if (openingList.size() > 0) {
            binding.noCart.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
        } else {
            binding.noCart.setVisibility(View.VISIBLE);
            binding.btnNext.setVisibility(View.GONE);
        }
    }


    List<String> providerNames = new ArrayList<>();
    ArrayList<String> providerids = new ArrayList<>();
    boolean show_check_availability = true;

    /**
     * With no names the dialog shows only a message and Close; tapping a name closes the list
     * dialog and applies that provider.
     */
    void selectProvider(int position) {


        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Select Provider");

        if (providerNames.size() == 0) {
            b.setMessage("No Providers");
        } else {

            b.setItems(providerNames.toArray(new String[providerNames.size()]), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                    Globals.log("TAG", "onClick: 1");
                    // The chosen provider's service_id is the service being changed, so it is
                    // written to the top-level row (parent_id "0") with that serviceId and to each
                    // add-on whose parent_id is that serviceId; other rows stay as they are.
                    // Picking "Any" at index 0 sets employeeId to "0", which is not "na", so Next
                    // accepts it.
                    for (int i = 0; i < openingList.size(); i++) {
                        Globals.log("TAG", "onClick:providerModelList.get(which).service_id " + providerModelList.get(which).service_id);
                        Globals.log("TAG", "openingList.get(i).iservid " + openingList.get(i).serviceId);
                        Globals.log("TAG", "openingList.get(i).parentid " + openingList.get(i).parent_id);
                        if (providerModelList.get(which).service_id.equals(openingList.get(i).serviceId) && openingList.get(i).parent_id.equals("0")) {
                            Globals.log("TAG", "onClick: 2");
                            openingList.get(i).employeeId = providerModelList.get(which).employeeIid;
                            openingList.get(i).emp_img = providerModelList.get(which).photo;
                            openingList.get(i).employeeName = providerModelList.get(which).firstname;
                        } else {
                            Globals.log("TAG", "onClick: 3");
                            if (!openingList.get(i).parent_id.equals("0")) {
                                Globals.log("TAG", "onClick: 4");
                                if (providerModelList.get(which).service_id.equals(openingList.get(i).parent_id)) {
                                    Globals.log("TAG", "onClick: 5");
                                    openingList.get(i).employeeId = providerModelList.get(which).employeeIid;
                                    openingList.get(i).emp_img = providerModelList.get(which).photo;
                                    openingList.get(i).employeeName = providerModelList.get(which).firstname;
                                }
                            }
                        }
                    }
                    Globals.log("TAG", "onClick:data " + new Gson().toJson(openingList));

                    cartListAdapter.notifyDataSetChanged();


                }

            });
        }
        b.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    /**
     * Loads providers for serviceId off the main thread behind a non-cancelable progress dialog,
     * then opens selectProvider.
     */
    class GetProviders extends AsyncTask<Void, String, String> {

        ProgressDialog progressDialog = new ProgressDialog(context);
        int position;

        public GetProviders(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading providers...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ServerMethod.getProviders(Globals.URL_PROVIDERS, serviceId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Both lists are cleared before parsing, so a failed load leaves no choices from an
            // earlier service.
            providerModelList.clear();
            providerNames.clear();
            Globals.log("TAG", "onPostExecute: " + s);
            progressDialog.dismiss();

            ProviderModel providerModel = new Gson().fromJson(s, ProviderModel.class);
            // Only status 1 opens the dialog; any other status just closes the progress dialog.
            if (providerModel.status == 1) {
                // An "Any" entry with employeeIid "0" goes first, so index 0 of the dialog is
                // always "Any".
                Serviceprovider serviceprovider = new Serviceprovider();
                serviceprovider.firstname = "Any";
                serviceprovider.photo = "dfadf";
                serviceprovider.employeeIid = "0";
                serviceprovider.service_id = serviceId;
                providerModelList.add(serviceprovider);

                for (Serviceprovider provider : providerModel.serviceproviders) {
                    provider.service_id = serviceId;
                    providerModelList.add(provider);
                }

                providerNames.clear();
                // A null lastname becomes "", so the entry reads "First " and not "First null".
                for (Serviceprovider provider : providerModelList)
                    providerNames.add(provider.firstname + " " + (provider.lastname == null ? "" : provider.lastname));

                Globals.log("TAG", "onPostExecute: " + new Gson().toJson(providerModelList));
                selectProvider(position);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
