/*
 * Shows a menu layout with one button that opens SettingsActivity, and makes sure that button
 * holds focus so a remote or D-pad lands on it. Focus is requested when the view is inflated, and
 * again after the first layout pass, once the view is attached and measured. isTVUI reports
 * whether the device is running in television UI mode.
 */
package net.solvabex.matrixiptv;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MenuIconsFragment extends Fragment implements View.OnClickListener {
    private ImageButton btnSettings;
    View view;
    private final String TAG = "fragment_log";


    public MenuIconsFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_icons, container, false);
        btnSettings = view.findViewById(R.id.btnToMenuActivity);
        btnSettings.setOnClickListener(this);
        // This request is repeated in onViewCreated after the first layout, when the view is
        // attached to the window.
        btnSettings.requestFocus();
        btnSettings.setFocusable(true);
        // The button stays focusable in touch mode too, so it keeps focus after a touch and not
        // only during key navigation.
        btnSettings.setFocusableInTouchMode(true);

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Request focus on the settings button once the first layout pass is done
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                // Removing the listener first makes it run once. Without this, every later layout
                // pass would pull focus back to the button.
                obs.removeOnGlobalLayoutListener(this);
                btnSettings.requestFocus();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnToMenuActivity:
                Intent menuIntent = new Intent(getContext().getApplicationContext(), SettingsActivity.class);
                // SettingsActivity's result is delivered to this fragment with request code 123.
                startActivityForResult(menuIntent, 123);
                break;
        }
    }


    /**
     * Compares the UiModeManager's current mode type with the television type. It returns true on
     * TV-mode devices and false on phones or tablets in normal mode.
     */
    boolean isTVUI(Context context) {
        return
                ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                        .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
