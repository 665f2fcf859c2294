/*
 * Callback for a tap on an item, reporting the view and its position.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.view.View;

public interface OnArrayClick {
    public void onArrayClick(View view, int position);
}
