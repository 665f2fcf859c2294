/*
 * Lays out a horizontal bar with a back button and a title, built in code rather than inflated.
 * The button does nothing until setActivityAndTitle gives it an activity to finish.
 */
package com.fenvarix.williamrobertsalon.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button that closes the activity and the title.
 */
public class Header extends LinearLayout {

    Button back;
    TextView title;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new Button(context);
        back.setText("Back");
        title = new TextView(context);
        title.setTextSize(18);
        addView(back);
        addView(title);
    }

    /**
     * Each call replaces both the title and the click listener. The listener holds the given
     * activity for as long as the header is alive.
     */
    public void setActivityAndTitle(final Activity activity, String titleStr) {
        title.setText(titleStr);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
