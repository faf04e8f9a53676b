/*
 * Shows a no-connection dialog that back or an outside touch cannot dismiss. It offers either to
 * exit the app or to try again by starting IPTVActivity.
 */
package net.solvabex.matrixiptv;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ConnectionActivity extends AppCompatActivity {
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        intent = new Intent(this, IPTVActivity.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(R.string.hasNoConnection)
                .setIcon(R.drawable.ic_matrix_logo)
                .setCancelable(false)
                .setNegativeButton(R.string.exitAPP,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Sends the task to the background, then ends the process
                                // outright; System.exit runs only if killProcess has not already
                                // stopped it.
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        });
        builder.setPositiveButton(R.string.tryAgain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This activity is not finished, so it stays in the back stack beneath the new
                // IPTVActivity.
                startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
