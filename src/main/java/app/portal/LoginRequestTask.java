/*
 * Runnable that sends the user id and token to the login URL read from config. When the JSON reply
 * has a true status, it asks the owner's activity to dispatch a web call for that user.
 */
package app.portal;

import app.config.ConfigReader;
import app.net.HttpClient;
import app.util.StringUtils;

import com.jalmetix.orpe.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequestTask implements Runnable {

    public final MainActivity.SdkCallback owner;
    public final String userId;
    public final String token;

    public LoginRequestTask(MainActivity.SdkCallback owner, String userId, String token) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void run() {
        String url = ConfigReader.getConfig(MainActivity.instance, "login_url");
        // Builds a form-style body as given, for example uid=42&token=abc.
        String parameters = StringUtils.newBuilder("uid=").append(this.userId).append("&token=").append(this.token).toString();
        String json = HttpClient.request(url, parameters);
        try {
            JSONObject loginRespose = new JSONObject(json);
            // getBoolean throws JSONException when status is missing or not a boolean. That goes
            // to the catch, so a malformed reply only prints a stack trace and dispatches nothing.
            boolean status = loginRespose.getBoolean("status");
            if (status) {
                this.owner.activity.dispatchWebCall(userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
