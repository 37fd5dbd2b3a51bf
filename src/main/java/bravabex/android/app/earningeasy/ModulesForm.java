/*
 * Activity without code here; a back press on the home screen starts it.
 */
package bravabex.android.app.earningeasy;

import android.support.v7.app.AppCompatActivity;

public class ModulesForm extends AppCompatActivity {
}
