/*
 * Builds the service-picking step of a booking flow: it fetches the salon's categories and
 * services from the server, lists them, and keeps a cart of Slot entries as the user ticks
 * services and their addons. A tap on a service row reaches the three-argument onChange, which
 * adds or removes a slot and, for a service with addons, opens a dialog whose rows call back into
 * the four-argument onChange. After every cart change the host activity is given the step number,
 * the cart size and the cart as JSON. onResume rebuilds the cart from the activity's JSON and
 * re-ticks the matching rows. The Next button passes the cart on to the provider-and-slot
 * fragment.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Addon;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.BookingPojo;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Category;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.FragmentServicesObBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the listener for both adapters. The onChange overloads tell apart a tapped category (one
 * position), a tapped service (category index plus service index) and a tapped addon (category,
 * service and addon index).
 */
public class CardServicesFragment extends Fragment implements Changelisener {


    FragmentServicesObBinding fragmentServicesObBinding;

    /**
     * Created in onCreateView; it must exist before ServicesList reaches onPostExecute, which
     * feeds it the category list.
     */
    private OBServiceAdapter obServiceAdapter;
    InnerServicesAdapter innerServicesAdapter;
    /**
     * Replaced each time the addon dialog opens, so it only ever points at the newest dialog's
     * adapter.
     */
    AddOnAdapter addOnAdapter;

    /**
     * Holds the server's category list once it arrives; every position handed to onChange indexes
     * into this list.
     */
    List<Category> categories = new ArrayList<>();

    List<CartListModel> cartListModelList = new ArrayList<>();

    public static String TAG = "CardServicesFragment";

    /**
     * The cart. Service slots carry the service id in serviceId and "0" in parent_id, while addon
     * slots carry the addon id in serviceId and the parent service's id in parent_id. onResume
     * swaps this list for one parsed from the activity.
     */
    List<Slot> openingList = new ArrayList<>();


    /**
     * Arguments for the next fragment; "provider_list" stays empty until navigateToFragment fills
     * it with the cart JSON.
     */
    Bundle bundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false); the framework attaches the returned root.
        fragmentServicesObBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_services_ob, container, false);
        // Starting the load before the adapter exists works because onPostExecute is posted to the
        // main thread, which is busy with this method until it returns.
        new ServicesList().execute();
        bundle.putString("provider_list", "");
        obServiceAdapter = new OBServiceAdapter(this);
        obServiceAdapter.setChangelisener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        fragmentServicesObBinding.rvServices.setLayoutManager(linearLayoutManager);
        fragmentServicesObBinding.rvServices.setItemAnimator(new DefaultItemAnimator());
        fragmentServicesObBinding.rvServices.setAdapter(obServiceAdapter);

        fragmentServicesObBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a non-empty cart may move on. Counting slots means a lone addon slot would
                // also pass.
                if (openingList.size() > 0) {
                    navigateToFragment();
                } else {
                    Toast.makeText(getContext(), "No Service Selected", Toast.LENGTH_LONG).show();
                }
            }
        });

        ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
        ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
        return fragmentServicesObBinding.getRoot();
    }


    class ServicesList extends AsyncTask<String, String, String> {

        /**
         * Built when the task object is constructed, so it needs the fragment attached to an
         * activity at that moment.
         */
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot dismiss the spinner; only onPostExecute closes it, whether the load
            // succeeds or fails.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            // The request body carries a single salon_id pair; the server's raw response string
            // goes straight to onPostExecute.
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);
            params.add(new BasicNameValuePair("salon_id", String.valueOf(Globals.SALON_ID)));
            return ServerMethod.postData2(Globals.NEW_OB_CAT_SERVICE, params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A null response gives a null BookingPojo and malformed JSON makes Gson throw; both
            // end in the catch, which says so, and the list keeps its previous contents.
            try {

                BookingPojo bookingPojo = new Gson().fromJson(s, BookingPojo.class);
                // A false status leaves the list and the adapter untouched and shows no message.
                if (bookingPojo.status) {
                    categories = bookingPojo.categories;
                    obServiceAdapter.setServiceModels(categories);
                    // onResume may have read a cart before the categories came
                    cartViewUpdater();
                    obServiceAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog's context is used here because it was taken from the activity when
                // the task was built.
                Toast.makeText(progressDialog.getContext(), R.string.something_went_wrong_text, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onChange(int position) {
        // Flips only the category's own isChecked flag and hands the list back to the adapter; the
        // cart is not touched.
        Category category = categories.get(position);
        if (!category.isChecked) {
            category.isChecked = true;
        } else {
            category.isChecked = false;
        }
        obServiceAdapter.setServiceModels(categories);
    }

    /*  this is the main method for adding and removing data in cart*/

    @Override
    public void onChange(int parent, int position, InnerServicesAdapter innerServicesAdapter) {
        // An unticked service means this tap adds it, and a ticked one means it is removed.
        if (!categories.get(parent).services.get(position).ischecked) {


            boolean alreadyAdded = false;
            /*condition for duplicating opening list*/
            if (openingList.size() > 0) {
                // Compares the service id with every slot's serviceId, addon slots included, so
                // any matching id in the cart blocks the add.
                for (int i = 0; i < openingList.size(); i++) {

                    Log.d(TAG, "onChange:serviceIid " + categories.get(parent).services.get(position).serviceId);
                    Log.d(TAG, "onChange:openingList " + openingList.get(i).serviceId);

                    if (categories.get(parent).services.get(position).serviceId.equals(openingList.get(i).serviceId)) {
                        alreadyAdded = true;
                        break;
                    }
                }
            }

            /*end of condition of duplicating openinglist*/
            if (alreadyAdded == false) {

                /*dialog box to show add ons*/

                if (categories.get(parent).services.get(position).addons.size() > 0) {
                    // The dialog does not block, so the code below still adds the service slot at
                    // once. Addon picks made in the dialog come back through the four-argument
                    // onChange.
                    dialog(categories.get(parent).services.get(position).addons, parent, position);
                }


                // The tick and the cart slot are set together so that cartViewUpdater can later
                // rebuild the same ticks from the cart alone.
                categories.get(parent).services.get(position).ischecked = true;
                Slot slot = new Slot();
                slot.serviceName = categories.get(parent).services.get(position).description;
                slot.serviceId = categories.get(parent).services.get(position).serviceId;
                slot.serviceName = categories.get(parent).services.get(position).serviceName;
                // Service slots start with provider "Any" and id "0"; addon slots instead get
                // "Select Service Provider" and "na".
                slot.employeeName = "Any";
                slot.employeeId = "0";
                slot.parent_id = "0";
                openingList.add(slot);
            } else {
                Toast.makeText(getContext(), "This is already added to cart", Toast.LENGTH_LONG).show();
            }
        } else {
            // Removing a service also drops every addon slot that belongs to it, in the second
            // loop below.
            categories.get(parent).services.get(position).ischecked = false;

            /*this is the condition to remove the services from the openinglist*/
            for (int i = 0; i < openingList.size(); i++) {
                Log.d(TAG, "onChange: 1");
                if (openingList.get(i).serviceId.equals(categories.get(parent).services.get(position).serviceId)) {
                    openingList.remove(i);
                    Log.d(TAG, "onChange: 2");

                }
            }

            /*this is the condition to remove the service addons from opening list*/
            for (int i = openingList.size() - 1; i >= 0; i--) {
                for (int j = 0; j < categories.get(parent).services.get(position).addons.size(); j++) {
                    Log.d(TAG, "onChange: 4");
                    Log.d(TAG, "onChange: op" + openingList.get(i).parent_id);
                    Log.d(TAG, "onChange: ad" + categories.get(parent).services.get(position).addons.get(j).addonId);
                    // Addon slots keep their addonId in serviceId, so this finds the cart entries
                    // added for this service's addons.
                    if (openingList.get(i).serviceId.equals(categories.get(parent).services.get(position).addons.get(j).addonId)) {
                        Log.d(TAG, "onChange: 5");
                        openingList.remove(i);
                        // Unticking the addon as well means a later dialog for this service opens
                        // with it unselected.
                        categories.get(parent).services.get(position).addons.get(j).ischecked = false;
                        // Slot i is gone; walking backwards, the slots still to check are below it.
                        break;
                    }
                }
            }

        }
        Log.d(TAG, "onChange:cart " + new Gson().toJson(openingList));
        obServiceAdapter.setServiceModels(categories);
        // Step 2 is shown while the cart holds anything and step 1 once it is empty. The count and
        // the JSON that follow keep the activity in step with every change.
        if (openingList.size() > 0) {
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(2);
        } else {
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
        }
        Log.d(TAG, "onChange:openingList.size()Change1 " + openingList.size());
        ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
        ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
    }

     /*this is for innner addons service*/

    @Override
    public void onChange(int parent, int position, int addons, AddOnAdapter addOnAdapter) {
        // Same add-or-remove pattern as a service tap, keyed on the addon id instead of the
        // service id.
        if (!categories.get(parent).services.get(position).addons.get(addons).ischecked) {

            boolean addfound = false;
            /*condition for duplicating opening list*/
            if (openingList.size() > 0) {
                for (int i = 0; i < openingList.size(); i++) {

                    Log.d(TAG, "onChange:serviceIid " + categories.get(parent).services.get(position).addons.get(addons).addonId);
                    Log.d(TAG, "onChange:openingList " + openingList.get(i).serviceId);

                    // Example: with slots for service S1 and addon A7, tapping A7 again while it
                    // is unticked finds A7 at index 1 and only shows the toast.
                    if (categories.get(parent).services.get(position).addons.get(addons).addonId.equals(openingList.get(i).serviceId)) {
                        addfound = true;
                        break;
                    }
                }
            }

            /*end of condition of duplicating openinglist*/

            if (addfound == false) {
                categories.get(parent).services.get(position).addons.get(addons).ischecked = true;

                Slot slot = new Slot();
                slot.serviceName = categories.get(parent).services.get(position).addons.get(addons).addonName;
                slot.serviceId = categories.get(parent).services.get(position).addons.get(addons).addonId;

                slot.employeeName = "Select Service Provider";
                slot.employeeId = "na";
                Log.d(TAG, "onChange:dfafdfas " + categories.get(parent).services.get(position).addons.get(addons).addonId);
                // parent_id keeps the parent service's id, so that the cart and the provider pick
                // join this slot to its service.
                slot.parent_id = categories.get(parent).services.get(position).serviceId;

                openingList.add(slot);
            } else {
                Toast.makeText(getContext(), "This is already added to cart", Toast.LENGTH_LONG).show();
            }
        } else {
            // Drops each slot whose serviceId equals this addon's id; the parent service's slot
            // stays in the cart.
            categories.get(parent).services.get(position).addons.get(addons).ischecked = false;
            for (int i = 0; i < openingList.size(); i++) {
                if (openingList.get(i).serviceId.equals(categories.get(parent).services.get(position).addons.get(addons).addonId)) {
                    openingList.remove(i);
                }
            }
        }

        Log.d(TAG, "onChange:cart " + new Gson().toJson(openingList));
        // notifyDataSetChanged fires the dialog's AdapterDataObserver, which switches the button
        // between "Done" and "No Thanks".
        addOnAdapter.setInnerServicesModel(categories.get(parent).services.get(position).addons);
        addOnAdapter.notifyDataSetChanged();
        if (openingList.size() > 0) {
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(2);
        } else {
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
        }
        Log.d(TAG, "onChange:openingList.size()Change0 " + openingList.size());
        ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
        ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
    }

    /**
     * A two-index callback needs no handling here, so it is left empty.
     */
    @Override
    public void onChange(int parent, int position) {

    }

    private void navigateToFragment() {
        Log.d(TAG, "navigateToFragment: ");
        // The cart is serialised at the moment of navigation, so the next fragment sees exactly
        // the slots chosen so far.
        bundle.putString("provider_list", new Gson().toJson(openingList));
        ((MianOBPageIndicatorActivity) getActivity()).navigateFragment(new ServiceProvidersAvailableSlotsDateFragment(), ServiceProvidersAvailableSlotsDateFragment.TAG, bundle, getActivity());
    }

    /**
     * Shows a full-width dialog listing one service's addons. Ticks made in it go to the cart at
     * once, and closing it, by the button or by tapping outside since it is cancelable, does not
     * undo them.
     */
    public void dialog(List<Addon> addons, int parent, int position) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.layout_alert_add_on);

        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        RecyclerView rv_add_on = dialog.findViewById(R.id.rv_add_on);
        TextView no_thanks = dialog.findViewById(R.id.tv_no_thanks);

        // The adapter is given parent and position so that its taps can name the service in the
        // four-argument onChange.
        addOnAdapter = new AddOnAdapter(addons, getContext(), parent, position, this);
        addOnAdapter.setChangelisener(this);
        rv_add_on.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_add_on.setItemAnimator(new DefaultItemAnimator());


        // The observer is registered before setAdapter and only reacts to whole-set notifications,
        // which is what onChange sends. The button keeps its layout text until the first such
        // call.
        addOnAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                boolean finalShow = false;

                for (Addon addon : addons) {
                    if (addon.ischecked) {
                        finalShow = true;
                        break;
                    }
                }

                // The anonymous Runnable can only capture an effectively final local, so the
                // loop's result is copied first.
                boolean finalShow1 = finalShow;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalShow1) {
                            no_thanks.setText("Done");
                        } else {
                            no_thanks.setText("No Thanks");
                        }

                    }
                });
            }
        });
        rv_add_on.setAdapter(addOnAdapter);
        no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; any addons already ticked stay in the cart.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * An empty cart clears every service and addon tick. Otherwise each slot's pass sets every
     * tick to whether it matches that slot. The result is then handed to the adapter.
     */
    void cartViewAdjuster() {
        if (openingList.size() > 0) {
            for (int i = 0; i < openingList.size(); i++) {
                for (int j = 0; j < categories.size(); j++) {
                    for (int k = 0; k < categories.get(j).services.size(); k++) {
                        if (openingList.get(i).serviceId.equals(categories.get(j).services.get(k).serviceId)) {
                            categories.get(j).services.get(k).ischecked = true;

                        } else {
                            categories.get(j).services.get(k).ischecked = false;
                        }
                        for (int l = 0; l < categories.get(j).services.get(k).addons.size(); l++) {
                            if (openingList.get(i).serviceId.equals(categories.get(j).services.get(k).addons.get(l).addonId)) {
                                categories.get(j).services.get(k).addons.get(l).ischecked = true;
                            } else {
                                categories.get(j).services.get(k).addons.get(l).ischecked = false;
                            }
                        }
                    }
                }
            }
        } else {
            for (int j = 0; j < categories.size(); j++) {
                for (int k = 0; k < categories.get(j).services.size(); k++) {
                    categories.get(j).services.get(k).ischecked = false;
                    for (int l = 0; l < categories.get(j).services.get(k).addons.size(); l++) {
                        categories.get(j).services.get(k).addons.get(l).ischecked = false;
                    }
                }
            }
        }
        Log.d(TAG, "cartViewAdjuster: " + new Gson().toJson(categories));
        obServiceAdapter.setServiceModels(categories);
    }


    // Clears all check marks, then re-checks the services and addons present in the cart
    void cartViewUpdater() {
        // Clearing first removes ticks left on items whose slots have since left the cart.
        for (int j = 0; j < categories.size(); j++) {
            for (int k = 0; k < categories.get(j).services.size(); k++) {
                categories.get(j).services.get(k).ischecked = false;
                for (int l = 0; l < categories.get(j).services.get(k).addons.size(); l++) {
                    categories.get(j).services.get(k).addons.get(l).ischecked = false;
                }
            }
        }

        if (openingList.size() > 0) {
            for (int i = 0; i < openingList.size(); i++) {
                for (int j = 0; j < categories.size(); j++) {
                    for (int k = 0; k < categories.get(j).services.size(); k++) {
                        // Each slot is matched against every service and every addon in all
                        // categories. Example: a cart of [S1, A7] where A7 belongs to S1 ends with
                        // S1 and A7 ticked and all else unticked.
                        if (openingList.get(i).serviceId.equals(categories.get(j).services.get(k).serviceId)) {
                            categories.get(j).services.get(k).ischecked = true;
                            Log.d(TAG, "cartViewUpdater: " + new Gson().toJson(categories.get(j).services.get(k)));
                        }
                        for (int l = 0; l < categories.get(j).services.get(k).addons.size(); l++) {
                            if (openingList.get(i).serviceId.equals(categories.get(j).services.get(k).addons.get(l).addonId)) {
                                categories.get(j).services.get(k).addons.get(l).ischecked = true;
                            }
                        }
                    }
                }
            }
        }
        // Only the model is refreshed here; onPostExecute also calls notifyDataSetChanged after
        // calling this method.
        obServiceAdapter.setServiceModels(categories);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: Log.d(\"TAG\", \"onResume: CLASS\");");

        // Gson returns null when the activity's JSON string is null, which the next check handles.
        openingList = new Gson().fromJson(((MianOBPageIndicatorActivity) getActivity()).getOpeningList(), new TypeToken<List<Slot>>() {
        }.getType());

        if (openingList != null && openingList.size() > 0) {
            Log.d(TAG, "onResume:NONULL " + openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
            ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(2);
            // If the categories have not arrived yet, this pass has nothing to tick.
            cartViewUpdater();
        } else {
            // A null or empty cart is replaced with a new list so that later size and add calls
            // work, and "[]" is sent back to the activity.
            openingList = new ArrayList<>();
            Log.d(TAG, "onResume:NULL " + openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(openingList));
            ((MianOBPageIndicatorActivity) getActivity()).setCart(openingList.size());
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
            // Even with an empty cart this clears any ticks left from before the fragment was
            // paused.
            cartViewUpdater();
        }
    }
}
