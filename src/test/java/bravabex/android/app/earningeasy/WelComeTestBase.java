/*
 * Shared setup for the home-screen tests. Before each test it starts a fresh BackEnd server
 * holding alice and saves her login, and after each test it shuts the server down. It also has
 * helpers that launch the screen and that pump the main looper while background requests finish.
 */
package bravabex.android.app.earningeasy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackEnd;

/** Starts the back-end stand-in on loopback, points the app at it and logs "alice" in. */
@RunWith(RobolectricTestRunner.class)
public abstract class WelComeTestBase {

    BackEnd backEnd;
    BackEnd.User alice;

    @Before
    public void startBackEnd() throws Exception {
        // Port 0 lets the system pick a free port, and 1 is the version code fcm_token.php
        // reports. The property must name that port before any request is built.
        backEnd = new BackEnd(0, 1);
        System.setProperty("earningeasy.webapi", "http://localhost:" + backEnd.port() + "/");
        alice = backEnd.user("alice");
        loginPreferences().edit().putString("username", "alice").putString("password", "secret").commit();
    }

    @After
    public void stopBackEnd() {
        backEnd.stop();
    }

    static android.content.SharedPreferences loginPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login.conf", Context.MODE_PRIVATE);
    }

    static WelCome launch() {
        return Robolectric.buildActivity(WelCome.class).setup().get();
    }

    /** Runs the main looper until the condition holds: answers come on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time, checked every 20 ms after idling the looper, so that callbacks
        // posted from other threads get to run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
