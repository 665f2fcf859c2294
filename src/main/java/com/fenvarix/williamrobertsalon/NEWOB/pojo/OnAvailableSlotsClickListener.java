/*
 * Single-method callback, so a row adapter can hand taps to its screen.
 */
package com.fenvarix.williamrobertsalon.NEWOB.pojo;

import android.view.View;

/**
 * Gets a tapped row's view and position.
 */
public interface OnAvailableSlotsClickListener {
    void onAvailableSlotsClick(View view, int position);
}
