/*
 * Lists every time zone id the runtime knows. A tap finishes the activity with RESULT_OK and the
 * tapped id under EXTRA_TIME_ZONE. Backing out returns no OK result, and TimeZoneHelper then
 * leaves the zone unchanged.
 */
package net.talvezo.timezone_util;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.TimeZone;

/**
 * Lists the time zone ids and returns the one tapped.
 */
public class TimeZonePickerActivity extends ListActivity {
    public static final String EXTRA_TIME_ZONE = "time_zone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // simple_list_item_1 shows each id as a single line of text.
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TimeZone.getAvailableIDs()));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The adapter holds the ids as Strings, which is why the item can be cast to String.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TIME_ZONE, (String) list.getItemAtPosition(position)));
        finish();
    }
}
