/*
 * Shows a refer-a-friend screen that fetches the client's referral details in the background and
 * lets the user share a referral link to a chosen service provider. onCreate starts
 * ClientReferInfo, which fills the title, description, counters and refId; a local broadcast whose
 * action is this class's canonical name triggers the same fetch again. The provider button goes
 * through dyService to staff(), which opens a list for a result, and onActivityResult stores the
 * chosen name and profile URL. Each share button in onClick needs both a non-empty refId and a
 * chosen provider. It then builds its text with getAppendRefLinkStr or genrefLink, passing a
 * one-letter source code.
 */
package com.fenvarix.williamrobertsalon.refer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.williamrobertsalon.R;
import com.fenvarix.williamrobertsalon.ServerMethod;
import com.fenvarix.williamrobertsalon.Staff2List;
import com.fenvarix.williamrobertsalon.appointments.ApptObj;
import com.fenvarix.williamrobertsalon.appointments.ReservObj;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.constants.ModuleModel;
import com.fenvarix.williamrobertsalon.customviews.CustomProgressDialog;
import com.fenvarix.williamrobertsalon.events.EventsList;
import com.fenvarix.williamrobertsalon.header.Header;
import com.fenvarix.williamrobertsalon.modules.Menu;
import com.fenvarix.williamrobertsalon.modules.Specials;
import com.fenvarix.williamrobertsalon.webview.WebviewLoad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferMain2 extends Activity implements View.OnClickListener {

    List<ReservObj> selectedServices, selectedStaff;
    /**
     * refId stays empty until ClientReferInfo parses a successful response, and onClick tests its
     * length to block sharing until then; name and email are replaced by the server's values on
     * that same success.
     */
    String name = "", email, refId = "", terms = "", refTitleStr = "", refAmountStr = "", rewardAmountStr = "", refDescStr = "", rewardTitleStr = "", rewardDescStr = "";
    TextView refTitle;
    EditText refText;
    Button providers;
    ImageButton friend, referedlist, rewards, add;
    Context ctx;
    TextView totalRef;
    TextView totalAmount;
    int type = 0;
    String selectedServiceStr, providerName;

    /**
     * Dialog state is static and shared by every instance. dyService clears and refills it on each
     * call. The click handler reads dynType and the lists when an item is tapped, not when the
     * dialog is built.
     */
    static String dynType = "";
    static List<String> dynListItems = new ArrayList<>();
    static List<Integer> dynListvalues = new ArrayList<>();
    public static boolean is_refer_home_visible = false;
    static CharSequence dynCharSequenceItems[];
    /**
     * Request codes for startActivityForResult: SERVICE is used when a Menu screen is opened, and
     * PROVIDERS is the only code onActivityResult acts on.
     */
    int SERVICE_ONE = 3;
    int SERVICE = 3;
    int PROVIDERS = 4;
    int totalRefCount;
    int totalRefAmount;
    private String menuId;
    /**
     * Both stay empty until a provider result arrives; an empty reqprovidername makes every share
     * button show an alert instead of sharing, and both values are embedded in the share message.
     */
    private String selectedStaffUrl = "";
    private String reqprovidername = "";
    public static ApptObj apptObj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.refer_a_friend_new);
        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Refer A Friend");
        Globals.sendToFirebase(ReferMain2.this, "ReferAFriend");

        selectedServices = new ArrayList<>();
        selectedStaff = new ArrayList<>();

        refText = findViewById(R.id.reftext);
        refTitle = findViewById(R.id.reftitle);
        totalRef = findViewById(R.id.totalReferrals);
        totalAmount = findViewById(R.id.totalAmount);
        providers = findViewById(R.id.providers);
        // A preset stylist name only changes the button label; reqprovidername stays empty, so the
        // user must still pick a provider from the list before sharing.
        providerName = getIntent().getStringExtra("stylist_name");
        if (providerName != null) {
            providers.setText(providerName);
        }
        providers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the chooser from the module list held in Globals.staff2, with dynType
                // "Staff" so a pick leads to staff().
                dyService("Staff", Globals.staff2);
            }
        });

        email = Globals.loadPreferences(ctx, "integrationMail");
        // The fetch starts before the receiver is registered; each later broadcast just reruns the
        // fetch and overwrites the displayed values.
        new ClientReferInfo().execute();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast, new IntentFilter(ReferMain2.class.getCanonicalName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so broadcasts no longer reach this
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast);
    }

    BroadcastReceiver broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.log(this, "ReferMain2 :: onReceive()");
            new ClientReferInfo().execute();
        }
    };

    /**
     * Opens the provider list only when a connection is available, passing the module id that was
     * picked; the list's answer comes back under PROVIDERS to onActivityResult.
     */
    void staff(Context ctx, int module_id) {
        if (Globals.haveInternet(ctx)) {
            Log.d("MainActivity", "staff: selectedServiceStr " + selectedServiceStr);
            Intent it = new Intent(this, Staff2List.class)
                    .putExtra("fromStaff", false)
                    .putExtra("title", "Service Provider")
                    .putExtra("slc_id", "")
                    .putExtra("module_id", module_id)
                    .putExtra("service_name", selectedServiceStr)
                    .putExtra("menu_id", menuId)
                    .putExtra("fromTeamMenu", false);
            startActivityForResult(it, PROVIDERS);
        } else {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Rebuilds two parallel lists, names and module ids, in the same index order, so the dialog's
     * "which" index selects both. With two or more entries it shows a chooser; with exactly one it
     * acts on index 0 straight away; with none it shows a "Not found" alert titled with the type.
     * For example, three staff modules give a three-item dialog, and tapping the second calls
     * staff(ctx, id at index 1).
     */
    void dyService(String type, List<ModuleModel> staff2) {
        dynType = type;
        Globals.fromApptorMenu = false;
        // The lists are static, so they are cleared before refilling; otherwise entries from an
        // earlier call would shift every index.
        dynListItems.clear();
        dynListvalues.clear();
        dynCharSequenceItems = null;
        for (int i = 0; i < staff2.size(); i++) {
            String module_name = staff2.get(i).getModule_name();
            int module_id = staff2.get(i).getModule_id();
            dynListItems.add(module_name);
            dynListvalues.add(module_id);
        }

        if (dynListItems.size() > 0) {
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", dynCharSequenceItems.length + "");
            // The one-entry case skips the dialog, since a choice between a single option adds
            // nothing.
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder ab = new AlertDialog.Builder(ctx);
                ab.setTitle("Choose an option to continue");
                ab.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // dynType and the lists are read when the item is tapped, so another
                        // dyService call made while this dialog is still open would change what
                        // the tap does.
                        if (dynType.equals("Service")) {
                            startActivityForResult(new Intent(ctx, Menu.class)
                                    .putExtra("title", dynListItems.get(which))
                                    .putExtra("module_id", dynListvalues.get(which)), SERVICE);
                        } else if (dynType.equals("Gallery")) {
                            // Gallery has no action here
                        } else if (dynType.equals("Events")) {
                            ctx.startActivity(new Intent(ctx, EventsList.class)
                                    .putExtra("title", dynListItems.get(which))
                                    .putExtra("module_id", dynListvalues.get(which)));
                        } else if (dynType.equals("Staff")) {
                            staff(ctx, dynListvalues.get(which));
                        } else if (dynType.equals("Specials")) {
                            ctx.startActivity(new Intent(ReferMain2.this, Specials.class).
                                    putExtra("title", dynListItems.get(which))
                                    .putExtra("module_id", dynListvalues.get(which)));
                        }

                    }
                });
                AlertDialog alert = ab.create();
                alert.show();
            } else {
                if (dynType.equals("Service")) {
                    startActivityForResult(new Intent(ctx, Menu.class)
                            .putExtra("title", dynListItems.get(0))
                            .putExtra("module_id", dynListvalues.get(0)), SERVICE);
                } else if (dynType.equals("Gallery")) {
                    // Gallery has no action here
                } else if (dynType.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class)
                            .putExtra("title", dynListItems.get(0))
                            .putExtra("module_id", dynListvalues.get(0)));
                } else if (dynType.equals("Staff")) {
                    staff(ctx, dynListvalues.get(0));
                } else if (dynType.equals("Specials")) {
                    ctx.startActivity(new Intent(ReferMain2.this, Specials.class).
                            putExtra("title", dynListItems.get(0))
                            .putExtra("module_id", dynListvalues.get(0)));
                }
            }
        } else {
            Utils.showIosAlert((Activity) ctx, dynType, "Not found");
        }
    }

    @Override
    public void onClick(View v) {
        Intent it;
        // All five share cases follow the same gate: refId must be set by a successful fetch, then
        // a provider must be chosen, and only then does the channel method run.
        switch (v.getId()) {
            case R.id.ref1:
                type = 0;
                if (refId.length() > 0) {
                    if (reqprovidername.isEmpty())
                        Utils.showIosAlert((Activity) ctx, "", "Please select service provider");
                    else
                        emailRef();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                }
                break;
            case R.id.ref2:
                type = 1;
                if (refId.length() > 0) {
                    if (reqprovidername.isEmpty())
                        Utils.showIosAlert((Activity) ctx, "", "Please select service provider");
                    else
                        smsRef();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                }
                break;
            case R.id.ref3:
                type = 2;
                if (refId.length() > 0) {
                    if (reqprovidername.isEmpty())
                        Utils.showIosAlert((Activity) ctx, "", "Please select service provider");
                    else
                        fbRef();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                }
                break;
            case R.id.ref4:
                type = 3;
                if (refId.length() > 0) {
                    if (reqprovidername.isEmpty())
                        Utils.showIosAlert((Activity) ctx, "", "Please select service provider");
                    else
                        twitterRef();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                }
                break;
            case R.id.ref5:
                type = 4;
                if (refId.length() > 0) {
                    if (reqprovidername.isEmpty())
                        Utils.showIosAlert((Activity) ctx, "", "Please select service provider");
                    else
                        globalRef();
                } else {
                    Utils.showIosAlert((Activity) ctx, "", "Please try again later");
                }
                break;
            case R.id.terms:
                Utils.showIosAlert((Activity) ctx, "Terms & Conditions", terms);
                break;
            case R.id.referralsusent:
                it = new Intent(this, MyReferrals.class);
                // Passes a link with source "o" and the referrer name to the sent-referrals
                // screen; unlike the share cases, this one does not check refId, so before a
                // successful fetch the link's middle segment is empty.
                it.putExtra("ref_link", genrefLink("o"));
                it.putExtra("name", name);
                startActivity(it);
                break;
            case R.id.referralrewards:
                startActivity(new Intent(this, MyRewards.class));
                break;
            case R.id.moreinfo:
                it = new Intent(this, WebviewLoad.class);
                it.putExtra("title", "Referral Credits");
                it.putExtra("url", Globals.URL_REFERRAL_INFO);
                startActivity(it);
        }
    }

    /**
     * Looks for a plain-text ACTION_SEND handler whose package starts with the Twitter app's
     * package name and pins the intent to that activity. If none is installed, it opens the web
     * tweet URL in a viewer and shows a toast.
     */
    void twitterRef() {
        final String appName = "com.twitter.android";
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("t"));
        intent.setType("text/plain");
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean found = false;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.startsWith(appName)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                found = true;
                break;
            }
        }
        if (found) {
            startActivity(intent);
        } else {
            final Intent sendIntent = new Intent();
            sendIntent.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("t"));
            sendIntent.setAction(Intent.ACTION_VIEW);
            // The message is URL-encoded because it contains spaces, newlines and a link that
            // would otherwise break the query string.
            sendIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(getAppendRefLinkStr("t"))));
            startActivity(sendIntent);
            Toast.makeText(this, "Twitter app isn't found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares only the referral link with source "f", not the full message. The package prefix is
     * matched case-insensitively, and if no match is found the intent is replaced by a web sharer
     * URL that carries the link.
     */
    void fbRef() {
        //FB
        Intent fbShare = new Intent(Intent.ACTION_SEND);
        fbShare.setType("text/plain");
        fbShare.putExtra(Intent.EXTRA_TEXT, genrefLink("f"));
        boolean facebookAppFound = false;
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(fbShare, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook")) {
                fbShare.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }

        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + genrefLink("f");
            fbShare = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        startActivity(fbShare);
    }

    /**
     * Generic share with source "o"; a subject is set for apps that use one, and no chooser is
     * forced.
     */
    void globalRef() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME + " referral");
        intent.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("o"));
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * The message/rfc822 type narrows targets to email clients, and the explicit chooser lets the
     * user pick one; the source code is "m".
     */
    void emailRef() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME + " referral");
        emailIntent.putExtra(Intent.EXTRA_TEXT, getAppendRefLinkStr("m"));
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    void smsRef() {
        // An "sms:" URI with no number opens a messaging app without a recipient, with the body
        // passed through the sms_body extra and source "s".
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", getAppendRefLinkStr("s"));
        startActivity(sendIntent);
    }

    /**
     * The plain id is three hyphen-separated parts: salon id, referrer id and the one-letter
     * source. For example, a salon id of 12 with refId "345" and source "t" gives "12-345-t"
     * before encoding, and the encoded value is appended as the last path segment.
     */
    String genrefLink(String type) {
        // salon id, referrer id and source, base64-encoded three times
        String linkId = Globals.SALON_ID + "-" + refId + "-" + type;
        String linkIdBase64 = Globals.base64Encode(linkId);
        String linkIdBase64Twice = Globals.base64Encode(linkIdBase64);
        String linkIdBase64Thrice = Globals.base64Encode(linkIdBase64Twice);
        return "https://referrals.example/getData/referral2_voucherCode/" + linkIdBase64Thrice;
    }

    /**
     * The same message template is used by every channel except the web-link path of Facebook;
     * only the source letter passed to genrefLink differs (t, o, m, s).
     */
    String getAppendRefLinkStr(String type) {
        return "Hi,\nYou are referred to " + reqprovidername + " by " + name + " to " + Globals.SALON_NAME + " Check out " +
                reqprovidername + " Profile here \n" + selectedStaffUrl + "." +
                "\n\n" + "Fill your information and click Submit to get the referral code to your email." +
                "\n\n" + genrefLink(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the provider list are handled; the returned name and URL feed the
        // share gate and the message text, and the button label shows the name.
        if (resultCode == RESULT_OK && requestCode == PROVIDERS) {
            reqprovidername = data.getStringExtra("name");
            selectedStaffUrl = data.getStringExtra("url");
            providers.setText(reqprovidername);
        }
    }

    /**
     * Loads the referred-friends list for the current email into the static
     * ReferedFriendList.rObj, then opens that screen, or shows an alert when the list is empty.
     */
    class getReferedFriends extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ReferMain2.this);
            pd.setMessage("Please wait...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String res = ServerMethod.postReferedList(Globals.URL_REFERED_FRIEND_LIST, email);
            try {
                // The shared list is cleared before parsing, so a failed or empty response leaves
                // no entries from an earlier run.
                ReferedFriendList.rObj.clear();
                JSONObject jo = new JSONObject(res);
                boolean status = jo.getBoolean("status");
                String msg = jo.getString("msg");
                if (status) {
                    JSONArray ja = jo.getJSONArray("referred_persons");
                    if (ja.length() != 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            ReferObj rObj = new ReferObj();
                            JSONObject jo1 = ja.getJSONObject(i);
                            String redeemed = jo1.getString("redeemed");
                            String added_on = jo1.getString("added_on");
                            String refered_email = jo1.getString("referred_email");
                            String refered_name = jo1.getString("referred_name");
                            String source = jo1.getString("source");

                            rObj.setRedeem(redeemed);
                            rObj.setAddedon(added_on);
                            rObj.setRefered_email(refered_email);
                            rObj.setRefered_name(refered_name);
                            rObj.setSource(source);
                            ReferedFriendList.rObj.add(rObj);
                        }
                    } else {
                        // When status is false or the array is empty, the server's msg is returned
                        // and later shown in an alert, because the list stays empty.
                        return msg;
                    }
                } else {
                    return msg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a full parse or a JSONException; the raw response is returned, and
            // whether the list screen opens depends only on how many entries were added.
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // A null result gets a generic error; otherwise an empty list means the result text is
            // shown as the alert message.
            if (result == null) {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
            } else {
                if (ReferedFriendList.rObj.size() == 0)
                    Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, result);
                else {
                    startActivity(new Intent(ReferMain2.this, ReferedFriendList.class));
                }
            }
        }
    }


    /**
     * Fetches the referral settings and referrer details using the stored slc_id and client_id,
     * then fills the screen. A false status or a parse failure shows an alert that leaves the
     * screen.
     */
    class ClientReferInfo extends AsyncTask<Void, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait....");
            // Not cancelable, so the user cannot interact before refId and the texts are set.
            pd.setCancelable(false);
            // Showing a dialog on a finishing activity would fail, so the dialog is shown only
            // while the activity is still active.
            if (!((Activity) ctx).isFinishing())
                pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = ServerMethod.getClientRefInfo(ctx, Globals.REFERRAR_ADD, Globals.loadPreferences(ctx, "slc_id"), Globals.loadPreferences(ctx, "client_id"));
            Log.v("ReferMain2", "referral response: " + response);
            System.out.println(response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.dismiss();
            // Any missing key raises JSONException and lands in the catch, which shows the alert
            // and leaves the screen.
            try {
                JSONObject jo = new JSONObject(response);
                boolean status = jo.getBoolean("status");
                if (status) {
                    JSONObject ref_details = jo.getJSONObject("referrer_details");
                    JSONObject ref_settings = jo.getJSONObject("referral_settings");
                    refTitleStr = ref_settings.getString("referrals_title");
                    Log.d("MainActivity", "onPostExecute: " + refTitleStr);
                    refDescStr = ref_settings.getString("referrals_description");
                    Log.d("MainActivity", "onPostExecute: " + refDescStr);
                    rewardDescStr = ref_settings.getString("reward_description");
                    terms = ref_settings.getString("terms_conditions");

                    // The server email replaces the one loaded from preferences in onCreate and is
                    // the one getReferedFriends later posts.
                    email = ref_details.getString("email");
                    name = ref_details.getString("name");

                    refTitle.setText(Html.fromHtml(refTitleStr));
                    // Reward and referral descriptions are joined with an HTML line break and
                    // rendered together as HTML.
                    refText.setText(Html.fromHtml(rewardDescStr + "<br>" + refDescStr));
                    totalRef.setText(jo.getString("total_referrals_count"));
                    // The rewards total is shown with a percent sign appended to the server value.
                    totalAmount.setText(jo.getString("rewards_total_amount") + "%");
                    // refId is assigned last, so if any earlier getter throws, refId keeps its
                    // previous value and the share gate is unchanged.
                    refId = jo.getInt("id") + "";
                } else {
                    Utils.showIosAlertAndGoBack((Activity) ctx, "", jo.getString("message"));
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                Utils.showIosAlertAndGoBack((Activity) ctx, "", "Some thing went wrong. Please try again later");
            }
        }
    }
}
