/*
 * Starts IPTVActivity on the bundled playlist and the ProviderRule stub, with AsyncTask work run
 * inline. The tests check the channel rows, the guide highlight, the saved icon files, the
 * favourite toggle, closing on screen off, the redirect when offline, and the path from settings
 * to BootReceiver. Rows are built through the adapter's getView, so every position can be checked
 * whether or not it is laid out.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class IPTVActivityTest {
    @Rule
    public ProviderRule provider = new ProviderRule();

    @Before
    public void runBackgroundTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static IPTVActivity start() {
        return Robolectric.buildActivity(IPTVActivity.class).setup().get();
    }

    private static View row(ListView list, int position) {
        // Passing a null view makes the adapter inflate a new row each time.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void channelListShowsNumberedRowsWithIconsAndFavouriteStars() throws Exception {
        // The favourite is stored before start because the adapter reads favourites when it is
        // created.
        new DBHelper(RuntimeEnvironment.getApplication()).insertFavouriteChannel("Sport", "http://iptv.example/live/102.m3u8");
        ListView channels = start().findViewById(R.id.lvMain);
        // The playlist asset yields four channels.
        assertEquals(4, channels.getAdapter().getCount());
        View first = row(channels, 0);
        assertEquals("1. News 24", ((TextView) first.findViewById(R.id.channelSignTextView)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.favIcon).getVisibility());
        assertEquals(View.VISIBLE, row(channels, 1).findViewById(R.id.favIcon).getVisibility());

        ImageView icon = first.findViewById(R.id.channelIcon);
        // Icons arrive asynchronously; the loop polls for up to 250 × 20 ms = 5 s, idling the main
        // looper each round so posted work runs.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void clickedChannelShowsTodayAndTomorrowWithProgrammeOnAirHighlighted() {
        IPTVActivity activity = start();
        ListView channels = activity.findViewById(R.id.lvMain);
        channels.performItemClick(row(channels, 0), 0, 0);
        ListView guide = activity.findViewById(R.id.epgListView);
        // The guide shows 12 plain entries: six for today and six for tomorrow.
        assertEquals(12, guide.getAdapter().getCount());
        // stubs/data/schedule/101.txt: the programmes start at 00, 06, 10, 13, 18 and 21 o'clock UTC.
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        // For example, at 15:00 UTC the hour falls between 13 and 18, so onAir is 3.
        int onAir = hour < 6 ? 0 : hour < 10 ? 1 : hour < 13 ? 2 : hour < 18 ? 3 : hour < 21 ? 4 : 5;
        View view = null;
        for (int i = 0; i < 12; i++) {
            // Reusing one view shows that a recycled row loses the highlight it had for another
            // position.
            view = guide.getAdapter().getView(i, view, guide); // one view reused, as the list recycles them
            if (i == onAir) {
                assertEquals(0xed1565c0, ((ColorDrawable) view.getBackground()).getColor());
            } else {
                assertNull(view.getBackground());
            }
        }
        // Position 10 is tomorrow's fifth programme (6 + 4), which starts at 18:00.
        View evening = guide.getAdapter().getView(10, null, guide);
        assertEquals("18:00", ((TextView) evening.findViewById(R.id.epg_time)).getText().toString());
        assertEquals("Evening News", ((TextView) evening.findViewById(R.id.epg_program)).getText().toString());
    }

    @Test
    public void startSavesEachChannelIcon() throws Exception {
        start();
        // Each icon is saved under the app's external Downloads/icons folder as id.png, byte for
        // byte equal to the stub file.
        File icons = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons");
        for (String id : new String[]{"101", "102", "103", "104"}) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/data/icons/" + id + ".png").toPath()),
                    Files.readAllBytes(new File(icons, id + ".png").toPath()));
        }
    }

    @Test
    public void longPressMarksAndUnmarksFavourite() {
        ListView channels = start().findViewById(R.id.lvMain);
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        // Position 2 is Kids; its playlist URL is the one stored with the favourite.
        channels.getOnItemLongClickListener().onItemLongClick(channels, null, 2, 2);
        assertTrue(dbHelper.checkFavouriteChannel("Kids"));
        assertEquals("http://iptv.example/live/103.m3u8", dbHelper.getFavouriteUrls().getFirst());
        // The long press rebuilt the adapter, so a fresh row shows the new star state.
        assertEquals(View.VISIBLE, row(channels, 2).findViewById(R.id.favIcon).getVisibility());
        channels.getOnItemLongClickListener().onItemLongClick(channels, null, 2, 2);
        assertFalse(dbHelper.checkFavouriteChannel("Kids"));
        assertEquals(View.GONE, row(channels, 2).findViewById(R.id.favIcon).getVisibility());
    }

    @Test
    public void screenOffClosesMainScreen() {
        IPTVActivity activity = start();
        // The service registers for screen off, and its stop broadcast reaches the activity's
        // receiver.
        Robolectric.buildService(BootCompletedService.class).create().startCommand(0, 1);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers screen off to the service and then its stop broadcast to the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkOpensConnectionScreen() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network counts as offline in onCreate.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Only create runs, because onCreate finishes early when offline.
        IPTVActivity activity = Robolectric.buildActivity(IPTVActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(ConnectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuButtonOpensSettingsWhereStartOnPowerOnReachesBootReceiver() {
        IPTVActivity activity = start();
        // The intent started by the menu button is reused below to launch SettingsActivity, as a
        // real tap would.
        activity.findViewById(R.id.btnToMenuActivity).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        CheckBox autostart = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get()
                .findViewById(R.id.checkBoxAutoStartOnBoot);
        assertFalse(autostart.isChecked());
        // Checking the box stores 1 in the preferences, so the following boot opens the main
        // screen.
        autostart.performClick();
        assertEquals(IPTVActivity.class.getName(), bootAndGetStartedActivity());
        autostart.performClick();
        // Unchecking stores 0 again, and the boot starts no activity.
        assertNull(bootAndGetStartedActivity());
    }

    private static String bootAndGetStartedActivity() {
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }
}
