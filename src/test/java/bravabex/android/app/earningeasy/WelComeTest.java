/*
 * Launches the home screen for the user logged in by WelComeTestBase and checks its title, the
 * header name and the note dialog shown at start. It then checks that destroying the screen leaves
 * no task queued on the main looper.
 */
package bravabex.android.app.earningeasy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelComeTest extends WelComeTestBase {

    @Test
    public void homeScreenOpensForTheLoggedInUser() {
        ActivityController<WelCome> controller = Robolectric.buildActivity(WelCome.class).setup();
        WelCome activity = controller.get();

        assertEquals("Earn Points", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TextView header = activity.findViewById(R.id.tv_show_username);
        assertEquals("alice", header.getText().toString());
        AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("        Important Note", shadowOf(note).getTitle().toString());

        controller.pause().stop().destroy(); // the ad reload loop ends with the screen
        // Two seconds of looper time let any pending delayed task run; a next scheduled time of
        // zero means nothing is left waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
