/*
 * Posts one form request in the background and hands back the answer: params[0] picks the page
 * under android_codes/, params[1] goes out as username and an optional params[2] as ad_type. The
 * whole body comes back as one string, or null when the request fails.
 */
package bravabex.android.app.earningeasy;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import network.CallingWebService;

/**
 * Sends one request to the back end: params are {type, username[, ad type]}, and the type
 * (notif, points, ptinter, btclick) names the page under android_codes/.
 */
public class BackgroundWorker extends AsyncTask<String, Void, String> {

    Context context;

    public BackgroundWorker(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // A new CallingWebService is built here, so the base address is read from the system
            // property on each request; it has to end in a slash for the page path to join onto
            // it.
            URL url = new URL(new CallingWebService().CommonWebApi + "android_codes/" + params[0] + ".php");
            String data = "username=" + URLEncoder.encode(params[1], "UTF-8");
            if (params.length > 2) {
                data += "&ad_type=" + URLEncoder.encode(params[2], "UTF-8");
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(data.getBytes("UTF-8"));
            outputStream.close();
            // Lines are appended without their breaks, so a two-line answer comes back joined into
            // one string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            connection.disconnect();
            return result.toString();
        } catch (IOException e) {
            Log.e("BackgroundWorker", params[0] + " failed", e);
            return null;
        }
    }
}
