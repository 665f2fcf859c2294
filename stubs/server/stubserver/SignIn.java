/*
 * Stand-in for the salon's sign-in (not the real one): it looks the client up in the stand-in
 * server's data file and stores what the app reads after a sign-in.
 */
package stubserver;

import android.content.Context;

public final class SignIn {
    private SignIn() {
    }

    /** Stores the client's slc_id, client_id and email (integrationMail) in the "salon_prefs" preferences. */
    public static void signIn(Context ctx, String slcId) {
        SalonData.Client client = SalonData.load(StubServer.DATA_FILE).client(slcId);
        if (client == null) throw new IllegalArgumentException("No client with slc_id " + slcId);
        ctx.getSharedPreferences("salon_prefs", Context.MODE_PRIVATE).edit()
                .putString("slc_id", client.slc_id)
                .putString("client_id", client.client_id)
                .putString("integrationMail", client.email)
                .commit();
    }
}
