/*
 * Shows a single switch for the persistent notification and keeps it in step with the
 * "notification" flag in the private "setting" preferences. On create, the stored flag sets the
 * switch. Each toggle then calls MainActivity's static show or hide method and writes the new
 * value back, so the choice survives restarts.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.beltetec.allinone.messageallinone.R;

public class SettingActivity extends AppCompatActivity {

    private Switch aSwitch;
    private boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notify_layout);

        aSwitch = findViewById(R.id.notifi_switch);

        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        // The flag defaults to true, so on a fresh install the switch starts on.
        isActive = sharedPreferences.getBoolean("notification", true);

        if (isActive) {
            aSwitch.setChecked(true);
        }
        else {
            aSwitch.setChecked(false);
        }

        final SharedPreferences.Editor edit = sharedPreferences.edit();

        // The listener is attached only after the initial setChecked call, so restoring the saved
        // value never fires show/hide or rewrites the preference.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainActivity.ShowNotification();
                    edit.putBoolean("notification", true);
                    // commit writes synchronously. The same Editor is reused for every toggle,
                    // each time overwriting the single key.
                    edit.commit();
                }
                else {
                    MainActivity.HideNotification();
                    edit.putBoolean("notification", false);
                    edit.commit();
                }
            }
        });


    }
}
