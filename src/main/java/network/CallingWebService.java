/*
 * Holds the back end's base address, read when each instance is built, plus the connectivity check
 * and the warning toast shown when no network is up.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CallingWebService {

    // The back end's base address; the system property earningeasy.webapi sets it.
    public String CommonWebApi = System.getProperty("earningeasy.webapi", "http://localhost:8080/");

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showInternetToast(Context context) {
        Toast.makeText(context, "Internet Not Available, Please check your connection", Toast.LENGTH_LONG).show();
    }
}
