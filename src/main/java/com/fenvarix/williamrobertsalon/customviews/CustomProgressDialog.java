/*
 * Adds nothing to ProgressDialog; callers still set the message and call show and dismiss
 * themselves.
 */
package com.fenvarix.williamrobertsalon.customviews;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a screen loads from the server.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
