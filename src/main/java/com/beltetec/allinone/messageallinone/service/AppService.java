/*
 * Enforces the app lock. Once a second it reads from UsageStatsManager which apps came to the
 * front since it started; each time that changes to a package whose stored state is 1 (locked),
 * it opens PinCodeActivity. This app's own package is skipped, so the PIN screen itself does not
 * count as a change and the locked app is not asked for again when the screen closes over it.
 */
package com.beltetec.allinone.messageallinone.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.beltetec.allinone.messageallinone.activity.PinCodeActivity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

public class AppService extends Service {
    private static final long CHECK_EVERY = 1000;
    private final Handler handler = new Handler();
    private String lastPackage;
    private long lastEventTime;
    private DBHelper dbHelper;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (LockedAppCameToFront()) {
                Intent it = new Intent(AppService.this, PinCodeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
            handler.postDelayed(this, CHECK_EVERY);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DBHelper(this);
        lastEventTime = System.currentTimeMillis();
        handler.post(check);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the events since the last check. The last app that came to the front in them decides,
     * and only when it differs from the one before, so an app that stays in front is asked for once.
     */
    private boolean LockedAppCameToFront() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = manager.queryEvents(lastEventTime + 1, Long.MAX_VALUE);
        UsageEvents.Event event = new UsageEvents.Event();
        boolean locked = false;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            lastEventTime = Math.max(lastEventTime, event.getTimeStamp());
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                    && !packageName.equals(getPackageName()) && !packageName.equals(lastPackage)) {
                lastPackage = packageName;
                locked = IsLocked(packageName);
            }
        }
        return locked;
    }

    private boolean IsLocked(String packageName) {
        for (EntityInstallInfo info : dbHelper.GetAllPackage()) {
            if (info.getPackageName().equals(packageName)) {
                return info.getState() == 1;
            }
        }
        return false;
    }
}
