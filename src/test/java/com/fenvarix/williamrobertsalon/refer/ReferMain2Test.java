/*
 * Drives ReferMain2 and the screens it opens (Staff2List, MyReferrals, MyRewards, WebviewLoad)
 * through Robolectric against the stub server. open builds the screen and waits for the loaded
 * "10%" before any assertion runs. staffModules sets Globals.staff2, which decides what the
 * providers button does. openAndPickAnna chains the provider pick and hands Staff2List's result
 * back to the referral screen. The tests read started intents from the activity shadow and dialogs
 * from ShadowAlertDialog's latest dialog. Several tests switch sign-in to slc-1002 partway through
 * to see reloads and empty lists.
 */
package com.fenvarix.williamrobertsalon.refer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.Staff2List;
import com.fenvarix.williamrobertsalon.StubServerTest;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.constants.ModuleModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.SignIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refer a friend against the stub server, signed in as Jane Doe (referral id 345, three
 * referrals, two redeemed), and its rules: the share gates, the link, the providers button.
 */
public class ReferMain2Test extends StubServerTest {
    /**
     * The order of these buttons matches the channel letters and extra keys checked in
     * sharesTextWithProviderAndLinkOfEachChannel.
     */
    static final int[] SHARE = {R.id.ref1, R.id.ref2, R.id.ref3, R.id.ref4, R.id.ref5};

    static ReferMain2 open() {
        ReferMain2 refer = Robolectric.buildActivity(ReferMain2.class).setup().get();
        // "10%" is what the stub data gives slc-1001. Waiting for it means the async load has
        // finished before callers assert.
        waitFor(() -> text(refer, R.id.totalAmount).equals("10%"));
        return refer;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String latestMessage() {
        // This assumes a dialog has already been shown; with none, getLatestAlertDialog returns
        // null and this call fails.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void staffModules(String json) {
        Globals.staff2 = new Gson().fromJson(json, new TypeToken<List<ModuleModel>>() {
        }.getType());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order search that returns the first view of the type, or null. The loop
        // condition re-checks instanceof, so leaf views skip the loop.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The last three base64 rounds of the link's code, undone. */
    static String decode(String link) {
        // The code is everything after the last slash. Each of the three rounds base64-decodes it
        // and rebuilds a String, so the result is the text that was encoded three times, such as
        // "48-345-m".
        String code = link.substring(link.lastIndexOf('/') + 1);
        for (int i = 0; i < 3; i++) code = new String(Base64.decode(code, Base64.DEFAULT));
        return code;
    }

    /** Staff module 7 ("Stylists"): the providers button opens Staff2List, Anna Moss is picked there and comes back. */
    static ReferMain2 openAndPickAnna() {
        // With exactly one staff module, the providers button starts Staff2List at once instead of
        // showing a chooser.
        staffModules("[{\"module_id\":7,\"module_name\":\"Stylists\",\"module_type\":\"Staff\"}]");
        ReferMain2 refer = open();
        refer.findViewById(R.id.providers).performClick();
        Intent pick = shadowOf(refer).getNextStartedActivity();
        // Building Staff2List from the captured intent passes it module_id 7.
        Staff2List staff = Robolectric.buildActivity(Staff2List.class, pick).setup().get();
        ListView list = find(staff.getWindow().getDecorView(), ListView.class);
        // The stub lists two staff for this module. The click must wait for the list to load, and
        // position 0 is Anna Moss.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        assertTrue(staff.isFinishing());
        // Robolectric does not deliver activity results on its own, so the result Staff2List set
        // is fed back to refer here.
        shadowOf(refer).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        return refer;
    }

    @Test
    public void loadsInfoAndReloadsOnBroadcast() {
        ReferMain2 refer = open();
        assertEquals("Refer a Friend", text(refer, R.id.reftitle));
        assertTrue(text(refer, R.id.reftext).startsWith("Earn 5% off your next visit"));
        assertTrue(text(refer, R.id.reftext).contains("Share William Robert Salon with your friends."));
        assertEquals("3", text(refer, R.id.totalReferrals));

        SignIn.signIn(RuntimeEnvironment.getApplication(), "slc-1002");
        // The action is the class's canonical name; ReferMain2 reloads when it receives it.
        LocalBroadcastManager.getInstance(refer).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
        // The stub's slc-1002 has no referrals, so both fields drop to zero.
        waitFor(() -> text(refer, R.id.totalAmount).equals("0%"));
        assertEquals("0", text(refer, R.id.totalReferrals));
    }

    @Test
    public void aClosedScreenNoLongerReloadsOnBroadcast() {
        ActivityController<ReferMain2> controller = Robolectric.buildActivity(ReferMain2.class).setup();
        ReferMain2 refer = controller.get();
        waitFor(() -> text(refer, R.id.totalAmount).equals("10%"));
        // After destroy, the screen must not react to the broadcast below.
        controller.pause().stop().destroy();

        SignIn.signIn(RuntimeEnvironment.getApplication(), "slc-1002");
        LocalBroadcastManager.getInstance(refer).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
        // A condition that is already true idles the main looper once, so a delivered broadcast
        // would run now.
        waitFor(() -> true);
        // Any reload that did start is allowed to finish, so its reply would already have changed
        // the text if the receiver were still active.
        drain();
        assertEquals("10%", text(refer, R.id.totalAmount));
    }

    @Test
    public void unknownClientGetsServerMessageAndGoesBack() {
        // Preferences are written directly because SignIn is not used for this client. Mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("salon_prefs", 0).edit()
                .putString("slc_id", "slc-9999").putString("client_id", "9999").commit();
        ReferMain2 refer = Robolectric.buildActivity(ReferMain2.class).setup().get();
        // The dialog text is the server's own message, not a fixed app string.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && latestMessage().equals("No referral account for this client"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(refer::isFinishing);
    }

    @Test
    public void badOrNoReplyAlertsAndGoesBack() {
        ReferMain2 refer = open();
        for (String reply : new String[]{"<html>502</html>", null}) {
            // The task is never executed; calling its callbacks directly feeds in a non-JSON reply
            // and then a null reply.
            ReferMain2.ClientReferInfo load = refer.new ClientReferInfo();
            load.onPreExecute();
            load.onPostExecute(reply);
            // Both replies produce the same generic alert.
            assertEquals("Some thing went wrong. Please try again later", latestMessage());
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(refer::isFinishing);
    }

    @Test
    public void providersButtonByNumberOfStaffModules() {
        // An empty module list shows "Not found" and starts nothing.
        staffModules("[]");
        ReferMain2 refer = open();
        refer.findViewById(R.id.providers).performClick();
        assertEquals("Not found", latestMessage());
        assertNull(shadowOf(refer).getNextStartedActivity());

        staffModules("[{\"module_id\":7,\"module_name\":\"Stylists\",\"module_type\":\"Staff\"},"
                + "{\"module_id\":8,\"module_name\":\"Colorists\",\"module_type\":\"Staff\"}]");
        // Two modules show a chooser. Nothing starts until an item is clicked, and item 1 carries
        // module_id 8.
        refer.findViewById(R.id.providers).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Colorists", shadowOf(chooser).getItems()[1].toString());
        assertNull(shadowOf(refer).getNextStartedActivity());
        shadowOf(chooser).clickOnItem(1);
        assertEquals(8, shadowOf(refer).getNextStartedActivity().getIntExtra("module_id", 0));
        // one module: Staff2List at once
        Globals.staff2 = Globals.staff2.subList(0, 1);
        refer.findViewById(R.id.providers).performClick();
        Intent staff = shadowOf(refer).getNextStartedActivity();
        assertEquals(Staff2List.class.getName(), staff.getComponent().getClassName());
        assertEquals(7, staff.getIntExtra("module_id", 0));
    }

    @Test
    public void pickedProviderComesBack() {
        ReferMain2 refer = openAndPickAnna();
        assertEquals("Anna Moss", text(refer, R.id.providers));
    }

    @Test
    public void shareGates() {
        // Only slc_id is replaced, so the load fails and no referral info is kept.
        RuntimeEnvironment.getApplication().getSharedPreferences("salon_prefs", 0).edit()
                .putString("slc_id", "slc-9999").commit();
        ReferMain2 notLoaded = Robolectric.buildActivity(ReferMain2.class).setup().get();
        // The alert shows that the failed load is over before the buttons are tried.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        for (int id : SHARE) {
            notLoaded.findViewById(id).performClick();
            assertEquals("Please try again later", latestMessage());
        }
        // Signing in again restores valid preferences, so the screen loads but has no provider
        // picked.
        SignIn.signIn(RuntimeEnvironment.getApplication(), "slc-1001");
        ReferMain2 noPick = open();
        for (int id : SHARE) {
            noPick.findViewById(id).performClick();
            assertEquals("Please select service provider", latestMessage());
            assertNull(shadowOf(noPick).getNextStartedActivity());
        }
    }

    @Test
    public void sharesTextWithProviderAndLinkOfEachChannel() {
        ReferMain2 refer = openAndPickAnna();
        // Each code is 48, then referral id 345, then the channel letter of the button at the same
        // index.
        String[] channels = {"m", "s", "f", "t", "o"};
        for (int i = 0; i < SHARE.length; i++) {
            refer.findViewById(SHARE[i]).performClick();
            Intent share = shadowOf(refer).getNextStartedActivity();
            String text;
            // The first button wraps the real intent in a chooser, so the text is inside
            // EXTRA_INTENT.
            if (i == 0) text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            else if (i == 1) text = share.getStringExtra("sms_body");
            else if (i == 2) text = share.getData().getQueryParameter("u");
            else if (i == 3) text = share.getData().getQueryParameter("text");
            else text = share.getStringExtra(Intent.EXTRA_TEXT);
            // The link is taken to be the last https url in the text.
            String link = text.substring(text.lastIndexOf("https://"));
            assertEquals("48-345-" + channels[i], decode(link));
            // The third channel carries only the link in its "u" parameter, so the message checks
            // are skipped for it.
            if (i != 2) {
                assertTrue(text, text.startsWith("Hi,\nYou are referred to Anna Moss by Jane Doe to William Robert Salon"));
                // The message also carries the server url of the picked provider's staff page.
                assertTrue(text, text.contains(Globals.server("") + "/staff/3."));
            }
        }
    }

    @Test
    public void termsShowInAnAlert() {
        ReferMain2 refer = open();
        refer.findViewById(R.id.terms).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms & Conditions", shadowOf(terms).getTitle().toString());
        assertTrue(latestMessage().startsWith("Rewards apply to services only"));
    }

    @Test
    public void referralsSentAreListed() {
        ReferMain2 refer = open();
        refer.findViewById(R.id.referralsusent).performClick();
        Intent sent = shadowOf(refer).getNextStartedActivity();
        assertEquals("Jane Doe", sent.getStringExtra("name"));
        // The sent-referrals screen receives the link for channel "o".
        assertEquals("48-345-o", decode(sent.getStringExtra("ref_link")));
        ListView list = find(Robolectric.buildActivity(MyReferrals.class, sent).setup().get().getWindow().getDecorView(), ListView.class);
        // The stub holds three referrals for Jane Doe. Item 0 is redeemed, and item 2 is not.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Mary Lee (mary.lee@example.com)\nEmail, 2026-11-02, Redeemed", list.getAdapter().getItem(0).toString());
        assertEquals("Nina Roy (nina.roy@example.com)\nFacebook, 2026-12-01, Not redeemed", list.getAdapter().getItem(2).toString());

        SignIn.signIn(RuntimeEnvironment.getApplication(), "slc-1002");
        // The same intent under slc-1002 shows the empty-list message instead of rows.
        MyReferrals none = Robolectric.buildActivity(MyReferrals.class, sent).setup().get();
        waitFor(() -> none.empty.getText().toString().equals("No referrals found"));
    }

    @Test
    public void rewardsAreListed() {
        ReferMain2 refer = open();
        refer.findViewById(R.id.referralrewards).performClick();
        MyRewards rewards = Robolectric.buildActivity(MyRewards.class, shadowOf(refer).getNextStartedActivity()).setup().get();
        // The heading's count of 2 matches the two redeemed referrals in the stub data.
        waitFor(() -> rewards.heading.getText().toString().equals("Referrals redeemed: 2"));
        assertTrue(rewards.adapter.getItem(1).toString().startsWith("Sam Park"));
    }

    @Test
    public void moreInfoLoadsTheReferralPage() {
        ReferMain2 refer = open();
        refer.findViewById(R.id.moreinfo).performClick();
        Intent info = shadowOf(refer).getNextStartedActivity();
        assertEquals("Referral Credits", info.getStringExtra("title"));
        View root = Robolectric.buildActivity(com.fenvarix.williamrobertsalon.webview.WebviewLoad.class, info).setup().get()
                .getWindow().getDecorView();
        // WebviewLoad loads the referral info page for 48 on the stub server's url.
        assertEquals(Globals.server("") + "/referral/info/48", shadowOf(find(root, WebView.class)).getLastLoadedUrl());
    }
}
