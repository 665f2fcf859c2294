/*
 * Declares an activity whose behaviour is entirely Activity's own defaults.
 */
package com.fenvarix.williamrobertsalon.modules;

import android.app.Activity;

public class Specials extends Activity {
}
