/*
 * Drives BootReceiver and BootCompletedService under Robolectric, reading started services,
 * activities and sent broadcasts from the application shadow. One test checks that each boot
 * action starts the service, but only ACTION_BOOT_COMPLETED with the preference set opens the main
 * screen. The other checks that screen off sends the stop broadcast, screen on opens the main
 * screen exactly once, and nothing reacts after the service is destroyed.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes exactly one started service off the queue and returns the next started activity or
     * null, so each call sees only what its own boot intent caused.
     */
    private Intent boot(String action) {
        new BootReceiver().onReceive(app, new Intent(action));
        assertEquals(BootCompletedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void bootStartsServiceAlwaysAndMainScreenOnlyWhenStartOnPowerOnIsSet() {
        // The preference is not set yet, so no activity starts.
        assertNull(boot(Intent.ACTION_BOOT_COMPLETED));
        app.getSharedPreferences("net.solvabex.matrixiptv", 0).edit().putInt("autostartonboot", 1).commit();
        // The locked boot action starts no activity, even with the preference set to 1.
        assertNull(boot(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        Intent started = boot(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(IPTVActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a receiver's context, which is not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void serviceSendsStopOnScreenOffAndOpensMainScreenOnScreenOnOnceUntilDestroyed() {
        ServiceController<BootCompletedService> service =
                Robolectric.buildService(BootCompletedService.class).create().startCommand(0, 1).startCommand(0, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to the receivers registered at run time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                "net.solvabex.matrixiptv.broadcast".equals(intent.getAction())
                        && "action_stop_app".equals(intent.getStringExtra("action_stop_app"))));
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPTVActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second null proves that exactly one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy the service's receivers are gone, so screen on starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
