/*
 * Activity without code here; opening a new notification is expected to start it.
 */
package bravabex.android.app.earningeasy;

import android.support.v7.app.AppCompatActivity;

public class notification extends AppCompatActivity {
}
