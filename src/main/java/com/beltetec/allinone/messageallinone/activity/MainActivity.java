/*
 * The launcher screen. It opens the database every page reads through Constant.dbHelper, shows
 * Home, starts AppService and the open-app ad, and shows the app's notification when the setting
 * is on. The options menu puts a new page in the container at each switch and opens Settings.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.fragment.AddAppFragment;
import com.beltetec.allinone.messageallinone.fragment.FreeAppFragment;
import com.beltetec.allinone.messageallinone.fragment.HomeFragment;
import com.beltetec.allinone.messageallinone.service.AppService;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Constant;

/**
 * MainActivity.onCreate sets the shared context and opens the database before either static
 * notification method can work, so ShowNotification and HideNotification may only be called after
 * MainActivity has been created once in the process.
 */
public class MainActivity extends AppCompatActivity {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "allinone";
    /**
     * The application context, set in onCreate. The two static notification methods read it, so
     * before the first onCreate it is null and calling either of them throws a
     * NullPointerException.
     */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();
        // This is reassigned on every create, including a recreation after a configuration change.
        // It is set before ShowPage so the Home page can read it.
        Constant.dbHelper = new DBHelper(this);
        // The bundle is null only on a fresh start. On a recreation the fragment manager restores
        // the page that was shown, and the service, the notification and the ad are not started a
        // second time.
        if (savedInstanceState == null) {
            ShowPage(new HomeFragment());
            startService(new Intent(this, AppService.class));
            // If no value has been stored under "notification" in the "setting" preferences, the
            // default of true applies and the notification is shown.
            if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("notification", true)) {
                ShowNotification();
            }
            startActivity(new Intent(this, AdsActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each page switch builds a new fragment instance, so a page keeps no state from its last
        // visit. Settings is opened as an activity, so the current page stays in the container
        // under it.
        int id = item.getItemId();
        if (id == R.id.menu_home) {
            ShowPage(new HomeFragment());
        } else if (id == R.id.menu_free_app) {
            ShowPage(new FreeAppFragment());
        } else if (id == R.id.menu_add_app) {
            ShowPage(new AddAppFragment());
        } else if (id == R.id.menu_about) {
            ShowPage(new AboutActivity());
        } else if (id == R.id.menu_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            // Ids this menu does not handle go to the superclass and return its answer. Every
            // branch above falls through to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void ShowPage(Fragment fragment) {
        // The replace removes whatever page is in main_container, and nothing is added to a back
        // stack, so Back leaves the activity. commit runs later on the main looper, which is why
        // tests call idle(0) after a menu click.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    public static void ShowNotification() {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist only from Android O on. Creating a channel again with the
        // same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        Intent intent = new Intent(appContext, MainActivity.class);
        // setOngoing stops the user from swiping the notification away, so HideNotification is how
        // it goes. Tapping the notification opens MainActivity.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(appContext.getString(R.string.notification_text))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(appContext, 0, intent, 0));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void HideNotification() {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is cancelled by the same NOTIFICATION_ID it was posted with. Posting
        // again with that id replaces the notification rather than adding another.
        manager.cancel(NOTIFICATION_ID);
    }
}
