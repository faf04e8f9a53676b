/*
 * Shows one checkbox for starting the app on power on. It is initialised from DBHelper's
 * autostartonboot value, read as 0 when absent. Each toggle writes 1 or 0 under the same key both
 * to DBHelper and to SharedPreferences, so the two stores stay equal.
 */
package net.solvabex.matrixiptv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings screen, opened from MenuIconsFragment. "Start on power on" is kept in DBHelper and in
 * the preferences that BootReceiver reads.
 */
public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private DBHelper dbHelper;
    private SharedPreferences sPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        dbHelper = new DBHelper(this);
        // This file name and the autostartonboot key must match what the boot path reads; BootTest
        // writes the same name and key to switch the main-screen start on.
        sPref = getApplicationContext().getSharedPreferences("net.solvabex.matrixiptv", MODE_PRIVATE);
        CheckBox checkBoxAutoStartOnBoot = findViewById(R.id.checkBoxAutoStartOnBoot);
        checkBoxAutoStartOnBoot.setChecked(dbHelper.getByName("autostartonboot", 0) == 1);
        // The listener is attached after setChecked, so loading the stored state does not trigger
        // a write back.
        checkBoxAutoStartOnBoot.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int autostartonboot = isChecked ? 1 : 0;
        dbHelper.updateConfig("autostartonboot", autostartonboot);
        sPref.edit().putInt("autostartonboot", autostartonboot).apply();
    }
}
