package com.fenvarix.williamrobertsalon.NEWOB;

import android.view.View;

/**
 * Gets the clicked view, its position, and list-wide values.
 */
public interface OnServiceProviderClickListener {
    public void onServiceProviderClick(View v, int adapterPostion, int typeoo, int provider_position);
}
