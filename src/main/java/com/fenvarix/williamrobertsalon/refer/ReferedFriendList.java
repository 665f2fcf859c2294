/*
 * Shows the shared rObj list as one plain text row per referral.
 */
package com.fenvarix.williamrobertsalon.refer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the referrals that ReferMain2's getReferedFriends put in rObj.
 */
public class ReferedFriendList extends Activity {

    /**
     * Static, so it outlives any single screen; whatever it holds when onCreate runs is what the
     * list shows.
     */
    public static List<ReferObj> rObj = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rObj));
        setContentView(list);
    }
}
