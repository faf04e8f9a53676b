/*
 * Listens, once started, for the screen turning off and on through a receiver registered in code:
 * screen off sends a broadcast carrying a stop extra, and screen on launches IPTVActivity in a new
 * task. The receiver is kept in a field, so a repeated start replaces it and onDestroy removes it.
 */
package net.solvabex.matrixiptv;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class BootCompletedService extends Service {



    private final String TAG = "logBroadcastReciever";
    private BroadcastReceiver broadcastReceiver = null;
    private SharedPreferences sPref;
    private Intent broadcastIntent;
    private int autostartonboot;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: service started");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        broadcastReceiver = null;
        Log.d(TAG, "onDestroy: service destroyed " + this.toString());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: service started by command " + this.toString());

        broadcastIntent = new Intent("net.solvabex.matrixiptv.broadcast");

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Each start builds a new receiver, so the old one is removed first; otherwise every
        // restart would add another registration and screen events would fire repeatedly.
        if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        // Anonymous BootReceiver subclass whose onReceive replaces the parent's entirely, so no
        // boot logic runs here.
        broadcastReceiver = new BootReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                sPref = context.getApplicationContext().getSharedPreferences("net.solvabex.matrixiptv", Context.MODE_PRIVATE);
                autostartonboot = sPref.getInt("autostartonboot", 0);

                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    Log.d(TAG, "onReceive:: " + intent.getAction());
                    // putExtra alters the shared broadcastIntent in place, but the key and value
                    // are fixed, so each event sends the same intent.
                    sendBroadcast(broadcastIntent.putExtra("action_stop_app", "action_stop_app"));
                }
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    Log.d(TAG, "onReceive: " + intent.getAction());
                    Intent intent1 = new Intent(context, IPTVActivity.class);
                    // Required because the start comes from a receiver context, not an activity.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    Log.d(TAG, "onReceive: start application");
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);

        return super.onStartCommand(intent, flags, startId);
    }


}
