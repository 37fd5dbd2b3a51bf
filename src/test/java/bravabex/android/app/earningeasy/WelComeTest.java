package bravabex.android.app.earningeasy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelComeTest extends WelComeTestBase {

    @Test
    public void homeScreenOpensForTheLoggedInUser() {
        WelCome activity = launch();

        assertEquals("Earn Points", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TextView header = activity.findViewById(R.id.tv_show_username);
        assertEquals("alice", header.getText().toString());
        AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("        Important Note", shadowOf(note).getTitle().toString());
    }
}
