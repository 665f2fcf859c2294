/*
 * An activity with no code beyond what Activity itself provides.
 */
package com.fenvarix.williamrobertsalon.events;

import android.app.Activity;

public class EventsList extends Activity {
}
