/*
 * Declares the form-encoded POST of a username to fcm_token.php, whose answer is parsed into
 * FcmTokenPojo.
 */
package retrofit;

import pojoClasses.FcmTokenPojo;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("android_codes/fcm_token.php")
    Call<FcmTokenPojo> fcmTokenResp(@Field("username") String username);
}
