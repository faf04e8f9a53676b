/*
 * Handles each broadcast it is given by starting BootCompletedService, then opens IPTVActivity
 * only when the action is BOOT_COMPLETED and the stored autostartonboot flag equals 1. Any other
 * action is only logged.
 */
package net.solvabex.matrixiptv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

// Класс обработки сообщения BOOT_COMPLETED и автозапуска плеера на основной активности
// После перезагрузки устройства код в этом классе будет выполнен если включен параметр "Запуск при включении"

public class BootReceiver extends BroadcastReceiver {
    private final String TAG = "logBroadcastReciever";
    private SharedPreferences sPref;
    private int autostartonboot;

    @Override
    public void onReceive(Context context, Intent intent) {
        sPref = context.getApplicationContext().getSharedPreferences("net.solvabex.matrixiptv", Context.MODE_PRIVATE);
        // A missing preference reads as 0, so autostart stays off until the setting is saved as 1.
        autostartonboot = sPref.getInt("autostartonboot", 0);

        Log.d(TAG, "onReceive: " + autostartonboot);

        // Runs for any action; if the service is already running, it gets onStartCommand again,
        // which swaps its screen receiver.
        context.startService(new Intent(context, BootCompletedService.class));

        if (autostartonboot == 1 && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            Log.d(TAG, "onReceive: get broadcast");
            Intent activity = new Intent(context, IPTVActivity.class);
            // A receiver has no activity task, so the new-task flag is needed to start the
            // activity.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activity);
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.d(TAG, "onReceive: " + intent.getAction());
        }
        if (intent.getAction().equals(Intent.ACTION_LOCKED_BOOT_COMPLETED)) {
            Log.d(TAG, "onReceive: " + intent.getAction());
        }

    }
}
