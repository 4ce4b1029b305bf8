/*
 * Robolectric tests for behaviour outside the main pages. They cover the settings switch that
 * hides or shows the app's notification, and the package-removed receiver's cleanup of the package
 * table. They also cover the ad screen's counter and its hand-off to OkActivity, Gson with the
 * Exclude strategy, and LoadWebClient keeping its WebView on one url. Phone's helpers supply the
 * application context, start MainActivity with its start-up intents cleared, and advance the main
 * looper.
 */
package com.beltetec.allinone.messageallinone;

import static com.beltetec.allinone.messageallinone.Phone.context;
import static com.beltetec.allinone.messageallinone.Phone.idle;
import static com.beltetec.allinone.messageallinone.Phone.nextStarted;
import static com.beltetec.allinone.messageallinone.Phone.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Switch;

import com.beltetec.allinone.messageallinone.activity.AdsActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.activity.OkActivity;
import com.beltetec.allinone.messageallinone.activity.SettingActivity;
import com.beltetec.allinone.messageallinone.entity.AdsEntity;
import com.beltetec.allinone.messageallinone.entity.AppResponse;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.service.AdsService;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Exclude;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    /**
     * Shadowing this manager lets a test list the app's posted notifications and count them.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SharedPreferences setting() {
        return context().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Builds SettingActivity from the intent recorded by the menu click, so the screen gets
     * whatever extras MainActivity sent. This needs MainActivity's start-up intents cleared first,
     * as Phone.start does, or nextStarted would return one of those instead.
     */
    private static Switch openSettings(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        return Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get().findViewById(R.id.notifi_switch);
    }

    @Test
    public void settingSwitchHidesAndShowsTheNotification() {
        MainActivity activity = start();
        // The notification posted at start must open MainActivity when tapped; its PendingIntent's
        // saved intent is read back through the shadow.
        Intent tap = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Switch notify = openSettings(activity);
        // With nothing stored yet, the switch is expected to start checked, matching the
        // notification already shown.
        assertTrue(notify.isChecked());
        // Toggling the switch alone is expected to cancel the notification and store the choice at
        // once, with no separate save step.
        notify.setChecked(false);
        assertEquals(0, shadowOf(notifications()).size());
        // Reading with the opposite default means this passes only if false was really written
        // under "notification".
        assertFalse(setting().getBoolean("notification", true));
        notify.setChecked(true);
        assertEquals(1, shadowOf(notifications()).size());
        // The default false makes this pass only if true was really stored.
        assertTrue(setting().getBoolean("notification", false));
    }

    @Test
    public void settingOffKeepsTheNotificationHiddenAtStart() {
        // commit writes synchronously, so the stored false is in place before MainActivity reads
        // it while starting.
        setting().edit().putBoolean("notification", false).commit();
        MainActivity activity = start();
        assertEquals(0, shadowOf(notifications()).size());
        // The switch must reflect the stored false rather than the default.
        assertFalse(openSettings(activity).isChecked());
    }

    @Test
    public void uninstallDeletesOnlyTheRemovedPackage() {
        DBHelper db = new DBHelper(context());
        // Two packages are recorded so the test can check that removing one leaves the other
        // untouched.
        db.AddPackage(new EntityInstallInfo("", "0", "com.whatsapp", 0, 0));
        db.AddPackage(new EntityInstallInfo("", "0", "com.viber.voip", 0, 0));
        // Robolectric registers the manifest's receiver by its action alone, so a broadcast with
        // data finds no match: the registered receiver is handed the system's intent directly.
        BroadcastReceiver receiver = null;
        // If several receivers listen for the action, the last one found is used. If none does,
        // receiver stays null and the onReceive call throws, failing the test.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_REMOVED)) {
                receiver = registered.getBroadcastReceiver();
            }
        }
        // The data uri is "package:" plus the package name, the form of a removal broadcast.
        receiver.onReceive(context(), new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.whatsapp")));
        // A package the table never held must be handled without error and without touching other
        // rows.
        receiver.onReceive(context(), new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.unknown")));
        assertFalse(db.CheckPackage("com.whatsapp"));
        assertTrue(db.CheckPackage("com.viber.voip"));
    }

    @Test
    public void openAppAdIsCountedAndClosesOnTheSmile() {
        // countShowAds is a static field, so the test checks for an increase of one from its
        // current value rather than a fixed number.
        int shown = AdsService.countShowAds;
        AdsActivity ad = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // Running tasks already posted to the main looper lets the ad's load and close callbacks
        // reach AdsActivity before its state is checked.
        idle(0);
        assertEquals(shown + 1, AdsService.countShowAds);
        assertTrue(ad.isFinishing());
        Intent toOk = nextStarted();
        assertEquals(OkActivity.class.getName(), toOk.getComponent().getClassName());
        // OkActivity is built from the recorded intent so it sees any extras AdsActivity passed.
        OkActivity ok = Robolectric.buildActivity(OkActivity.class, toOk).setup().get();
        assertFalse(ok.isFinishing());
        // OkActivity is expected to stay open at first and finish by itself once one second of
        // looper time has passed.
        idle(1000);
        assertTrue(ok.isFinishing());
    }

    static class Mixed {
        @SerializedName("kept")
        String kept;
        String dropped;
    }

    @Test
    public void gsonWithExcludeKeepsOnlySerializedNameFields() {
        // setExclusionStrategies applies Exclude to both serialization and deserialization.
        Gson gson = new GsonBuilder().setExclusionStrategies(new Exclude()).create();
        Mixed mixed = gson.fromJson("{\"kept\":\"a\",\"dropped\":\"b\"}", Mixed.class);
        assertEquals("a", mixed.kept);
        assertNull(mixed.dropped);
        // Setting dropped by hand shows the field is also left out of the output, not merely
        // ignored on input.
        mixed.dropped = "b";
        assertEquals("{\"kept\":\"a\"}", gson.toJson(mixed));

        AdsEntity ads = new AdsEntity();
        ads.setAppId("7");
        ads.setPackageName("com.x");
        // Reading the output back as a Map exposes the serialized key names; here the app id must
        // appear as app_id.
        Map<?, ?> json = gson.fromJson(gson.toJson(ads), Map.class);
        assertEquals("7", json.get("app_id"));
        assertEquals("com.x", gson.fromJson(gson.toJson(ads), AdsEntity.class).getPackageName());
        AppResponse app = new AppResponse();
        app.setLink_icon("https://icon.example/a.png");
        assertEquals("https://icon.example/a.png", gson.fromJson(gson.toJson(app), AppResponse.class).getLink_icon());
    }

    @Test
    public void pinnedWebViewGoesBackToItsUrl() {
        WebView webView = new WebView(context());
        // The client is pinned to one url: any other link must be refused and the pinned url
        // loaded instead.
        LoadWebClient client = new LoadWebClient("https://pinned.example/");
        webView.setWebViewClient(client);
        // WebResourceRequest is an interface, so a main-frame GET with a user gesture is built by
        // hand for the call.
        WebResourceRequest elsewhere = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://elsewhere.example/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // true means the WebView does not follow elsewhere.example itself; the shadow then reports
        // the pinned url as the last one loaded.
        assertTrue(client.shouldOverrideUrlLoading(webView, elsewhere));
        assertEquals("https://pinned.example/", shadowOf(webView).getLastLoadedUrl());
    }
}
