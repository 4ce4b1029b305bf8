/*
 * Robolectric tests for the Home and add-app pages, driven through the Phone helpers as used here:
 * install puts a package on the device, start launches MainActivity, row returns a bound list row,
 * nextStarted takes the next started activity intent and idle advances the main looper clock by
 * the given milliseconds. They check which installed apps Home lists and stores, how a tap counts
 * an open and passes through BeautyActivity and EndActivity to the app after one second, and how
 * the add-app page adds and removes packages in the database.
 */
package com.beltetec.allinone.messageallinone;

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

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.BeautyActivity;
import com.beltetec.allinone.messageallinone.activity.EndActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This returns the view of the fragment currently in main_container. After a menu switch,
     * callers run idle(0) first so the replace has been committed.
     */
    private static View page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.install_tv_name)).getText().toString();
    }

    private static Set<String> names(View page) {
        Set<String> names = new HashSet<>();
        // The count comes from the adapter, and each position is bound through row.
        int count = ((RecyclerView) page.findViewById(R.id.home_main_rv_install)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            names.add(name(row(page, R.id.home_main_rv_install, i)));
        }
        // A set drops duplicates, so a name listed twice makes this assertion fail. Every name on
        // the list must appear once.
        assertEquals(count, names.size());
        return names;
    }

    @Test
    public void homeStoresAndListsInstalledDefaultApps() {
        install("com.whatsapp", "WhatsApp", true);
        install("org.telegram.messenger", "Telegram", true);
        // Notes is installed, but it is expected to be absent from Home, while WhatsApp and
        // Telegram appear.
        install("com.example.notes", "Notes", true);
        View page = page(start());
        assertEquals(new HashSet<>(Arrays.asList("WhatsApp", "Telegram")), names(page));
        View row = row(page, R.id.home_main_rv_install, 0);
        assertEquals("0", ((TextView) row.findViewById(R.id.item_install_time)).getText().toString());
        // getCreatedFromResId reports which resource the drawable was loaded from. A new row is
        // expected to show the unlocked icon.
        assertEquals(R.mipmap.ic_unlock, shadowOf(((ImageView) row.findViewById(R.id.item_install_lock)).getDrawable()).getCreatedFromResId());
        List<EntityInstallInfo> stored = Constant.dbHelper.GetAllPackage();
        assertEquals(2, stored.size());
        // Both listed apps are stored as rows of type 0, the type of a default app.
        assertEquals(0, stored.get(0).getType());
    }

    @Test
    public void homeSkipsStoredAppsNotInstalledAndPutsNamedPackagesFirst() {
        install("com.whatsapp", "WhatsApp", true);
        install("com.protect.applock", "AppLock", true);
        DBHelper db = new DBHelper(Phone.context());
        // Viber has a stored row but is not installed, so it must not be listed.
        db.AddPackage(new EntityInstallInfo("", "0", "com.viber.voip", 0, 0));
        // AppLock is installed and stored with type 1, and it is expected in row 0, ahead of
        // WhatsApp.
        db.AddPackage(new EntityInstallInfo("", "0", "com.protect.applock", 0, 1));
        View page = page(start());
        assertEquals(new HashSet<>(Arrays.asList("WhatsApp", "AppLock")), names(page));
        assertEquals("AppLock", name(row(page, R.id.home_main_rv_install, 0)));
    }

    @Test
    public void longHomeListScrollsDownAndUpWithItsAdRows() {
        // Every package in the default list is installed, with its package name as its label.
        for (String packageName : Phone.context().getResources().getStringArray(R.array.default_support_app_list)) {
            install(packageName, packageName, true);
        }
        View page = page(start());
        RecyclerView list = page.findViewById(R.id.home_main_rv_install);
        // Scrolling down and back forces the list to bind rows further along and rebind the first
        // ones, so binding any position must not throw.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
        // Because names checks the adapter count against the number of distinct names, this fixes
        // the adapter at 25 items with 25 different labels.
        assertEquals(25, names(page).size());
    }

    @Test
    public void secondOpenFromOnePageCountsTwo() {
        install("com.whatsapp", "WhatsApp", true);
        View row = row(page(start()), R.id.home_main_rv_install, 0);
        row.findViewById(R.id.install_layout_total).performClick();
        // The same bound row is clicked twice. A count of "2" shows that the second click adds to
        // the stored count rather than to a value held since the row was bound.
        row.findViewById(R.id.install_layout_total).performClick();
        assertEquals("2", Constant.dbHelper.GetAllPackage().get(0).getTimeOpen());
    }

    @Test
    public void tapOnRowCountsTheOpenAndLaunchesTheAppThroughTheAd() {
        install("com.whatsapp", "WhatsApp", true);
        View page = page(start());
        row(page, R.id.home_main_rv_install, 0).findViewById(R.id.install_layout_total).performClick();
        EntityInstallInfo stored = Constant.dbHelper.GetAllPackage().get(0);
        assertEquals("1", stored.getTimeOpen());
        assertFalse(stored.getDateOpen().isEmpty());

        Intent toAd = nextStarted();
        assertEquals(BeautyActivity.class.getName(), toAd.getComponent().getClassName());
        Robolectric.buildActivity(BeautyActivity.class, toAd).setup();
        // idle(0) runs the tasks already due, and BeautyActivity starts EndActivity by then.
        idle(0);
        Intent toEnd = nextStarted();
        assertEquals(EndActivity.class.getName(), toEnd.getComponent().getClassName());
        Robolectric.buildActivity(EndActivity.class, toEnd).setup();
        // The app is launched exactly one second after EndActivity starts: nothing is started at
        // 900 ms, and com.whatsapp is started at 1000 ms.
        idle(900);
        assertNull(nextStarted());
        idle(100);
        assertEquals("com.whatsapp", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void endStartsNothingForAPackageWithoutLaunchIntent() {
        install("com.example.service", "Service", false);
        Intent it = new Intent(Phone.context(), EndActivity.class).putExtra("type", 0).putExtra("package", "com.example.service");
        EndActivity end = Robolectric.buildActivity(EndActivity.class, it).setup().get();
        // A full second passes for a package with no launch intent, yet nothing is started and
        // EndActivity is finishing.
        idle(1000);
        assertNull(nextStarted());
        assertTrue(end.isFinishing());
    }

    @Test
    public void addAppsListsOtherLaunchableAppsAndAddsOrRemovesThem() {
        install("com.whatsapp", "WhatsApp", true);
        install("com.example.notes", "Notes", true);
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_add_app);
        idle(0);
        View page = page(activity);
        // WhatsApp is already on Home, so the add-app page offers only Notes.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.addmore_rcv)).getAdapter().getItemCount());
        View row = row(page, R.id.addmore_rcv, 0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.add_app_tv_appname)).getText().toString());
        ImageView state = row.findViewById(R.id.add_app_iv_state);
        assertEquals(R.mipmap.ic_plus_big, shadowOf(state.getDrawable()).getCreatedFromResId());

        // Taps alternate between adding the row, with the cancel icon, and deleting it. The third
        // tap leaves Notes added before the switch back to Home.
        state.performClick();
        assertEquals(R.mipmap.ic_cancel, shadowOf(state.getDrawable()).getCreatedFromResId());
        assertTrue(Constant.dbHelper.CheckPackage("com.example.notes"));
        state.performClick();
        assertFalse(Constant.dbHelper.CheckPackage("com.example.notes"));
        state.performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        idle(0);
        assertTrue(names(page(activity)).contains("Notes"));

        shadowOf(activity).clickMenuItem(R.id.menu_add_app);
        idle(0);
        // On the reopened page the row for Notes is bound as already added, so its first tap
        // deletes the stored row.
        row(page(activity), R.id.addmore_rcv, 0).findViewById(R.id.add_app_iv_state).performClick();
        assertFalse(Constant.dbHelper.CheckPackage("com.example.notes"));
    }
}
