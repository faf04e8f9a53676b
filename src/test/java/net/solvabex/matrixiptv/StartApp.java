package net.solvabex.matrixiptv;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric, its host here, with the provider stand-in
 * answering, and prints what the screen shows: the channel rows, then the guide rows of the first
 * channel. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ProviderRule provider = new ProviderRule();

    @Test
    public void start() {
        IPTVActivity activity = Robolectric.buildActivity(IPTVActivity.class).setup().get();
        ListView channels = activity.findViewById(R.id.lvMain);
        System.out.println("Channels:");
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            View row = channels.getAdapter().getView(i, null, channels);
            boolean favourite = row.findViewById(R.id.favIcon).getVisibility() == View.VISIBLE;
            System.out.println("  " + text(row, R.id.channelSignTextView) + (favourite ? "  *" : ""));
        }
        channels.performItemClick(null, 0, 0);
        ListAdapter guide = ((ListView) activity.findViewById(R.id.epgListView)).getAdapter();
        System.out.println("Guide of " + channels.getAdapter().getItem(0) + ":");
        for (int i = 0; i < guide.getCount(); i++) {
            View row = guide.getView(i, null, null);
            String onAir = row.getBackground() != null ? "  <- on air" : "";
            System.out.println("  " + text(row, R.id.epg_time) + "  " + text(row, R.id.epg_program) + onAir);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
