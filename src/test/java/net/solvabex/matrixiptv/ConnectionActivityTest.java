/*
 * Opens ConnectionActivity and checks its dialog. The positive button carries the tryAgain text
 * and starts IPTVActivity; the negative button carries the exitAPP text and ends the process. A
 * SecurityManager whose checkExit throws turns System.exit into an exception that carries the
 * status, so the test JVM keeps running. ShadowProcess then confirms the process kill.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    @Test
    public void dialogOffersTryAgainThatOpensMainScreenAndExit() {
        ConnectionActivity activity = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Button tryAgain = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.tryAgain), tryAgain.getText().toString());
        tryAgain.performClick();
        // Idling runs any work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPTVActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Button exit = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.exitAPP), exit.getText().toString());
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only exiting is refused and the later restore
        // still succeeds.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if clicking exit never called System.exit.
            fail("Exit did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restoring in finally keeps the refusing manager from outliving this test, whatever
            // the outcome.
            System.setSecurityManager(previous);
        }
        // The exception stops the click handler at System.exit, so this passing shows the kill was
        // requested before the exit call.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
