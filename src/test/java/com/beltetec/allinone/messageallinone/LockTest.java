/*
 * Robolectric tests for app locking: the lock button on Home rows, the dialog asking for usage
 * access, PinCodeActivity's set, check and Back behaviour, and AppService's polling of usage
 * events. setUp installs WhatsApp and Telegram so Home shows two rows. db is another DBHelper on
 * the same database file, used to seed rows and read them alongside Constant.dbHelper.
 */
package com.beltetec.allinone.messageallinone;

import static com.beltetec.allinone.messageallinone.Phone.context;
import static com.beltetec.allinone.messageallinone.Phone.idle;
import static com.beltetec.allinone.messageallinone.Phone.install;
import static com.beltetec.allinone.messageallinone.Phone.nextStarted;
import static com.beltetec.allinone.messageallinone.Phone.row;
import static com.beltetec.allinone.messageallinone.Phone.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.activity.PinCodeActivity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.service.AppService;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private DBHelper db;

    @Before
    public void setUp() {
        install("com.whatsapp", "WhatsApp", true);
        install("org.telegram.messenger", "Telegram", true);
        db = new DBHelper(context());
    }

    private static ShadowUsageStatsManager usage() {
        return shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE));
    }

    /**
     * One stored usage-stats entry for WhatsApp. Every test that locks an app through Home calls
     * this, except the one that expects the usage-access dialog.
     */
    private static void grantUsageAccess() {
        long now = System.currentTimeMillis();
        usage().addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.whatsapp").setFirstTimeStamp(now - 5000).setLastTimeStamp(now).build());
    }

    private static View lockOf(MainActivity activity, String name) {
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // Only the first two rows are checked, matching the two apps installed in setUp. A missing
        // name fails with that name.
        for (int i = 0; i < 2; i++) {
            View row = row(page, R.id.home_main_rv_install, i);
            if (((TextView) row.findViewById(R.id.install_tv_name)).getText().toString().equals(name)) {
                return row.findViewById(R.id.item_install_lock_layout);
            }
        }
        throw new AssertionError(name);
    }

    private int stateOf(String packageName) {
        for (EntityInstallInfo info : db.GetAllPackage()) {
            if (info.getPackageName().equals(packageName)) {
                return info.getState();
            }
        }
        throw new AssertionError(packageName);
    }

    /**
     * The PIN is typed into the field and OK is clicked, the same path a user takes.
     */
    private static PinCodeActivity enterPin(PinCodeActivity activity, String pin) {
        ((EditText) activity.findViewById(R.id.pin_code_et)).setText(pin);
        activity.findViewById(R.id.pin_code_btn_ok).performClick();
        return activity;
    }

    private static CharSequence error(PinCodeActivity activity) {
        return ((EditText) activity.findViewById(R.id.pin_code_et)).getError();
    }

    @Test
    public void firstLockLocksTheRowRestartsTheServiceAndSetsAPin() {
        grantUsageAccess();
        MainActivity activity = start();
        View lock = lockOf(activity, "WhatsApp");
        // With nothing seeded and no PIN, the tap locks only the tapped row (state 1) and leaves
        // Telegram at 0.
        lock.performClick();
        assertEquals(1, stateOf("com.whatsapp"));
        assertEquals(0, stateOf("org.telegram.messenger"));
        assertEquals(R.mipmap.ic_lock, shadowOf(((ImageView) lock.findViewById(R.id.item_install_lock)).getDrawable()).getCreatedFromResId());
        // The tap records one stop and one start of AppService.
        assertEquals(AppService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(AppService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        // With no PIN stored, locking opens PinCodeActivity in set mode, and entering 1234 stores
        // it and finishes the screen.
        Intent toPin = nextStarted();
        assertEquals(PinCodeActivity.class.getName(), toPin.getComponent().getClassName());
        assertTrue(enterPin(Robolectric.buildActivity(PinCodeActivity.class, toPin).setup().get(), "1234").isFinishing());
        assertEquals("1234", db.GetPass());
    }

    @Test
    public void eachLockTogglesItsOwnRow() {
        grantUsageAccess();
        // WhatsApp starts locked and a PIN already exists, so toggling opens no PIN screen, as 790
        // checks.
        db.AddPackage(new EntityInstallInfo("", "0", "com.whatsapp", 1, 0));
        db.AddPackage(new EntityInstallInfo("", "0", "org.telegram.messenger", 0, 0));
        db.AddPass("1234");
        MainActivity activity = start();
        // Each tap flips only its own row between 0 and 1.
        lockOf(activity, "WhatsApp").performClick();
        assertEquals(0, stateOf("com.whatsapp"));
        lockOf(activity, "Telegram").performClick();
        assertEquals(1, stateOf("org.telegram.messenger"));
        lockOf(activity, "WhatsApp").performClick();
        assertEquals(1, stateOf("com.whatsapp"));
        assertNull(nextStarted());
    }

    @Test
    public void withoutUsageAccessTheDialogAsksForIt() {
        db.AddPass("1234");
        MainActivity activity = start();
        // Without the usage-stats entry, the tap leaves the state at 0 and shows the dialog.
        // Cancel only closes it, and Accept opens the usage-access settings screen.
        lockOf(activity, "WhatsApp").performClick();
        assertEquals(0, stateOf("com.whatsapp"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.track_usage_tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        lockOf(activity, "WhatsApp").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.track_usage_tv_accept).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void emptyPinIsRefusedAndNothingStored() {
        // With an empty database the screen is in set mode. An empty entry shows the pin_empty
        // error, keeps the screen open and stores no PIN.
        PinCodeActivity activity = enterPin(Robolectric.buildActivity(PinCodeActivity.class).setup().get(), "");
        assertEquals(context().getString(R.string.pin_empty), error(activity));
        assertFalse(activity.isFinishing());
        assertFalse(db.CheckPass());
    }

    @Test
    public void storedPinGuardsTheLockedApp() {
        db.AddPass("1234");
        // A wrong PIN shows pin_wrong and keeps the screen open. The right one on the same screen
        // then finishes it.
        PinCodeActivity activity = enterPin(Robolectric.buildActivity(PinCodeActivity.class).setup().get(), "9999");
        assertEquals(context().getString(R.string.pin_wrong), error(activity));
        assertFalse(activity.isFinishing());
        assertTrue(enterPin(activity, "1234").isFinishing());

        activity = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        // With a PIN stored, Back starts the home screen and leaves the stored PIN unchanged.
        activity.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("1234", db.GetPass());
    }

    @Test
    public void serviceAsksOnceWhenALockedAppComesToTheFront() {
        db.AddPackage(new EntityInstallInfo("", "0", "com.whatsapp", 1, 0));
        db.AddPackage(new EntityInstallInfo("", "0", "org.telegram.messenger", 0, 0));
        db.AddPass("1234");
        // Creating the service records the current time as lastEventTime and posts the first check
        // at once.
        Robolectric.buildService(AppService.class).create();
        // Events are stamped at least one millisecond after creation so they fall within the
        // service's query, which starts at lastEventTime + 1.
        long time = System.currentTimeMillis() + 1;
        usage().addEvent("org.telegram.messenger", time, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Telegram comes to the front but its state is 0, so no PIN screen opens.
        idle(1000);
        assertNull(nextStarted());

        // WhatsApp is locked and differs from lastPackage, so the next check opens
        // PinCodeActivity.
        usage().addEvent("com.whatsapp", time + 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle(1000);
        assertEquals(PinCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        usage().addEvent(context().getPackageName(), time + 2, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The app's own package is skipped, and WhatsApp then equals lastPackage, so two more
        // seconds of checks open nothing.
        usage().addEvent("com.whatsapp", time + 3, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle(2000);
        assertNull(nextStarted());

        // Telegram in between changes lastPackage, so WhatsApp counts again. Both events are read
        // in one check, and the last one decides.
        usage().addEvent("org.telegram.messenger", time + 4, UsageEvents.Event.MOVE_TO_FOREGROUND);
        usage().addEvent("com.whatsapp", time + 5, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idle(1000);
        assertEquals(PinCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
