/*
 * Activity that shows one list row per seat of a single section and row: the caller passes the
 * section label, row label and seat array as extras under the three keys, onCreate expands each
 * seat into a full localized description, and a plain list adapter shows them, while the home
 * button closes the screen.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;

public class SeatRangeActivity extends TmxBaseActivity {

    /**
     * Six slots filled in pairs, a localized label and then its value, for section, row and seat.
     */
    public static final String SEAT_INFO_TEMPLATE = "%s %s, %s %s, %s %s"; // "Section AA, Row H, Seat 1"
    public static final String SEC_LABEL = "presence_sdk_extra_section_label";
    public static final String ROW_LABEL = "presence_sdk_extra_row_label";
    public static final String SEATS_ARRAY = "presence_sdk_extra_seats_array";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seat_range);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null != intent) {
            String sectionLabel = intent.getStringExtra(SEC_LABEL);
            String rowLabel = intent.getStringExtra(ROW_LABEL);
            String[] seats = intent.getStringArrayExtra(SEATS_ARRAY);
            // All three extras must be present; if any is missing, the list gets no adapter and
            // shows nothing.
            if (null != sectionLabel && null != rowLabel && null != seats) {
                // Entries are replaced in place, so the array taken from the intent itself holds
                // the descriptions the adapter shows.
                for (int k = 0; k < seats.length; k++) {
                    seats[k] = getFullDescription(sectionLabel, rowLabel, seats[k]);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        this,
                        android.R.layout.simple_list_item_1,
                        seats);

                ListView listView = findViewById(R.id.presence_sdk_seat_list);
                if (null != listView) {
                    listView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_seat_range_toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private String getFullDescription(String sectionLabel, String rowLabel, String seat) {
        // The seat label uses the quantity-one plural form because each entry names a single seat;
        // String.format here uses the default locale.
        return String.format(SEAT_INFO_TEMPLATE,
                getString(R.string.presence_sdk_transfer_section), sectionLabel,
                getString(R.string.presence_sdk_transfer_row), rowLabel,
                getResources().getQuantityString(R.plurals.presence_sdk_transfer_seat, 1), seat);
    }
}
