/*
 * Robolectric tests for pages MainActivity opens from its menu. They cover the free-sites list,
 * which opens websites in FinestWebViewActivity and one store entry, and the about page's like-us,
 * email and policy links. Each test starts MainActivity through Phone.start, so start-up intents
 * are gone and nextStarted returns the intents the taps caused, oldest first. Fake packages are
 * installed before a page opens, since the expected lists and links depend on them.
 */
package com.beltetec.allinone.messageallinone;

import static com.beltetec.allinone.messageallinone.Phone.context;
import static com.beltetec.allinone.messageallinone.Phone.idle;
import static com.beltetec.allinone.messageallinone.Phone.install;
import static com.beltetec.allinone.messageallinone.Phone.nextStarted;
import static com.beltetec.allinone.messageallinone.Phone.row;
import static com.beltetec.allinone.messageallinone.Phone.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    /**
     * Running the looper after the click lets the fragment swap complete; otherwise main_container
     * would still hold the previous page.
     */
    private static View open(int menuItem) {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(menuItem);
        idle(0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    private static void tapSite(View page, int position) {
        // The click goes to the item_no_install view inside the row; the row must already be laid
        // out, as Phone.row requires.
        row(page, R.id.home_main_rv_no_install, position).findViewById(R.id.item_no_install).performClick();
    }

    private static String siteName(View page, int position) {
        return ((TextView) row(page, R.id.home_main_rv_no_install, position).findViewById(R.id.item_no_instance_name)).getText().toString();
    }

    /**
     * Consumes the next started intent, checks that it targets the web view screen, and returns
     * the url extra the FinestWebView builder put there.
     */
    private static String webViewUrl() {
        Intent intent = nextStarted();
        assertEquals(FinestWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(FinestWebViewActivity.EXTRA_URL);
    }

    @Test
    public void freeSitesOpenInTheWebViewAndTheAppLockEntryInTheStore() {
        View page = open(R.id.menu_free_app);
        // Without the app-lock package the list has 66 rows: the app-lock entry at position 0 and
        // 65 sites after it, matching the 65 of the next test.
        assertEquals(66, ((RecyclerView) page.findViewById(R.id.home_main_rv_no_install)).getAdapter().getItemCount());
        assertEquals(context().getString(R.string.app_name_look_android), siteName(page, 0));
        tapSite(page, 1);
        // Position 1 is the first site, which opens in the web view on the url held in
        // site_facebook.
        assertEquals(context().getString(R.string.site_facebook), webViewUrl());
        tapSite(page, 0);
        // The app-lock entry opens its store page through a market: uri rather than the web view.
        assertEquals("market://details?id=com.protect.applock", nextStarted().getDataString());
    }

    @Test
    public void appLockEntryIsLeftOutWhenItIsInstalled() {
        // With the app-lock package installed the entry is left out, so the list drops from 66 to
        // 65 and the Facebook entry moves to position 0.
        install("com.protect.applock", "AppLock", true);
        View page = open(R.id.menu_free_app);
        assertEquals(65, ((RecyclerView) page.findViewById(R.id.home_main_rv_no_install)).getAdapter().getItemCount());
        assertEquals(context().getString(R.string.app_name_facebook), siteName(page, 0));
    }

    /**
     * Installs a Facebook package with the given version code, or none when null, then taps
     * like-us on the about page. Without Facebook it returns the url sent to the web view;
     * otherwise it returns the data of the started intent.
     */
    private static String likeUs(Integer facebookVersion) {
        if (facebookVersion != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.facebook.katana";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.versionCode = facebookVersion;
            shadowOf(context().getPackageManager()).installPackage(info);
        }
        open(R.id.menu_about).findViewById(R.id.about_like_us).performClick();
        return facebookVersion == null ? webViewUrl() : nextStarted().getDataString();
    }

    @Test
    public void likeUsOpensTheNewFacebookLink() {
        // Together with the next test, this places the switch between link forms between version
        // codes 3002849 and 3002850.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/SamplePage/", likeUs(3002850));
    }

    @Test
    public void likeUsOpensThePageLinkOnOlderFacebook() {
        assertEquals("fb://page/SamplePage", likeUs(3002849));
    }

    @Test
    public void likeUsFallsBackToTheWebViewWithoutFacebook() {
        // With no Facebook app, the page's https link goes to the in-app web view.
        assertEquals("https://www.facebook.com/SamplePage/", likeUs(null));
    }

    @Test
    public void emailAndPolicyStartTheirIntents() {
        View page = open(R.id.menu_about);
        page.findViewById(R.id.about_email_us).performClick();
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For a mailto uri the scheme-specific part is the bare address.
        assertEquals("contact@mail.example", email.getData().getSchemeSpecificPart());
        page.findViewById(R.id.about_policy).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link is opened with a plain VIEW intent, not the in-app web view.
        assertEquals("https://policy.example/messengerpolicy/", policy.getDataString());
    }
}
