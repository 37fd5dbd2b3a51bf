/*
 * The answer of fcm_token.php as Gson fills it: msg, version_code and status are all read as
 * strings, with getters only.
 */
package pojoClasses;

public class FcmTokenPojo {

    private String msg;
    private String version_code;
    private String status;

    public String getMsg() {
        return msg;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getStatus() {
        return status;
    }
}
