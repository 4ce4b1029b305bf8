/*
 * Static helpers shared by the Robolectric tests: the test application as context, packages faked
 * onto the phone, MainActivity started with its start-up side effects cleared, the main looper
 * advanced, and list rows and recorded activity starts read back. Each helper works on
 * RuntimeEnvironment's application or the main looper, so they are called from the test thread
 * inside a Robolectric test.
 */
package com.beltetec.allinone.messageallinone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.allinone.messageallinone.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** Test helpers: apps installed on Robolectric's phone, the app started from its launcher, and rows of a list. */
final class Phone {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a package with the given label. When launchable, it also gets an activity named by
     * appending ".Main" (com.whatsapp gets com.whatsapp.Main) with a MAIN and LAUNCHER filter, so
     * launcher queries list it.
     */
    static void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        pm.installPackage(info);
        if (launchable) {
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // DEFAULT is added as well as LAUNCHER so that resolution requiring the DEFAULT
            // category also matches this activity.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /** MainActivity after start, with the activities and service it started at once taken off the record. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running posted tasks first lets anything MainActivity posts while starting record its
        // intents before they are cleared.
        idle(0);
        // After clearing, a test's nextStarted returns only what the test itself caused, not the
        // ad screen or service started at launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return activity;
    }

    /**
     * Moves the looper clock forward by millis and runs every task due by then; 0 runs only tasks
     * already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row with no view holder, so a row that
     * has not been laid out fails here with a NullPointerException.
     */
    static View row(View page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the oldest recorded activity start off the queue, or returns null when none is left;
     * each call consumes one.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
