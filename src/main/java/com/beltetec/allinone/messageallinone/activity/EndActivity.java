/*
 * Waits one second on the loading layout, then either launches the app named by the package extra
 * (type 0) or, for any other type, simply finishes. Both values come from the extras
 * BeautyActivity forwards.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.beltetec.allinone.messageallinone.R;

public class EndActivity extends AppCompatActivity {
    int type;
    String packageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smile_fragment);
        type = getIntent().getIntExtra("type", 0);
        packageName = getIntent().getStringExtra("package");
        Handler handler = new Handler();
        // The 1000 ms delay is posted to a Handler on the main thread. Nothing removes the
        // callback, so it still fires if the user leaves earlier.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (type == 0) {
                    Log.d("TYPE 0",type+" ");
                    openApp(getApplicationContext(), packageName);
                    finish();

                } else {
                    Log.d("TYPE 1",type+" ");
                    finish();
                }
            }
        }, 1000);

    }
    /**
     * getLaunchIntentForPackage returns null when the package isn't installed or has no launcher
     * activity. In that case nothing is started and no error is shown.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }
}
