/*
 * Checks each item of the home screen's navigation drawer. choose opens the drawer at once, fires
 * the menu item as a tap would, then plays the closing slide frame by frame until the drawer is
 * shut. The tests then inspect the next started intent, the chooser's extra or the logout dialog.
 */
package bravabex.android.app.earningeasy;

import static bravabex.android.app.earningeasy.BackEndJobsTest.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer's items, each chosen from the open drawer of WelCome. */
public class DrawerTest extends WelComeTestBase {

    static void choose(WelCome activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so the drawer already counts as open when the item
        // fires.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The close gets at most 100 frames of 10 ms, one second of looper time, before the
        // assertion below fails.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            drawer.computeScroll(); // what drawing a frame does: the drawer slides on
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void withdrawOpensAfterTheInterstitialOrAtOnce() throws Exception {
        WelCome activity = launch();
        choose(activity, R.id.nav_camera);
        // Withdraw starts only once the interstitial's close callback, posted to the main looper,
        // has run, so the test waits instead of asserting at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(withdraw.class, nextStartedActivity(activity));

        choose(activity, R.id.nav_camera); // the interstitial was shown and is not loaded again yet
        assertEquals(withdraw.class, nextStartedActivity(activity));
    }

    @Test
    public void rulesOpen() throws Exception {
        WelCome activity = launch();
        choose(activity, R.id.help);
        assertEquals(rules.class, nextStartedActivity(activity));
    }

    /**
     * Registers an activity that resolves a VIEW intent for exactly this link, under the given
     * package name so that it can be removed later.
     */
    static void installViewerFor(String link, String packageName) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = packageName;
        viewer.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), viewer);
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() throws Exception {
        String marketLink = "market://details?id=bravabex.android.app.earningeasy";
        String webLink = "https://play.google.com/store/apps/details?id=bravabex.android.app.earningeasy";
        installViewerFor(marketLink, "market.app");
        installViewerFor(webLink, "browser.app");
        // With this on, starting an intent that nothing resolves throws. The second choose below
        // therefore passes only if the web link is tried once the market link cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WelCome activity = launch();

        choose(activity, R.id.nav_gallery);
        assertEquals(marketLink, shadowOf(activity).getNextStartedActivity().getDataString());

        // Without the market viewer that link no longer resolves, and the test expects the store
        // web page to be started instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)), "market.app");
        choose(activity, R.id.nav_gallery);
        assertEquals(webLink, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        WelCome activity = launch();
        choose(activity, R.id.nav_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits on the inner intent under EXTRA_INTENT, not on the chooser itself.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://play.google.com/store/apps/details?id="));
    }

    @Test
    public void logoutAsksFirst() throws Exception {
        WelCome activity = launch();
        choose(activity, R.id.logout);
        // Cancelling must leave the username and password in login.conf untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(loginPreferences().getAll().isEmpty());

        choose(activity, R.id.logout);
        // Confirming is expected to empty login.conf, start Login and finish the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> loginPreferences().getAll().isEmpty());
        assertEquals(Login.class, nextStartedActivity(activity));
        assertTrue(activity.isFinishing());
    }
}
