/*
 * Drives MianOBPageIndicatorActivity under Robolectric through a whole booking, from picking
 * services to the thank-you screen, and also covers the cart, calendar, provider and relations
 * paths. Helpers reach fragments by tag, wait until a RecyclerView has laid out the wanted row,
 * and click through that row's binding. Progress is read off the activity binding: the cart badge
 * gives the count and the step boxes give the stage. Every test opens a fresh activity, so only
 * static state such as Globals and NewOBCalendarAdapter.dayString crosses tests, and the tests
 * that depend on it reset it first.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.NEWOB.pojo.Slot;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.StubServerTest;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.databinding.ItemSubServiceBinding;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The booking jobs, from the booking screen through the app's own classes, against the stub server.
 */
public class BookingFlowTest extends StubServerTest {
    /**
     * Kept so the helpers act on the current instance; controller is kept too, so a test can
     * recreate the activity.
     */
    MianOBPageIndicatorActivity activity;
    ActivityController<MianOBPageIndicatorActivity> controller;

    /**
     * through_login true makes the screen ask whom the booking is for, as the relations test
     * shows; every other test passes false. Waiting for three category rows means no test starts
     * before the services list has loaded.
     */
    private void open(boolean throughLogin) {
        controller = Robolectric.buildActivity(MianOBPageIndicatorActivity.class,
                new Intent().putExtra("through_login", throughLogin)).setup();
        activity = controller.get();
        waitFor(() -> services().fragmentServicesObBinding.rvServices.getAdapter().getItemCount() == 3);
    }

    private CardServicesFragment services() {
        // Looked up afresh on each call, so after a recreate the new fragment instance is used.
        return (CardServicesFragment) activity.getSupportFragmentManager().findFragmentByTag(CardServicesFragment.TAG);
    }

    private ServiceProvidersAvailableSlotsDateFragment slotsScreen() {
        // Null until the slots fragment has been added, which nextNeedsAServiceInTheCart asserts
        // after an empty-cart Next.
        return (ServiceProvidersAvailableSlotsDateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ServiceProvidersAvailableSlotsDateFragment.TAG);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView only has holders for rows it has laid out, so the helper waits for this
        // position's holder before returning it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private OBServiceAdapter.MyViewHolder category(int position) {
        return (OBServiceAdapter.MyViewHolder) row(services().fragmentServicesObBinding.rvServices, position);
    }

    private ItemSubServiceBinding service(int category, int position) {
        // Goes through the category row's inner list, which is only filled and visible once that
        // category card has been tapped open. In category 0, position 0 is Women's Haircut, 1 is
        // Men's Haircut and 3 is Full Color.
        return ((InnerServicesAdapter.MyViewHolder) row(category(category).binding.rvSubServices, position)).binding;
    }

    /** Ticks or unticks a service of the open category. */
    private void tick(int category, int position) {
        service(category, position).ivServiceAdd.performClick();
        waitFor(() -> true);
    }

    private String cartCount() {
        // A hidden badge means an empty cart, so 0 is returned instead of reading cartNo.
        return activity.activityMainObBinding.cart.getVisibility() == View.VISIBLE
                ? activity.activityMainObBinding.cartNo.getText().toString() : "0";
    }

    /** The step box drawn white with black text. */
    private int step() {
        TextView[] boxes = {activity.activityMainObBinding.steps.box1, activity.activityMainObBinding.steps.box2,
                activity.activityMainObBinding.steps.box3, activity.activityMainObBinding.steps.box4,
                activity.activityMainObBinding.steps.box5};
        for (int i = 0; i < boxes.length; i++) {
            // 0xff000000 is opaque black. The first box drawn that way wins, and 0 means none. In
            // these tests the step is 1 on open, 2 once the cart has a service, 3 on the provider
            // and date screen, 4 after a slot is picked and 5 on the confirm screen.
            if (boxes[i].getCurrentTextColor() == 0xff000000) return i + 1;
        }
        return 0;
    }

    private static void tickAddOn(Dialog dialog, int position) {
        // The add-on list lives in the dialog's own view tree, not the activity's, so it is found
        // through the dialog.
        RecyclerView list = dialog.findViewById(R.id.rv_add_on);
        ((AddOnAdapter.MyViewHolder) row(list, position)).itemAddOnServiceBinding.ivServiceAddOn.performClick();
        waitFor(() -> true);
    }

    /** STYLING open, Men's Haircut ticked, Next: the provider and date screen. */
    private void toSlotsScreenWithMensHaircut() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 1);
        services().fragmentServicesObBinding.btnNext.performClick();
        waitFor(() -> slotsScreen() != null && slotsScreen().isResumed());
    }

    /** Day 10 of next month, whatever today is; its slots loaded. */
    private void pickDayTenOfNextMonth() {
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        // Moving to next month first keeps day 10 in the future, whatever today's date is.
        screen.fragmentServiceProviderDateBinding.next.performClick();
        waitFor(() -> true);
        // dayString holds a yyyy-MM-dd string for each grid cell, so the cell is found by looking
        // up the date rather than by counting from the grid's start.
        int cell = NewOBCalendarAdapter.dayString.indexOf(new SimpleDateFormat("yyyy-MM").format(screen.month.getTime()) + "-10");
        String day = NewOBCalendarAdapter.dayString.get(cell);
        // The click is given the cell's real view from the adapter, so the grid's item handler
        // sees what a real tap would give it.
        screen.fragmentServiceProviderDateBinding.gridview.performItemClick(
                screen.fragmentServiceProviderDateBinding.gridview.getAdapter().getView(cell, null, screen.fragmentServiceProviderDateBinding.gridview), cell, 0);
        // Requiring the first slot to start on the chosen day stops slots from an earlier day from
        // ending the wait.
        waitFor(() -> !screen.availableSlotsAL.isEmpty() && screen.availableSlotsAL.get(0).get(0).startTime.startsWith(day));
    }

    /** The newest alert that is showing and is not a progress dialog, once it differs from before. */
    private static AlertDialog nextAlert(AlertDialog before) {
        // ProgressDialog is itself an AlertDialog, so it is excluded. Comparing with before stops
        // an alert already seen from counting as new.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != before && latest.isShowing() && !(latest instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void pickFirstSlot() {
        RecyclerView slots = slotsScreen().fragmentServiceProviderDateBinding.rvAvailableSlots;
        ((AvailableSlotsRvAdapter.MyViewHolder) row(slots, 0)).itemSpNamePicBinding.card.performClick();
        waitFor(() -> true);
    }

    @Test
    public void servicesScreenShowsCategoriesAndATappedCategorysServices() {
        // Categories start collapsed. One tap shows the category's services with their names and
        // prices, and the step stays 1 while nothing is ticked.
        open(false);
        assertEquals("STYLING", category(0).binding.tvServiceName.getText().toString());
        assertEquals("MAKEUP", category(2).binding.tvServiceName.getText().toString());
        assertEquals(View.GONE, category(0).binding.rvSubServices.getVisibility());
        // a dark card keeps the white name readable where the category has no image
        assertEquals(0xFF37474F, category(0).binding.cardView.getCardBackgroundColor().getDefaultColor());

        category(0).binding.cardView.performClick();
        waitFor(() -> category(0).binding.rvSubServices.getVisibility() == View.VISIBLE);
        assertEquals("Women's Haircut", service(0, 0).tvServiceName.getText().toString());
        assertEquals("30.00", service(0, 1).tvServiceCost.getText().toString());
        assertEquals(1, step());
    }

    @Test
    public void tickingServicesAndAddOnsMovesTheCartAndSteps() {
        // Traces the cart badge. The first service gives 1 and opens its add-on dialog. Two
        // add-ons make 3 and relabel the button Done. Unticking one gives 2, and reticking it
        // gives 3. The second service then makes 4.
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 0);
        Dialog addOns = ShadowDialog.getLatestDialog();
        TextView button = addOns.findViewById(R.id.tv_no_thanks);
        assertEquals("No Thanks", button.getText().toString());
        assertEquals("1", cartCount());
        assertEquals(2, step());

        tickAddOn(addOns, 1);
        tickAddOn(addOns, 0);
        assertEquals("Done", button.getText().toString());
        assertEquals("3", cartCount());
        tickAddOn(addOns, 0);
        assertEquals("2", cartCount());
        tickAddOn(addOns, 0);
        button.performClick();
        assertFalse(addOns.isShowing());

        tick(0, 1);
        assertEquals("4", cartCount());
        // unticking the service drops both its add-ons, whatever order they were ticked in
        tick(0, 0);
        // 4 minus the first service and its two add-ons leaves 1, the second service, which the
        // cart JSON confirms as 102.
        assertEquals("1", cartCount());
        // getOpeningList is read as a JSON array of Slot, the same shape gotocart is fed in
        // providerNamesAreJoinedAsProse.
        List<Slot> cart = Arrays.asList(new Gson().fromJson(activity.getOpeningList(), Slot[].class));
        assertEquals("102", cart.get(0).serviceId);
        tick(0, 1);
        assertEquals("0", cartCount());
        // With the cart empty again, the step falls back to 1.
        assertEquals(1, step());
    }

    @Test
    public void nextNeedsAServiceInTheCart() {
        open(false);
        // An empty cart is refused with a toast and opens nothing; after one service, Next reaches
        // the provider and date screen at step 3.
        services().fragmentServicesObBinding.btnNext.performClick();
        assertEquals("No Service Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(null, slotsScreen());

        category(0).binding.cardView.performClick();
        tick(0, 1);
        services().fragmentServicesObBinding.btnNext.performClick();
        waitFor(() -> slotsScreen() != null && slotsScreen().isResumed());
        assertEquals(3, step());
    }

    @Test
    public void cartRemovesAServiceWithItsAddOnAndNeedsProvidersForNext() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 0);
        // The cart below then holds three rows: the first service, this add-on and the second
        // service.
        tickAddOn(ShadowDialog.getLatestDialog(), 0);
        ShadowDialog.getLatestDialog().dismiss();
        tick(0, 1);

        activity.activityMainObBinding.cart.performClick();
        // The badge starts CartActivity for a result, so the intent is taken from the for-result
        // record and used to build the cart screen directly.
        Intent toCart = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<CartActivity> cartController = Robolectric.buildActivity(CartActivity.class, toCart).setup();
        CartActivity cart = cartController.get();
        RecyclerView rows = cart.binding.recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(((CartListAdapter.MyViewHolder) row(rows, 1)).custCartListBinding.spName.getText().toString()
                .startsWith("Deep Conditioning with Select Service Provider"));

        cart.binding.btnNext.performClick();
        // Next is refused while any row lacks a provider, and the toast names that row's service.
        assertEquals("Please select providers for Deep Conditioning to check availability", ShadowToast.getTextOfLatestToast());
        assertFalse(cart.isFinishing());

        ((CartListAdapter.MyViewHolder) row(rows, 0)).custCartListBinding.remove.performClick();
        // Removing row 0, the first service, also removed its add-on: 3 rows became 1, leaving
        // service 102.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("102", cart.openingList.get(0).serviceId);
        ((CartListAdapter.MyViewHolder) row(rows, 0)).custCartListBinding.remove.performClick();
        // With the last row gone, the empty-cart view shows.
        assertEquals(View.VISIBLE, cart.binding.noCart.getVisibility());

        cart.binding.close.performClick();
        assertTrue(cart.isFinishing());
        // Closing returns type 0. Next in the following test returns type 1, and delivering that
        // result opens the slots screen.
        assertEquals(0, shadowOf(cart).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void cartNextWithProvidersOpensTheSlotsScreen() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 0);
        tickAddOn(ShadowDialog.getLatestDialog(), 0);
        ShadowDialog.getLatestDialog().dismiss();
        tick(0, 1);
        activity.activityMainObBinding.cart.performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // refused while the add-on lacks a provider, Next goes on once that row is removed
        cart.binding.btnNext.performClick();
        assertFalse(cart.isFinishing());
        ((CartListAdapter.MyViewHolder) row(cart.binding.recyclerView, 1)).custCartListBinding.remove.performClick();
        cart.binding.btnNext.performClick();
        assertTrue(cart.isFinishing());
        assertEquals(1, shadowOf(cart).getResultIntent().getIntExtra("type", -1));

        // receiveResult delivers the cart's result to the booking activity as if the cart had
        // returned normally.
        shadowOf(activity).receiveResult(new Intent(activity, CartActivity.class), Activity.RESULT_OK, shadowOf(cart).getResultIntent());
        waitFor(() -> slotsScreen() != null && slotsScreen().isResumed());
    }

    @Test
    public void providerAndDateScreenPicksProvidersAndLoadsADaysSlots() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 0);
        tickAddOn(ShadowDialog.getLatestDialog(), 0);
        ShadowDialog.getLatestDialog().dismiss();
        tick(0, 1);
        services().fragmentServicesObBinding.btnNext.performClick();
        waitFor(() -> slotsScreen() != null && slotsScreen().isResumed());
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();

        // one row per service, the add-on's without a provider keeps the calendar off
        RecyclerView providers = screen.fragmentServiceProviderDateBinding.rvServiceProviders;
        assertEquals(2, providers.getAdapter().getItemCount());
        drain();
        assertEquals("SELECT A PROVIDER", screen.fragmentServiceProviderDateBinding.tvSelectProvicer.getText().toString());
        assertFalse(screen.fragmentServiceProviderDateBinding.gridview.isEnabled());

        // several services: the providers of the tapped row's service in a dialog
        ((ServiceProvidersRvAdapter.MyViewHolder) row(providers, 1)).itemSpPicBinding.spS.performClick();
        AlertDialog pick = nextAlert(null);
        assertEquals("Select Provider for Men's Haircut", shadowOf(pick).getTitle().toString());
        // Any is listed first with a trailing space, and the equality is exact, so that space must
        // stay.
        assertEquals(Arrays.asList("Any ", "Anna Moss", "Ben Carter"), screen.providerNames);

        // the add-on follows its service's provider, which turns the calendar on
        ((ServiceProvidersRvAdapter.MyViewHolder) row(providers, 0)).itemSpPicBinding.anyS.performClick();
        waitFor(() -> true);
        // Index 1 is the add-on's entry. Choosing Any for its service set it to 0, which is Any's
        // id.
        assertEquals("0", screen.selectedServicesSlotsAL.get(1).employeeId);
        assertTrue(screen.fragmentServiceProviderDateBinding.gridview.isEnabled());

        pickDayTenOfNextMonth();
        List<Slot> group = screen.availableSlotsAL.get(0);
        // The day's first group lists the service, then its add-on, then the second service.
        assertEquals(Arrays.asList("101", "1001", "102"),
                Arrays.asList(group.get(0).serviceId, group.get(1).serviceId, group.get(2).serviceId));
        // Each slot starts where the one before it ends, so the add-on follows its service without
        // a gap.
        assertEquals(group.get(0).endTime, group.get(1).startTime);
    }

    @Test
    public void oneServiceListsItsProvidersInline() {
        toSlotsScreenWithMensHaircut();
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        RecyclerView providers = screen.fragmentServiceProviderDateBinding.rvServiceProviders;
        ((ServiceProvidersRvAdapter.MyViewHolder) row(providers, 0)).itemSpPicBinding.spS.performClick();
        // With a single service the tap expands the row inline to Any plus two providers, 3 rows.
        // Picking row 2 collapses it back to 1 row holding that provider, whose id is 4 and whose
        // label shows a first name.
        waitFor(() -> providers.getAdapter().getItemCount() == 3);
        ((ServiceProvidersRvAdapter.MyViewHolder) row(providers, 2)).itemSpPicBinding.mainLy.performClick();
        waitFor(() -> providers.getAdapter().getItemCount() == 1);
        assertEquals("4", screen.selectedServicesSlotsAL.get(0).employeeId);
        assertEquals("Ben", ((ServiceProvidersRvAdapter.MyViewHolder) row(providers, 0)).itemSpPicBinding.spSL.getText().toString());
    }

    @Test
    public void calendarMovesByMonthNotBeforeThisOneAndIgnoresPastDays() {
        toSlotsScreenWithMensHaircut();
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        Calendar now = Calendar.getInstance();
        screen.fragmentServiceProviderDateBinding.previous.performClick();
        // Previous from the current month leaves the month unchanged, so the calendar never goes
        // back past it.
        assertEquals(now.get(Calendar.MONTH), screen.month.get(Calendar.MONTH));

        // forward to December, then into January of the next year, and back
        while (screen.month.get(Calendar.MONTH) != Calendar.DECEMBER) screen.fragmentServiceProviderDateBinding.next.performClick();
        int year = screen.month.get(Calendar.YEAR);
        screen.fragmentServiceProviderDateBinding.next.performClick();
        assertEquals(Calendar.JANUARY, screen.month.get(Calendar.MONTH));
        assertEquals(year + 1, screen.month.get(Calendar.YEAR));
        // calenderRefreshDate follows the shown month and is set to its first day.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(screen.month.getTime()) + "-01", screen.calenderRefreshDate);
        screen.fragmentServiceProviderDateBinding.previous.performClick();
        assertEquals(Calendar.DECEMBER, screen.month.get(Calendar.MONTH));
        while (screen.month.get(Calendar.MONTH) != now.get(Calendar.MONTH)) screen.fragmentServiceProviderDateBinding.previous.performClick();
        waitFor(() -> true);

        // a dot on a date the server has openings on: every day has a provider for the service
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDay = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
        // The dot check on the month's last day runs only when that day is after today.
        if (!lastDay.equals(today)) {
            int last = NewOBCalendarAdapter.dayString.indexOf(lastDay);
            waitFor(() -> screen.newOBCalendarAdapter.getView(last, null, screen.fragmentServiceProviderDateBinding.gridview)
                    .findViewById(R.id.date_icon).getVisibility() == View.VISIBLE);
        }
        // a past day loads nothing
        int cell = 0;
        // This can only be checked when grid cell 0 falls before today; screen.date staying
        // unchanged shows that no day was loaded.
        if (NewOBCalendarAdapter.dayString.get(cell).compareTo(today) < 0) {
            Date before = screen.date;
            screen.fragmentServiceProviderDateBinding.gridview.performItemClick(null, cell, 0);
            waitFor(() -> true);
            assertEquals(before, screen.date);
        }
    }

    @Test
    public void aPickedSlotBecomesTheCartAndIsBooked() {
        toSlotsScreenWithMensHaircut();
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        pickDayTenOfNextMonth();
        // Next stays hidden until a slot is picked. Picking one shows it, moves to step 4 and
        // writes the slot into the opening list.
        assertEquals(View.GONE, screen.fragmentServiceProviderDateBinding.btnNext.getVisibility());
        pickFirstSlot();
        assertEquals(View.VISIBLE, screen.fragmentServiceProviderDateBinding.btnNext.getVisibility());
        assertEquals(4, step());
        Slot picked = screen.availableSlotsAL.get(0).get(0);
        assertTrue(activity.getOpeningList().contains(picked.startTime));

        screen.fragmentServiceProviderDateBinding.btnNext.performClick();
        waitFor(() -> step() == 5);
        ConfirmServiceFragment confirm = (ConfirmServiceFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmServiceFragment.TAG);
        ConfirmServiceListAdapter.MyViewHolder row = (ConfirmServiceListAdapter.MyViewHolder) row(confirm.fragmentConfirmAppointmentsBinding.rvConfirm, 0);
        // The confirm row names the slot's provider, plus the service with its price, the 30.00
        // shown in the services list.
        assertEquals(picked.employeeName, row.custConfirmListBinding.name.getText().toString());
        assertEquals("Men's Haircut $30.00", row.custConfirmListBinding.spName.getText().toString());
        confirm.fragmentConfirmAppointmentsBinding.btnConfirmAppointment.performClick();
        // Confirming finishes the booking screen and starts FinalConfirm, whose thank-you text
        // names the same provider and whose button closes it.
        waitFor(activity::isFinishing);
        Intent done = shadowOf(activity).getNextStartedActivity();
        FinalConfirm finalConfirm = Robolectric.buildActivity(FinalConfirm.class, done).setup().get();
        assertEquals("Thanks for booking an appointment with " + picked.employeeName + ". You will receive a confirmation email shortly.",
                finalConfirm.finalConfirmAppointmentsBinding.thankyou.getText().toString());
        finalConfirm.finalConfirmAppointmentsBinding.btnConfirmAppointment.performClick();
        assertTrue(finalConfirm.isFinishing());
    }

    @Test
    public void aBookingThatAnswersAfterTheClientLeftTheConfirmScreenStillThanks() {
        toSlotsScreenWithMensHaircut();
        pickDayTenOfNextMonth();
        pickFirstSlot();
        slotsScreen().fragmentServiceProviderDateBinding.btnNext.performClick();
        waitFor(() -> step() == 5);
        ConfirmServiceFragment confirm = (ConfirmServiceFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmServiceFragment.TAG);
        confirm.fragmentConfirmAppointmentsBinding.btnConfirmAppointment.performClick();
        // The newest dialog is cancelled and the client backs out while the booking is being sent.
        // The answer must still finish the screen and open FinalConfirm.
        ShadowDialog.getLatestDialog().cancel();
        activity.onBackPressed();
        waitFor(activity::isFinishing);
        assertEquals(FinalConfirm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedBookingScreenKeepsOneServicesScreenAndTheCartWithItsTicks() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 1);
        controller.recreate();
        activity = controller.get();
        waitFor(() -> services().fragmentServicesObBinding.rvServices.getAdapter().getItemCount() == 3);
        // One back stack entry; a second would mean recreation added the services fragment again.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("1", cartCount());
        // the reloaded list shows the cart's service ticked, so a tap unticks it
        category(0).binding.cardView.performClick();
        tick(0, 1);
        assertEquals("0", cartCount());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedWithTheServersMessage() {
        toSlotsScreenWithMensHaircut();
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        pickDayTenOfNextMonth();
        pickFirstSlot();
        Slot picked = screen.availableSlotsAL.get(0).get(0);
        screen.fragmentServiceProviderDateBinding.btnNext.performClick();
        waitFor(() -> step() == 5);
        // Remembered so the refusal alert can be told apart from any alert shown earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        List<NameValuePair> booking = new ArrayList<>();
        for (String[] field : new String[][]{{"salon_id", "48"}, {"service_id", picked.serviceId}, {"client_id", "5002"},
                {"start_time", picked.startTime}, {"employee_id", picked.employeeId}, {"end_time", picked.endTime}}) {
            booking.add(new BasicNameValuePair(field[0], field[1]));
        }
        // Books the picked slot directly with the same fields the app sends. This must succeed, or
        // the app's refusal below would prove nothing.
        assertTrue(ServerMethod.bookAppt(Globals.NEW_OB_CONFIRM_APPOINTMENT, booking).contains("\"status\":true"));

        ConfirmServiceFragment confirm = (ConfirmServiceFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmServiceFragment.TAG);
        confirm.fragmentConfirmAppointmentsBinding.btnConfirmAppointment.performClick();
        String message = shadowOf(nextAlert(before)).getMessage().toString();
        // The alert must carry the server's own message, neither empty nor the generic
        // something-went-wrong text, and the screen must stay open.
        assertFalse(message.isEmpty() || message.equals(activity.getString(R.string.something_went_wrong_text)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDayWithoutOpeningsAlertsAndNextRefuses() {
        open(false);
        category(0).binding.cardView.performClick();
        tick(0, 3);
        // Ticking Full Color opens its add-on dialog, which is dismissed with nothing chosen.
        ShadowDialog.getLatestDialog().dismiss();
        services().fragmentServicesObBinding.btnNext.performClick();
        waitFor(() -> slotsScreen() != null && slotsScreen().isResumed());
        ServiceProvidersAvailableSlotsDateFragment screen = slotsScreen();
        screen.fragmentServiceProviderDateBinding.next.performClick();
        // Moving to next month keeps the Sunday found below out of the past.
        drain();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        // nobody does Full Color on Sundays
        Calendar sunday = (Calendar) screen.month.clone();
        while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) sunday.add(Calendar.DATE, 1);
        int cell = NewOBCalendarAdapter.dayString.indexOf(new SimpleDateFormat("yyyy-MM-dd").format(sunday.getTime()));
        screen.fragmentServiceProviderDateBinding.gridview.performItemClick(
                screen.fragmentServiceProviderDateBinding.gridview.getAdapter().getView(cell, null, screen.fragmentServiceProviderDateBinding.gridview), cell, 0);
        assertEquals("Current day appointments are not available please contact the salon.",
                shadowOf(nextAlert(before)).getMessage().toString());
        // A day without openings leaves the slot list empty, so Next has nothing to book and shows
        // a toast instead.
        assertTrue(screen.availableSlotsAL.isEmpty());
        screen.fragmentServiceProviderDateBinding.btnNext.performClick();
        assertEquals("No Item Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerNamesAreJoinedAsProse() {
        toSlotsScreenWithMensHaircut();
        List<Slot> slots = new ArrayList<>();
        // Four slots with one name repeated. booknow lists each provider once, in first-seen
        // order, and joins the last two with and.
        for (String name : new String[]{"Anna", "Ben", "Anna", "Clara"}) {
            Slot slot = new Slot();
            slot.serviceId = "102";
            slot.employeeName = name;
            slots.add(slot);
        }
        // gotocart sets the cart from this JSON, and navigateFragment opens the confirm screen
        // directly, skipping the slot screens.
        activity.gotocart(new Gson().toJson(slots));
        activity.navigateFragment(new ConfirmServiceFragment(), ConfirmServiceFragment.TAG, new android.os.Bundle(), activity);
        waitFor(() -> step() == 5);
        ConfirmServiceFragment confirm = (ConfirmServiceFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmServiceFragment.TAG);
        confirm.booknow();
        assertEquals("Anna, Ben and Clara", confirm.providerNames);
        // Waits for the alert that booknow leads to before the test ends.
        nextAlert(null);
    }

    @Test
    public void relationsSwitchLetsTheClientBookForARelation() {
        // Both are static, so they are reset here to stop earlier tests from deciding what the
        // chooser shows or which client id is checked.
        Globals.relationsMemberList = new ArrayList<>();
        Globals.Book_CLIENT_ID = "0";
        open(true);
        // Arriving through login hides the switch and asks at once. The chooser has 3 entries, and
        // picking entry 2 makes that relation the booking client.
        assertEquals(View.GONE, activity.activityMainObBinding.actionSwitch.getVisibility());
        AlertDialog chooser = nextAlert(null);
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        assertEquals("Lily Doe", chooser.getListView().getAdapter().getItem(2));
        shadowOf(chooser).clickOnItem(2);
        assertEquals("5004", Globals.Book_CLIENT_ID);

        // next time the switch shows, and tapping it reloads the relations and asks again
        open(false);
        assertEquals(View.VISIBLE, activity.activityMainObBinding.actionSwitch.getVisibility());
        activity.activityMainObBinding.actionSwitch.performClick();
        // Waiting for an alert other than the first chooser stops the old one from being clicked;
        // entry 0 resets the booking client id to 0.
        shadowOf(nextAlert(chooser)).clickOnItem(0);
        assertEquals("0", Globals.Book_CLIENT_ID);

        activity.onBackPressed();
        waitFor(() -> true);
        // Back from the services screen finishes the booking activity.
        assertTrue(activity.isFinishing());
    }
}
