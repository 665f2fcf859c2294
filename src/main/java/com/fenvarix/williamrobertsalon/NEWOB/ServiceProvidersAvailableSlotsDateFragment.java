/*
 * Runs one booking step where the user picks a provider for each chosen service, a day on a month
 * grid and a time slot. onResume reads the cart of slots from the host activity as JSON. From it,
 * onResume builds one provider row per top-level service and the comma-joined service and employee
 * id strings, then starts GetSlots. A provider choice, made inline or through a dialog, rewrites
 * the employee fields of every matching slot, rebuilds those strings, reloads slots and locks or
 * unlocks the calendar. Each GetSlots result fills the slot grid and then asks
 * check_availability_this_month which dates to mark. Picking a slot group replaces the cart and
 * pushes it back to the activity.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.williamrobertsalon.NEWOB.ProviderModel.Serviceprovider;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Employee;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.EmployeesAndAddonsVo;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.EmployeesAndAddonsVoData;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.GetSlotsVo;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.OnAvailableSlotsClickListener;
import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.constants.Keys;
import com.fenvarix.williamrobertsalon.databinding.FragmentServiceProviderDateBinding;
import com.fenvarix.williamrobertsalon.pojos.CheckAvailabilityThisMonthResponseVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Registers itself as the listener for both adapters, so clicks on a slot group and on a provider
 * row or option all come back to this fragment.
 */
public class ServiceProvidersAvailableSlotsDateFragment extends Fragment implements OnAvailableSlotsClickListener, OnServiceProviderClickListener {
    /**
     * Created in onCreateView, so every method that touches views must run after onCreateView.
     */
    FragmentServiceProviderDateBinding fragmentServiceProviderDateBinding;
    public static String TAG = "ServiceProviderDateFragment";

    private List<ServiceProviderModel> serviceModelArrayList = new ArrayList<>();
    /**
     * The cart. onResume replaces it with a new list parsed from the activity,
     * onAvailableSlotsClick refills it in place with one slot group, and provider choices
     * overwrite employeeId, emp_img and employeeName on its entries.
     */
    List<Slot> selectedServicesSlotsAL = new ArrayList<>();
    /**
     * Each entry is one bookable opening given as a list of slots. Only the first slot's isChecked
     * flag records which opening is selected. GetSlots clears and refills this same instance,
     * which is also the list handed to the slot adapter.
     */
    List<List<Slot>> availableSlotsAL = new ArrayList<>();
    /**
     * Dialog labels built in the same order as selectProviderList, so the dialog's "which" index
     * also indexes selectProviderList.
     */
    List<String> providerNames = new ArrayList<>();
    /**
     * Source list that calendarUpdater copies into items.
     */
    ArrayList<String> productList = new ArrayList<>();
    String service_list = "";
    /**
     * Formatted as yyyy-MM-dd: today at creation, then the first day of the shown month after each
     * month change.
     */
    String calenderRefreshDate;
    /**
     * Comma-joined service ids in cart order, sent by GetSlots and by the month-availability call.
     * For example, a cart with serviceIds 12 and 15 gives "12,15".
     */
    String services = "";
    String services_names = "";
    /**
     * Comma-joined employee ids, kept position for position with services. For example, employees
     * 0 and 7 for the cart above give "0,7", where 0 stands for the "Any" choice.
     */
    String providerids = "";

    /**
     * Provider options for one service, filled by GetProviders. Index 0 is the synthetic "Any"
     * entry with employeeIid "0", and the fetched employees follow.
     */
    List<Serviceprovider> selectProviderList = new ArrayList<>();
    /**
     * One row per top-level cart slot (parent_id "0"), holding the provider currently chosen for
     * that service. Add-on slots have no row of their own.
     */
    List<Serviceprovider> providerListSelected = new ArrayList<>();

    /**
     * Shows either providerListSelected (mode 0) or selectProviderList as options (mode 1),
     * depending on the last setProvider_list call.
     */
    ServiceProvidersRvAdapter serviceProvidersRvAdapter;
    AvailableSlotsRvAdapter availableSlotsRvAdapter;
    NewOBCalendarAdapter newOBCalendarAdapter;

    /**
     * month is the month shown on the grid. It is the same object passed to NewOBCalendarAdapter
     * and is changed in place by setNextMonth and setPreviousMonth.
     */
    public GregorianCalendar month, itemmonth;// calendar instances.

    /**
     * Used to post calendarUpdater onto the main thread's queue.
     */
    public Handler handler;
    public ArrayList<String> items; // container to store calendar items
    String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * The single day GetSlots sends as both start_date and end_date. It starts as now, changes
     * only when a current or future grid cell is tapped, and month navigation leaves it as it is.
     */
    Date date = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentServiceProviderDateBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_provider_date, container, false);

        // Requires an argument bundle: getArguments() is dereferenced directly, so adding the
        // fragment without arguments throws here.
        service_list = getArguments().getString("provider_list");

        Globals.log(TAG, "onCreateView :: service_list :" + service_list);

        // Today's date formatted as yyyy-MM-dd becomes the initial refresh date.
        date = new Date();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        calenderRefreshDate = dayFormat.format(date);

        Globals.log(TAG, "onCreateView: " + calenderRefreshDate);

        // Provider rows scroll horizontally.
        fragmentServiceProviderDateBinding.rvServiceProviders.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        serviceProvidersRvAdapter = new ServiceProvidersRvAdapter(getContext());
        serviceProvidersRvAdapter.setOnServiceProviderClickListener(this);
        fragmentServiceProviderDateBinding.rvServiceProviders.setAdapter(serviceProvidersRvAdapter);

        // Slot openings are laid out three per row.
        fragmentServiceProviderDateBinding.rvAvailableSlots.setLayoutManager(new GridLayoutManager(getContext(), 3));
        fragmentServiceProviderDateBinding.rvAvailableSlots.getLayoutManager().scrollToPosition(serviceModelArrayList.size());
        fragmentServiceProviderDateBinding.rvAvailableSlots.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports slot clicks to onAvailableSlotsClick.
        availableSlotsRvAdapter = new AvailableSlotsRvAdapter(getContext());
        availableSlotsRvAdapter.setOnAvailableSlotsClickListener(this);
        fragmentServiceProviderDateBinding.rvAvailableSlots.setAdapter(availableSlotsRvAdapter);

        // Next leads to the confirm step only when the last slot load produced at least one
        // opening. Otherwise it shows a toast.
        fragmentServiceProviderDateBinding.btnNext.setOnClickListener(v -> {
            if (availableSlotsAL.size() > 0) {
                navigateToConfirmFragment();
            } else {
                Toast.makeText(getContext(), "No Item Selected", Toast.LENGTH_LONG).show();
            }
        });

        // Starts on the current month at the current instant. setPreviousMonth relies on that
        // instant when it refuses to go back.
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        itemmonth = (GregorianCalendar) month.clone();

        items = new ArrayList<String>();

        // The adapter gets the same calendar instance, so later changes to month are seen when
        // refreshDays runs.
        newOBCalendarAdapter = new NewOBCalendarAdapter(getContext(), month);

        fragmentServiceProviderDateBinding.gridview.setAdapter(newOBCalendarAdapter);
        handler = new Handler();
        // Posted instead of called directly, so the first copy of items into the adapter runs
        // after onCreateView returns.
        handler.post(calendarUpdater);
        // The header shows the abbreviated month and two-digit year of month.
        fragmentServiceProviderDateBinding.ctitle.setText(DateFormat.format("MMM yy", month));

        // Previous: setPreviousMonth may move month and start a slot load, then the grid is
        // rebuilt even when the month did not move.
        fragmentServiceProviderDateBinding.previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();

            }
        });

        // Next: setNextMonth always moves month forward and starts a slot load before the grid is
        // rebuilt.
        fragmentServiceProviderDateBinding.next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setNextMonth();

                refreshCalendar();

            }
        });

        // A tap marks the cell's date string as selected before the past-date check, so even a
        // past cell updates that string. Only today or later days go on to switch months or load
        // slots.
        fragmentServiceProviderDateBinding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v,
                                    int position, long id) {
                ((NewOBCalendarAdapter) parent.getAdapter()).setSelectedDateString(NewOBCalendarAdapter.dayString.get(position));

                SimpleDateFormat dayParser = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Globals.log(TAG, "onItemClick: dayParser.parse(NewOBCalendarAdapter.dayString.get(position)).equals(new Date()): " + dayParser.parse(NewOBCalendarAdapter.dayString.get(position)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                try {
                    // The parsed day is midnight, so today is never after now. The second test
                    // compares formatted days to admit today. At 10:00 on some day, tapping that
                    // same day gives after() false but equal yyyy-MM-dd strings, so it is
                    // accepted.
                    if (dayParser.parse(NewOBCalendarAdapter.dayString.get(position)).after(new Date()) || dayFormat.format(dayParser.parse(NewOBCalendarAdapter.dayString.get(position))).equals(dayFormat.format(new Date()))) {
                        ((NewOBCalendarAdapter) parent.getAdapter()).setSelected(v);

                        String selectedGridDate = NewOBCalendarAdapter.dayString
                                .get(position);
                        // Splits the yyyy-MM-dd cell string into year, month and day parts.
                        String[] separatedTime = selectedGridDate.split("-");

                        // Strips leading zeros before parsing, so "02" becomes 2.
                        int gridDay = Integer
                                .parseInt(separatedTime[2].replaceFirst("^0*",
                                        ""));// taking last part of date. ie; 2 from 2012-12-02.
                        // a day from the neighbouring month switches the calendar instead of loading slots
                        if (gridDay > 10 && position < 8) {
                            // For example, cell 3 showing day 29 must be filler from the previous
                            // month, since the first row cannot hold the late days of the shown
                            // month.
                            setPreviousMonth();// calling previous month
                            refreshCalendar();
                        } else if (gridDay < 7 && position > 28) {
                            // For example, cell 33 showing day 3 must be a leading day of the next
                            // month, so the grid moves forward a month instead.
                            setNextMonth();// calling next month
                            refreshCalendar();
                        } else {
                            // For an in-month day, date is set to that day and the slots for it
                            // are loaded. If parsing fails, date keeps its previous value and the
                            // load still runs.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                date = sdf.parse(selectedGridDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The result replaces the slot grid and then refreshes the marked
                            // dates.
                            new GetSlots().execute();
                        }
                        ((NewOBCalendarAdapter) parent.getAdapter()).setSelected(v);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        });

        return fragmentServiceProviderDateBinding.getRoot();
    }

    /**
     * Asks the server which dates in the month have availability for the current services and
     * providerids. On a true status, the returned dates replace the adapter's items. On a false
     * status, the earlier markings stay.
     */
    private void getSlotsDatesToShowInCalendar() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Keys.employee_id, providerids);

        params.put(Keys.salon_id, Globals.getSalonId());
        params.put(Keys.service_id, services);

        // The base URL is passed through Globals.server before the endpoint path is appended.
        Utils.makeServiceCall(getActivity(), Globals.server("http://api.appointments.example") + "/api/onlinebooking/check_availability_this_month", params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // The raw response is mapped to the response class, and getStatus() decides
                // whether the returned dates are used.
                CheckAvailabilityThisMonthResponseVo responseVo = Globals.getSpecificVo(response, CheckAvailabilityThisMonthResponseVo.class);


                if (responseVo.getStatus()) {

                    newOBCalendarAdapter.setItems(responseVo.getDates());
                    newOBCalendarAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Must be called after month has changed. It rebuilds the day cells, re-posts calendarUpdater
     * and resets the title. Any date markings from a slot load started by setNextMonth or
     * setPreviousMonth arrive later, when that request's response comes back.
     */
    public void refreshCalendar() {
        Globals.log(TAG, "refreshCalendar: ");

        newOBCalendarAdapter.refreshDays();
        newOBCalendarAdapter.notifyDataSetChanged();
        handler.post(calendarUpdater); // generate some calendar items

        fragmentServiceProviderDateBinding.ctitle.setText(DateFormat.format("MMM yy", month));

    }

    /**
     * Copies productList into items, which is the list handed to the adapter, then redraws the
     * grid. This replaces whatever items the adapter held before.
     */
    public Runnable calendarUpdater = new Runnable() {

        @Override
        public void run() {
            // Cleared first so repeated posts do not pile up duplicates.
            items.clear();
            Globals.log(this, "productList.size() : " + productList.size());

            for (int i = 0; i < productList.size(); i++) {
                items.add(productList.get(i));

            }
            newOBCalendarAdapter.setItems(items);
            newOBCalendarAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Moves to ConfirmServiceFragment, passing every available opening as JSON under
     * "provider_list". The host must be MianOBPageIndicatorActivity because of the cast.
     */
    private void navigateToConfirmFragment() {
        ConfirmServiceFragment confirmServiceFragment = new ConfirmServiceFragment();
        Bundle bundle = new Bundle();
        Globals.log(this, "new Gson().toJson(availableSlotsAL) : " + new Gson().toJson(availableSlotsAL));
        // Gson serialises availableSlotsAL in its current order, including the isChecked flag on
        // each group's first slot.
        bundle.putString("provider_list", new Gson().toJson(availableSlotsAL));
        ((MianOBPageIndicatorActivity) getActivity()).navigateFragment(confirmServiceFragment, ConfirmServiceFragment.TAG, bundle, getActivity());
    }

    /**
     * Single choice among openings: the flag is cleared on every group's first slot and set on the
     * clicked one. The cart then becomes exactly that group's slots, and the activity gets the new
     * cart, its count and step 4. Each group must have at least one slot, because get(0) is called
     * on all of them.
     */
    @Override
    public void onAvailableSlotsClick(View view, int position) {
        // position indexes availableSlotsAL, in the same order the adapter shows them.
        List<Slot> cardOpening = availableSlotsAL.get(position);
        for (List<Slot> cardOpeningAvailable : availableSlotsAL) {
            cardOpeningAvailable.get(0).isChecked = false;
        }

        cardOpening.get(0).isChecked = true;
        // The whole list is handed back to the adapter so the check marks redraw.
        availableSlotsRvAdapter.setAvailableSlotsList(availableSlotsAL);
        Globals.log(TAG, "new Gson().toJson(cardOpening) : " + new Gson().toJson(cardOpening));
        Globals.log(TAG, "new Gson().toJson(availableSlotsAL) : " + new Gson().toJson(availableSlotsAL));
        Globals.log(TAG, "new Gson().toJson(selectedServicesSlotsAL) : " + new Gson().toJson(selectedServicesSlotsAL));
        Globals.log(TAG, "new Gson().toJson(selectProviderList) : " + new Gson().toJson(selectProviderList));
        // Cleared and refilled in place, so the cart holds copies of the references from the
        // clicked group, not the group list itself.
        selectedServicesSlotsAL.clear();
        selectedServicesSlotsAL.addAll(cardOpening);

        Globals.log(TAG, "After :: new Gson().toJson(selectedServicesSlotsAL) : " + new Gson().toJson(selectedServicesSlotsAL));

        ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));


        ((MianOBPageIndicatorActivity) getActivity()).setCart(selectedServicesSlotsAL.size());
        ((MianOBPageIndicatorActivity) getActivity()).stepthestep(4);
        // availableSlotsAL is non-empty whenever a group was clicked, so in practice this shows
        // Next, which GetSlots had hidden.
        if (availableSlotsAL.size() > 0) {
            fragmentServiceProviderDateBinding.btnNext.setVisibility(View.VISIBLE);
        } else {
            fragmentServiceProviderDateBinding.btnNext.setVisibility(View.GONE);
        }

        ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));
    }


    /**
     * At the last month, MONTH 11, it rolls to the first month of the next year, day 1. Otherwise
     * it steps MONTH by one. It then sets the refresh date to the 1st of the new month and reloads
     * slots for the unchanged date.
     */
    protected void setNextMonth() {
        if (month.get(GregorianCalendar.MONTH) == month
                .getActualMaximum(GregorianCalendar.MONTH)) {
            month.set((month.get(GregorianCalendar.YEAR) + 1),
                    month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            month.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) + 1);
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        // For example, a month formatted as yyyy-MM gets "-01" appended to give the first day of
        // that month.
        calenderRefreshDate = monthFormat.format(month.getTime()) + "-01";
        new GetSlots().execute();

    }

    /**
     * Moves back only while month's instant is not before now. month starts at the current
     * instant, so on the current month the test already fails. After one Next, month lies a month
     * ahead and one Previous is allowed. A second Previous is then refused, because that instant
     * has passed.
     */
    protected void setPreviousMonth() {
        if (!month.getTime().before(new Date())) {
            // At the first month, MONTH 0, it wraps to the last month of the previous year, day 1.
            if (month.get(GregorianCalendar.MONTH) == month
                    .getActualMinimum(GregorianCalendar.MONTH)) {
                month.set((month.get(GregorianCalendar.YEAR) - 1),
                        month.getActualMaximum(GregorianCalendar.MONTH), 1);
            } else {
                month.set(GregorianCalendar.MONTH,
                        month.get(GregorianCalendar.MONTH) - 1);
            }
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            calenderRefreshDate = monthFormat.format(month.getTime()) + "-01";
            new GetSlots().execute();

        }

    }

    /**
     * With type 0, position indexes providerListSelected, and the clicked view is the Any button
     * (any_s) or the choose button (sp_s). With type 1, the adapter is listing options: position
     * indexes selectProviderList and provider_position names the row to update. Each branch ends
     * by rebuilding the id strings, reloading slots and re-checking the calendar lock.
     */
    @Override
    public void onServiceProviderClick(View view, int position, int type, int provider_position) {
        Globals.log(TAG, "onclickprovider:position " + position + " provider_position " + provider_position + "type "+ type);
        if (type == 0) {
            if (view.getId() == R.id.any_s) {

                // Any is written as employeeIid "0" with the name "Any", the same marker onResume
                // turns back into "Any".
                providerListSelected.get(position).employeeIid = "0";
                providerListSelected.get(position).firstname = "Any";
                providerListSelected.get(position).photo = "adadf";
                // Mode 0 puts the adapter back on the chosen-provider rows.
                serviceProvidersRvAdapter.setProvider_list(providerListSelected, 0, 0);

                for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {


                    // A top-level slot (parent_id "0") matches when its serviceId is the row's
                    // service. An add-on matches when its parent_id is the row's service. For row
                    // service 12, slot 12 with parent "0" and add-on 40 with parent "12" are both
                    // set, and slot 15 with parent "0" is left alone.
                    if (providerListSelected.get(position).service_id.equals(selectedServicesSlotsAL.get(i).serviceId) &&
                            selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                        Globals.log(TAG, "onclickprovider: INSI");
                        selectedServicesSlotsAL.get(i).employeeId = "0";
                        selectedServicesSlotsAL.get(i).emp_img = "adadf";
                        selectedServicesSlotsAL.get(i).employeeName = "Any";
                        Globals.log(TAG, "onclickprovider: " + new Gson().toJson(selectedServicesSlotsAL.get(i)));

                    } else {
                        if (!selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                            Globals.log(TAG, "onclickprovider: INNND");
                            if (providerListSelected.get(position).service_id.equals(selectedServicesSlotsAL.get(i).parent_id)) {
                                selectedServicesSlotsAL.get(i).employeeId = "0";
                                selectedServicesSlotsAL.get(i).emp_img = "adadf";
                                selectedServicesSlotsAL.get(i).employeeName = "Any";
                            }
                        }

                    }
                }
                Globals.log(TAG, "onclickprovider ANY: " + new Gson().toJson(selectedServicesSlotsAL));
                Globals.log(TAG, "Product selected list: " + new Gson().toJson(providerListSelected));
                ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));

                serviceProvidersRvAdapter.notifyDataSetChanged();

                // The strings are rebuilt from the cart in order, so services and providerids stay
                // aligned with the new employee ids.
                if (selectedServicesSlotsAL.size() > 0) {
                    services = "";
                    providerids = "";
                }
                // The first entry is written without a comma and later ones are prefixed by one,
                // so three slots give "a,b,c".
                for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {
                    if (i == 0) {
                        services = services + selectedServicesSlotsAL.get(i).serviceId;
                        services_names = services_names + selectedServicesSlotsAL.get(i).serviceName;
                        providerids = providerids + selectedServicesSlotsAL.get(i).employeeId;
                    } else {
                        services = services + "," + selectedServicesSlotsAL.get(i).serviceId;
                        services_names = services_names + "," + selectedServicesSlotsAL.get(i).serviceName;
                        providerids = providerids + "," + selectedServicesSlotsAL.get(i).employeeId;
                    }
                }
                new GetSlots().execute();
            } else if (view.getId() == R.id.sp_s) {

                // Fetches the options for this row's service. The name labels the dialog and
                // provider_position is carried through for the single-row inline list.
                try {
                    // position indexes the provider rows here, and a stale index is caught and
                    // ignored.
                    new GetProviders(position, providerListSelected.get(position).service_id, providerListSelected.get(position).service_name, provider_position).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
        // Checked separately from type 0, after the type 0 branch has run.
        if (type == 1) {

            // Copies the chosen option's id, name and photo into the row being edited.
            providerListSelected.get(provider_position).employeeIid = selectProviderList.get(position).employeeIid;
            providerListSelected.get(provider_position).firstname = selectProviderList.get(position).firstname;
            providerListSelected.get(provider_position).photo = selectProviderList.get(position).photo;
            // Mode 0 returns the adapter from the option list to the chosen-provider rows.
            serviceProvidersRvAdapter.setProvider_list(providerListSelected, 0, 0);

            // Uses the same parent and add-on matching as the Any branch, with the chosen option's
            // values.
            for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {


                if (providerListSelected.get(provider_position).service_id.equals(selectedServicesSlotsAL.get(i).serviceId) &&
                        selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                    selectedServicesSlotsAL.get(i).employeeId = selectProviderList.get(position).employeeIid;
                    selectedServicesSlotsAL.get(i).emp_img = selectProviderList.get(position).photo;
                    selectedServicesSlotsAL.get(i).employeeName = selectProviderList.get(position).firstname;

                } else {
                    if (!selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                        if (providerListSelected.get(provider_position).service_id.equals(selectedServicesSlotsAL.get(i).parent_id)) {
                            selectedServicesSlotsAL.get(i).employeeId = selectProviderList.get(position).employeeIid;
                            selectedServicesSlotsAL.get(i).emp_img = selectProviderList.get(position).photo;
                            selectedServicesSlotsAL.get(i).employeeName = selectProviderList.get(position).firstname;
                        }
                    }

                }
            }
            Globals.log(TAG, "onclickprovider: " + new Gson().toJson(selectedServicesSlotsAL));
            Globals.log(TAG, "Product selected list: " + new Gson().toJson(providerListSelected));
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));

            serviceProvidersRvAdapter.notifyDataSetChanged();

            if (selectedServicesSlotsAL.size() > 0) {
                services = "";
                providerids = "";
            }
            for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {
                if (i == 0) {
                    services = services + selectedServicesSlotsAL.get(i).serviceId;
                    services_names = services_names + selectedServicesSlotsAL.get(i).serviceName;
                    providerids = providerids + selectedServicesSlotsAL.get(i).employeeId;
                } else {
                    services = services + "," + selectedServicesSlotsAL.get(i).serviceId;
                    services_names = services_names + "," + selectedServicesSlotsAL.get(i).serviceName;
                    providerids = providerids + "," + selectedServicesSlotsAL.get(i).employeeId;
                }
            }
            new GetSlots().execute();
        }
        // Runs right after the click, but GetSlots completes later, so the lock reflects the cart
        // and not the newly loaded slots.
        enabledisableCalender();
    }

    /**
     * Loads the provider options for one service on a background thread. It then shows them inline
     * when there is one provider row, or in a dialog when there are several. Built with the
     * fragment's context, so it must be created while the fragment is attached.
     */
    class GetProviders extends AsyncTask<Void, String, String> {
        ProgressDialog progressDialog;
        int position;
        int provider_position;
        String serviceId;
        String service_name;

        public GetProviders(int position, String serviceId, String service_name, int provider_position) {
            progressDialog = new ProgressDialog(getContext());
            this.position = position;
            this.serviceId = serviceId;
            this.service_name = service_name;
            this.provider_position = provider_position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading providers...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // ServerMethod.getProviders runs in doInBackground, off the main thread.
            return ServerMethod.getProviders(Globals.URL_PROVIDERS, serviceId);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Rebuilt on every response, so options from a previous service do not remain.
            selectProviderList.clear();
            Globals.log("TAG", "onPostExecute: " + response);
            progressDialog.dismiss();

            // "Any" is inserted at index 0 before the fetched employees, so every option list has
            // it even when the request fails.
            EmployeesAndAddonsVo data = Globals.getSpecificVo(response, EmployeesAndAddonsVo.class);
            Serviceprovider serviceprovider = new Serviceprovider();
            serviceprovider.firstname = "Any";
            serviceprovider.photo = "dfadf";
            serviceprovider.employeeIid = "0";
            serviceprovider.service_id = serviceId;
            selectProviderList.add(serviceprovider);

            // If the response has no data or no employees, the exception is caught and only "Any"
            // remains.
            try {
                for (EmployeesAndAddonsVoData eaad : data.getData()) {
                    for (Employee e : eaad.getEmployees()) {
                        // Each employee is converted to a provider entry tagged with its service's
                        // id and name, so options from several services in one response sit side
                        // by side.
                        selectProviderList.add(e.toServiceprovider(eaad.getServiceId(), eaad.getServiceName()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With a single row, the provider strip itself turns into the option list (mode 1),
            // and a tap comes back to onServiceProviderClick as type 1.
            if (providerListSelected.size() == 1) {

                serviceProvidersRvAdapter.setProvider_list(selectProviderList, 1, position);
                serviceProvidersRvAdapter.notifyDataSetChanged();

            } else {

                // With several rows, the options go to a dialog instead. With no rows, nothing is
                // shown.
                if (providerListSelected.size() > 1) {
                    providerNames.clear();
                    Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG, "onPostExecute:new Gson().toJson(selectProviderList) " + new Gson().toJson(selectProviderList));

                    for (Serviceprovider provider : selectProviderList) {
                        Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG, "onPostExecute:provider.firstname " + provider.firstname);
                        // A null lastname becomes an empty string, leaving the firstname followed
                        // by a space.
                        providerNames.add(provider.firstname + " " + (provider.lastname == null ? "" : provider.lastname));
                    }
                    Globals.log(ServiceProvidersAvailableSlotsDateFragment.TAG, "onPostExecute: new Gson().toJson(providerNames) " + new Gson().toJson(providerNames));
                    selectProvider(service_name, position, provider_position);
                }
            }
        }
    }



    /**
     * Re-reads the cart from the activity on every resume, rebuilds the provider rows and id
     * strings, and loads slots. A missing or empty cart sends the flow back a step through
     * popback(1).
     */
    @Override
    public void onResume() {
        super.onResume();
        Globals.log(TAG, "onResume: FRAG");
        // Gson returns null for a null or empty JSON string, which the null check below handles.
        selectedServicesSlotsAL = new Gson().fromJson(((MianOBPageIndicatorActivity) getActivity()).getOpeningList(), new TypeToken<List<Slot>>() {
        }.getType());
        // Rebuilt from the cart on every resume, so rows never pile up across resumes.
        providerListSelected.clear();
        if (selectedServicesSlotsAL != null) {
            if (selectedServicesSlotsAL.size() > 0) {
                Globals.log(TAG, "onResume:NONULL " + selectedServicesSlotsAL.size());
                ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));
                ((MianOBPageIndicatorActivity) getActivity()).setCart(selectedServicesSlotsAL.size());
                ((MianOBPageIndicatorActivity) getActivity()).stepthestep(3);

                // Reset before joining, so each resume starts the id strings from the fresh cart.
                services = "";
                providerids = "";
                for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {

                    try {
                        // Only top-level slots get a row. The try catches errors such as a null
                        // parent_id, so that slot gets no row but is still added to the id
                        // strings.
                        if (selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                            Serviceprovider serviceprovider = new Serviceprovider();
                            serviceprovider.service_name = selectedServicesSlotsAL.get(i).serviceName;
                            serviceprovider.service_id = selectedServicesSlotsAL.get(i).serviceId;
                            // employeeId "0" is shown as "Any" whatever name is stored with it.
                            if (selectedServicesSlotsAL.get(i).employeeId != null && selectedServicesSlotsAL.get(i).employeeId.equalsIgnoreCase("0")) {
                                serviceprovider.firstname = "Any";
                            } else {
                                serviceprovider.firstname = selectedServicesSlotsAL.get(i).employeeName;
                            }
                            serviceprovider.employeeIid = selectedServicesSlotsAL.get(i).employeeId;
                            serviceprovider.photo = selectedServicesSlotsAL.get(i).emp_img;
                            providerListSelected.add(serviceprovider);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (i == 0) {
                        services = services + selectedServicesSlotsAL.get(i).serviceId;
                        services_names = services_names + selectedServicesSlotsAL.get(i).serviceName;
                        providerids = providerids + selectedServicesSlotsAL.get(i).employeeId;

                    } else {
                        services = services + "," + selectedServicesSlotsAL.get(i).serviceId;
                        services_names = services_names + "," + selectedServicesSlotsAL.get(i).serviceName;
                        providerids = providerids + "," + selectedServicesSlotsAL.get(i).employeeId;
                    }
                }
                // Starts the slot load for the current date with the rebuilt strings.
                new GetSlots().execute();

                // allHaveProviders stays true only when no slot has employeeId "na".
                boolean allHaveProviders = true;
                for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {
                    if (selectedServicesSlotsAL.get(i).employeeId.equals("na")) {
                        allHaveProviders = false;
                        break;
                    }

                }
                // Starts a further slot load when no slot still has employeeId "na".
                if (allHaveProviders) {
                    new GetSlots().execute();
                }

            } else {
                // An empty cart is treated like a missing one: the activity gets an empty cart,
                // step 1 and popback(1).
                selectedServicesSlotsAL = new ArrayList<>();
                Globals.log(TAG, "onResume:NULL " + selectedServicesSlotsAL.size());
                ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));
                ((MianOBPageIndicatorActivity) getActivity()).setCart(selectedServicesSlotsAL.size());
                ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
                ((MianOBPageIndicatorActivity) getActivity()).popback(1);
            }
        } else {
            selectedServicesSlotsAL = new ArrayList<>();
            Globals.log(TAG, "onResume:NULL " + selectedServicesSlotsAL.size());
            ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));
            ((MianOBPageIndicatorActivity) getActivity()).setCart(selectedServicesSlotsAL.size());
            ((MianOBPageIndicatorActivity) getActivity()).stepthestep(1);
            ((MianOBPageIndicatorActivity) getActivity()).popback(1);
        }

        // A single provider row is centred by replacing the strip's layout params with
        // wrap-content size and centre gravity.
        if (providerListSelected.size() == 1) {

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            p.gravity = Gravity.CENTER;

// Apply the created layout params
            fragmentServiceProviderDateBinding.rvServiceProviders.setLayoutParams(p);

        }
        // Mode 0 shows the rebuilt rows. With an empty cart the strip is empty, and the calendar
        // stays enabled because no slot has "na".
        serviceProvidersRvAdapter.setProvider_list(providerListSelected, 0, 0);
        serviceProvidersRvAdapter.notifyDataSetChanged();
        enabledisableCalender();
    }

    /**
     * Locks the calendar, grey and prompting for a provider, while any cart slot still has
     * employeeId "na". Otherwise it enables the grid on a white background and prompts for a date.
     * An empty cart counts as having all providers.
     */
    void enabledisableCalender() {

        boolean allHaveProviders = true;
        for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {
            if (selectedServicesSlotsAL.get(i).employeeId.equals("na")) {
                allHaveProviders = false;
                break;
            }

        }
        if (allHaveProviders) {
            Globals.log(TAG, "enabledisableCalender: true");
            fragmentServiceProviderDateBinding.calenderLyt.setEnabled(true);
            fragmentServiceProviderDateBinding.gridview.setEnabled(true);
            fragmentServiceProviderDateBinding.calenderLyt.setClickable(true);
            fragmentServiceProviderDateBinding.calenderLyt.setBackgroundColor(Color.WHITE);
            fragmentServiceProviderDateBinding.tvSelectProvicer.setText("SELECT A DATE");

        } else {
            fragmentServiceProviderDateBinding.calenderLyt.setEnabled(false);
            fragmentServiceProviderDateBinding.calenderLyt.setClickable(false);
            fragmentServiceProviderDateBinding.gridview.setEnabled(false);
            fragmentServiceProviderDateBinding.calenderLyt.setBackgroundColor(Color.LTGRAY);
            fragmentServiceProviderDateBinding.tvSelectProvicer.setText("SELECT A PROVIDER");
            Globals.log(TAG, "enabledisableCalender: fa;se");
        }
    }

    /**
     * Offers the options for one service in a list dialog, with positionv as the row being edited.
     * A pick updates that row and its matching cart slots, rebuilds the id strings, reloads slots
     * and re-checks the lock.
     */
    void selectProvider(String serviceName, final int positionv, final int provider_position) {
        Globals.log(TAG, "selectProvider:provider_position " + provider_position);
        Globals.log(TAG, "selectProvider:position " + positionv);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
        builderSingle.setTitle("Select Provider for " + serviceName);
        // Shows a plain message instead of a list when there are no labels.
        if (providerNames.size() == 0) {
            builderSingle.setMessage("No Providers");

        } else {
            builderSingle.setItems(providerNames.toArray(new String[providerNames.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Globals.log("TAG", "onClick: 1");

                    // "which" comes from providerNames, which was built from selectProviderList in
                    // the same order, so it indexes selectProviderList directly.
                    providerListSelected.get(positionv).employeeIid = selectProviderList.get(which).employeeIid;
                    providerListSelected.get(positionv).firstname = selectProviderList.get(which).firstname;
                    providerListSelected.get(positionv).photo = selectProviderList.get(which).photo;
                    serviceProvidersRvAdapter.setProvider_list(providerListSelected, 0, 0);

                    for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {


                        // Same matching as the row click: top-level slots by serviceId, add-ons by
                        // parent_id.
                        if (providerListSelected.get(positionv).service_id.equals(selectedServicesSlotsAL.get(i).serviceId) &&
                                selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                            selectedServicesSlotsAL.get(i).employeeId = selectProviderList.get(which).employeeIid;
                            selectedServicesSlotsAL.get(i).emp_img = selectProviderList.get(which).photo;
                            selectedServicesSlotsAL.get(i).employeeName = selectProviderList.get(which).firstname;

                        } else {
                            if (!selectedServicesSlotsAL.get(i).parent_id.equals("0")) {
                                if (providerListSelected.get(positionv).service_id.equals(selectedServicesSlotsAL.get(i).parent_id)) {
                                    selectedServicesSlotsAL.get(i).employeeId = selectProviderList.get(which).employeeIid;
                                    selectedServicesSlotsAL.get(i).emp_img = selectProviderList.get(which).photo;
                                    selectedServicesSlotsAL.get(i).employeeName = selectProviderList.get(which).firstname;
                                }
                            }

                        }
                    }
                    Globals.log(TAG, "onclickprovider: " + new Gson().toJson(selectedServicesSlotsAL));
                    Globals.log(TAG, "Product selected list: " + new Gson().toJson(providerListSelected));
                    ((MianOBPageIndicatorActivity) getActivity()).gotocart(new Gson().toJson(selectedServicesSlotsAL));

                    serviceProvidersRvAdapter.notifyDataSetChanged();

                    // Reset whatever the cart size before the strings are rebuilt.
                    services = "";
                    providerids = "";
                    for (int i = 0; i < selectedServicesSlotsAL.size(); i++) {
                        if (i == 0) {
                            services = services + selectedServicesSlotsAL.get(i).serviceId;
                            services_names = services_names + selectedServicesSlotsAL.get(i).serviceName;
                            providerids = providerids + selectedServicesSlotsAL.get(i).employeeId;
                        } else {
                            services = services + "," + selectedServicesSlotsAL.get(i).serviceId;
                            services_names = services_names + "," + selectedServicesSlotsAL.get(i).serviceName;
                            providerids = providerids + "," + selectedServicesSlotsAL.get(i).employeeId;
                        }
                    }
                    new GetSlots().execute();
                    enabledisableCalender();
                }
            });
        }
        // Close only dismisses the dialog and leaves the row and cart unchanged.
        builderSingle.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builderSingle.create();
        alert.show();
    }

    /**
     * Posts the current providerids, services and date to the slots endpoint and refills
     * availableSlotsAL. It then chains the month-availability request. It reads shared fields when
     * doInBackground runs, not when the task is created.
     */
    class GetSlots extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        /**
         * Each task has its own formatter, so the background thread uses its own instance.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        /**
         * The progress dialog needs the fragment's context, so the task must be built while the
         * fragment is attached.
         */
        public GetSlots() {
            progressDialog = new ProgressDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(final String... args) {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(
                    1);
            params.add(new BasicNameValuePair("date_type", "2094"));
            // providerids and services are the comma-joined, position-aligned strings built from
            // the cart.
            params.add(new BasicNameValuePair("employee_id", providerids));
            // start_date and end_date both come from date, so each request covers one day.
            params.add(new BasicNameValuePair("end_date", sdf.format(date)));
            params.add(new BasicNameValuePair("end_time", ""));
            params.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
            params.add(new BasicNameValuePair("service_id", services));
            params.add(new BasicNameValuePair("start_date", sdf.format(date)));
            params.add(new BasicNameValuePair("start_time", ""));
            params.add(new BasicNameValuePair("time_type", "2095"));

            // The POST runs on the background thread, and its raw response text goes to
            // onPostExecute.
            return ServerMethod.postService(Globals.NEW_OB_SLOTS, params);

        }

        @Override
        protected void onPostExecute(final String message) {
            super.onPostExecute(message);
            progressDialog.dismiss();
            // The response is mapped to GetSlotsVo, and its status decides which branch runs.
            GetSlotsVo slotsVo = Globals.getSpecificVo(message, GetSlotsVo.class);
            // Cleared before the status check, so a failed load leaves the grid empty instead of
            // showing stale openings.
            availableSlotsAL.clear();
            // On success, the header asks for a time and the openings are shown in server order.
            if (slotsVo.getStatus()) {
                fragmentServiceProviderDateBinding.tvSelectProvicer.setText("SELECT A TIME");
                availableSlotsAL.addAll(slotsVo.getSlots());
                Globals.log(TAG, "onPostExecute:provider_list1.size() ::: " + availableSlotsAL.size());
                availableSlotsRvAdapter.setAvailableSlotsList(availableSlotsAL);
                Globals.log(TAG, " provider_list ::"+" "+availableSlotsAL);


                fragmentServiceProviderDateBinding.noAppt.setVisibility(View.GONE);
            }
            else {
                // On failure, the adapter gets the emptied list and an alert tells the user that
                // today's appointments are unavailable.
                availableSlotsRvAdapter.setAvailableSlotsList(availableSlotsAL);
                fragmentServiceProviderDateBinding.noAppt.setVisibility(View.GONE);
                Utils.showIosAlert((Activity) getContext(),"","Current day appointments are not available please contact the salon.");
                Globals.log(null, " slotsVo.message ::" + slotsVo.getMessage());
            }

            // Next stays hidden after every load until an opening is picked in
            // onAvailableSlotsClick.
            fragmentServiceProviderDateBinding.btnNext.setVisibility(View.GONE);
            // Each slot load is followed by a request for the dates to mark on the calendar, using
            // the same id strings.
            getSlotsDatesToShowInCalendar();
        }
    }

}
