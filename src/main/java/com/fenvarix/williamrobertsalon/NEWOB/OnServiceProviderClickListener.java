/*
 * Callback for a tap on a provider card or one of its select buttons.
 */
package com.fenvarix.williamrobertsalon.NEWOB;

import android.view.View;

public interface OnServiceProviderClickListener {
    public void onServiceProviderClick(View v, int adapterPosition, int type, int provider_position);
}
