/*
 * Checks MainActivity's start-up and menu navigation in one pass. After setup it expects the ad
 * screen and AppService started, one notification posted, HomeFragment in main_container and an
 * action bar present. It then clicks four menu items in turn, checks which class fills
 * main_container after each, and finally checks that the settings item starts SettingActivity. The
 * activity is built directly rather than through Phone.start, so the start-up intents are still
 * recorded for checking.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.beltetec.allinone.messageallinone.activity.AboutActivity;
import com.beltetec.allinone.messageallinone.activity.AdsActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.activity.SettingActivity;
import com.beltetec.allinone.messageallinone.fragment.AddAppFragment;
import com.beltetec.allinone.messageallinone.fragment.FreeAppFragment;
import com.beltetec.allinone.messageallinone.fragment.HomeFragment;
import com.beltetec.allinone.messageallinone.service.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsHomeAndMenuSwitchesPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running tasks already posted lets start-up work record its notification and starts
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity consumes this intent, so the later settings check does not see
        // it.
        assertEquals(AdsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertTrue(page(activity) instanceof HomeFragment);
        assertNotNull(activity.getSupportActionBar());

        int[] items = {R.id.menu_free_app, R.id.menu_add_app, R.id.menu_about, R.id.menu_home};
        // pages[i] is the class expected in main_container after clicking items[i]; the about item
        // is expected to show AboutActivity there.
        Class<?>[] pages = {FreeAppFragment.class, AddAppFragment.class, AboutActivity.class, HomeFragment.class};
        // Home is clicked last, so the loop also checks the return to the first page after
        // visiting the others.
        for (int i = 0; i < items.length; i++) {
            shadow.clickMenuItem(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], page(activity).getClass());
        }
        // The settings item opens a separate screen, so it is checked through the recorded intent
        // and not through the container.
        shadow.clickMenuItem(R.id.menu_setting);
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The fragment now in main_container, or null when none has been added.
     */
    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
