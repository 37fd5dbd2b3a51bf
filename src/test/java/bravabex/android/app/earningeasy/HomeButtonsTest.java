/*
 * Exercises the home screen's ad buttons, refresh, back and a start without network. Each test
 * launches against the BackEnd server, presses a button or cuts the connection, and then checks
 * the toast, the points credited on the server and the next started activity.
 */
package bravabex.android.app.earningeasy;

import static bravabex.android.app.earningeasy.BackEndJobsTest.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;

/** The ad buttons, refresh, back and the offline start, through WelCome with the ads stand-in. */
public class HomeButtonsTest extends WelComeTestBase {

    @Test
    public void interstitialButtonsCreditPointsOnceTheAdCloses() throws Exception {
        WelCome activity = launch();
        int credited = 0;
        // Both buttons credit INTERSTITIAL_POINTS, so the totals run 5 and then 10. todayPoints
        // matches them because alice's empty pointsDate makes the first credit reset it to zero
        // for today.
        for (int button : new int[]{R.id.interstitialads, R.id.pdf}) {
            // Two clicks per button; afterwards the wait-for-load toast has to be the latest one
            // shown.
            activity.findViewById(button).performClick();
            activity.findViewById(button).performClick();
            assertEquals("Click on Alternative Button Until Ad is Load", ShadowToast.getTextOfLatestToast());

            credited += BackEnd.INTERSTITIAL_POINTS;
            int points = credited;
            // BackEnd gives the interstitial amount only when ad_type is interstitial_ad, so this
            // also checks what the button sends.
            waitFor(() -> alice.points == points && alice.todayPoints == points);
            assertEquals(WelCome.class, nextStartedActivity(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void videoRewardCreditsPoints() throws Exception {
        WelCome activity = launch();
        activity.findViewById(R.id.videoads).performClick();
        activity.findViewById(R.id.videoads).performClick();
        assertEquals("Click after Some time Until Video Ad is Load", ShadowToast.getTextOfLatestToast());

        // A credit request without that ad_type gets VIDEO_POINTS, 10, on both totals.
        waitFor(() -> alice.points == BackEnd.VIDEO_POINTS && alice.todayPoints == BackEnd.VIDEO_POINTS);
        assertEquals(WelCome.class, nextStartedActivity(activity));
    }

    @Test
    public void refreshStartsTheHomeScreenAgain() throws Exception {
        WelCome activity = launch();
        activity.findViewById(R.id.button2).performClick();

        assertEquals(WelCome.class, nextStartedActivity(activity));
        assertEquals("Refreshing...Please Wait!!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensModules() throws Exception {
        WelCome activity = launch();
        activity.onBackPressed();

        assertEquals(ModulesForm.class, nextStartedActivity(activity));
    }

    @Test
    public void offlineStartWarnsAndSendsNoAccountRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetworkAvailable return false, as with no connection on a
        // device.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Blocked status and points are seeded so that the absence of the deactivation dialog
        // shows no account request went out, while the badge still appears.
        alice.status = "blocked";
        alice.points = 7;
        WelCome activity = launch();

        assertEquals("Internet Not Available, Please check your connection", ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.pointsBadge.isShown());
        // The messages of every shown dialog are joined with bars, so the settings warning must
        // come first and no deactivation text may appear anywhere.
        String messages = "";
        for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            messages += ((TextView) dialog.findViewById(android.R.id.message)).getText() + "|";
        }
        assertTrue(messages, messages.startsWith("Internet Not Availaible,Please click on Settings to enable|"));
        assertFalse(messages, messages.contains("deactivated"));
    }
}
