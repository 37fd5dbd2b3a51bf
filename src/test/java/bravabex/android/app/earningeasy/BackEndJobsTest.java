/*
 * Drives the home screen against the BackEnd server and checks what it does with each kind of
 * answer. Each test seeds alice or the server, launches, and then waits on the main looper for a
 * view, dialog, toast or change on the server. DrawerTest and HomeButtonsTest reuse the
 * started-activity helper.
 */
package bravabex.android.app.earningeasy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;

/** The jobs that read and write the back end, through WelCome against the stand-in. */
public class BackEndJobsTest extends WelComeTestBase {

    static String latestDialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static Class<?> nextStartedActivity(WelCome activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgesShowTheUsersPointsFromTheServer() throws Exception {
        alice.points = 120;
        alice.todayPoints = 15;
        // Dated today so that the row todaypt_api.php returns for alice carries today's date next
        // to her 15 points.
        alice.pointsDate = BackEnd.day(0);
        WelCome activity = launch();

        waitFor(() -> activity.pointsBadge.isShown() && activity.todayPointsBadge.isShown());
        assertEquals("120", activity.pointsBadge.getText().toString());
        assertEquals("15", activity.todayPointsBadge.getText().toString());
    }

    @Test
    public void deactivatedAccountIsLoggedOut() throws Exception {
        // fcm_token.php answers status blocked. The test expects the deactivation dialog, and
        // expects its OK button to clear login.conf and open Login.
        alice.status = "blocked";
        WelCome activity = launch();

        waitFor(() -> latestDialogMessage().equals("Your account is deactivated."));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> loginPreferences().getAll().isEmpty());
        assertEquals(Login.class, nextStartedActivity(activity));
    }

    @Test
    public void accountAnswerWithAnErrorStatusShowsAnError() throws Exception {
        // Every request now goes to /missing/android_codes/..., which lies outside the only
        // context BackEnd serves, so the server answers 404. A CallingWebService built at launch
        // picks up this value.
        System.setProperty("earningeasy.webapi", "http://localhost:" + backEnd.port() + "/missing/");
        launch();

        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerServerVersionAsksForAnUpdate() throws Exception {
        // WelComeTestBase starts the server with version code 1; when fcm_token.php answers 2, the
        // update dialog should appear.
        backEnd.versionCode = 2;
        launch();

        waitFor(() -> latestDialogMessage().equals("Please update your app"));
    }

    @Test
    public void newNotificationIsShownAndOpened() throws Exception {
        // noti_api.php then lists alice as new. The test expects button7 shown, button8 hidden and
        // one system notification, and expects a click to mark her seen through notif.php.
        alice.notification = "new";
        WelCome activity = launch();
        Button notificationButton = activity.findViewById(R.id.button7);

        waitFor(() -> notificationButton.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button8).getVisibility());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        notificationButton.performClick();
        waitFor(() -> alice.notification.equals("seen"));
        assertEquals(notification.class, nextStartedActivity(activity));
    }

    @Test
    public void noNotificationButtonToasts() throws Exception {
        WelCome activity = launch();
        Button noNotificationButton = activity.findViewById(R.id.button8);

        waitFor(() -> noNotificationButton.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button7).getVisibility());
        noNotificationButton.performClick();
        assertEquals("You Don't Have Any Notification!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerClicksAreRecordedUntilTheDaysLimit() throws Exception {
        // A second user, so the list pages answer with more than alice's row.
        backEnd.user("bob"); // his row follows alice's
        WelCome activity = launch();
        for (int click = 1; click <= BackEnd.CLICKS_A_DAY; click++) {
            activity.bannerAdButton.performClick();
            assertEquals(interstetialads.class, nextStartedActivity(activity));
            // The lambda needs an effectively final copy of the counter; each click should raise
            // alice's count by exactly one.
            int clicks = click;
            waitFor(() -> alice.clicks == clicks);
        }

        // After six clicks today, Api_click.php reports alice's btndate as day(1) instead of her
        // click date. A fresh launch is expected to disable the banner button and label it
        // blocked.
        Button bannerButton = launch().bannerAdButton;
        waitFor(() -> !bannerButton.isEnabled());
        assertEquals("Button Is Blocked", bannerButton.getText().toString());
    }
}
