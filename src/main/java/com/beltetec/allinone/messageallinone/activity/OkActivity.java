/*
 * Shown when the open-app ad closes: the smile layout for one second, then it finishes, as
 * EndActivity does when it has no app to launch.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.beltetec.allinone.messageallinone.R;

public class OkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smile_fragment);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
