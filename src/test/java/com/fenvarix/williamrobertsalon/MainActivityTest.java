/*
 * Starts MainActivity under Robolectric and checks what its background loads produce and where its
 * buttons lead. Robolectric records started activities without running them. Each target is
 * therefore built from the captured intent, and the test waits until its server-fed text appears.
 * shows searches a view tree depth first for a TextView whose text matches exactly.
 */
package com.fenvarix.williamrobertsalon;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.NEWOB.MianOBPageIndicatorActivity;
import com.fenvarix.williamrobertsalon.constants.Globals;
import com.fenvarix.williamrobertsalon.refer.ReferMain2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher fills Globals.staff2 and its buttons open booking and refer a friend, each
 * loading from the server.
 */
public class MainActivityTest extends StubServerTest {

    @Test
    public void loadsStaffModulesAndOpensBookingAndRefer() {
        // staff2 is static, so it is emptied first; otherwise entries from an earlier test could
        // satisfy the size check.
        Globals.staff2 = new ArrayList<>();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The modules arrive from a background request, so the size is awaited rather than
        // asserted at once.
        waitFor(() -> Globals.staff2.size() == 2);
        assertEquals("Stylists", Globals.staff2.get(0).getModule_name());
        assertEquals(8, Globals.staff2.get(1).getModule_id());

        main.findViewById(R.id.btn_book).performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(MianOBPageIndicatorActivity.class.getName(), booking.getComponent().getClassName());
        View bookingRoot = Robolectric.buildActivity(MianOBPageIndicatorActivity.class, booking).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> shows(bookingRoot, "STYLING") && shows(bookingRoot, "MAKEUP"));

        main.findViewById(R.id.btn_refer).performClick();
        Intent refer = shadowOf(main).getNextStartedActivity();
        assertEquals(ReferMain2.class.getName(), refer.getComponent().getClassName());
        ReferMain2 referScreen = Robolectric.buildActivity(ReferMain2.class, refer).setup().get();
        waitFor(() -> ((TextView) referScreen.findViewById(R.id.totalAmount)).getText().toString().equals("10%"));
    }

    static boolean shows(View view, String text) {
        // Matching is exact and case-sensitive, so Styling would not count as STYLING.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
