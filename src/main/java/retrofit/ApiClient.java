/*
 * Builds a new Retrofit client on every call and takes the base address from a fresh
 * CallingWebService, so a changed system property applies to the next client.
 */
package retrofit;

import android.os.Handler;
import android.os.Looper;

import network.CallingWebService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(new CallingWebService().CommonWebApi)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
