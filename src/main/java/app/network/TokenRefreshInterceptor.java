/*
 * OkHttp authenticator that runs when a response demands authentication. It fetches a new token
 * synchronously and retries the request with it. Each attempt reports device details on a
 * background thread, builds an AuthRequestModel from device and client data, and posts it through
 * MetricsApi.refreshSessionToken to the fallback URL from ReceiverUrlResolver. A token that comes
 * back is saved through AuthManager and placed in the Authorization header. The retry counter
 * lives on the instance, so every request using this authenticator shares it.
 */
package app.network;

import android.os.Build;

import com.obrazo.sdk.utils.AuthManager;
import com.obrazo.sdk.utils.DeviceUtils;
import com.obrazo.sdk.utils.SettingsManager;
import com.obrazo.sdk.workers.TrackingManager;

import app.cell.metrics.AuthRequestModel;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

public class TokenRefreshInterceptor implements Authenticator {
    /**
     * Counts attempts since the last token was received; it resets only when a token arrives.
     */
    int retryCount = 0;

    private static void reportDeviceInfo(String model,
                                         String manufacturer,
                                         String brand,
                                         String androidId) {
        AuthManager
                .getInstance()
                .sendDeviceInfo(model, manufacturer, brand, androidId);
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Once three attempts in a row have produced no token, returning null makes OkHttp stop
        // and hand the caller the failed response.
        if (retryCount >= 3) {
            return null; // Return null to indicate we've exhausted our retries.
        }

        retryCount++;

        String newAccessToken = null;
        AuthManager clientU = AuthManager.getInstance();

        final String model = Build.MODEL;
        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;
        final String androidId = DeviceUtils.getInstance().getAndroidId(TrackingManager.context());

        // Runs on its own thread so that the report does not delay the token request.
        new Thread(() -> reportDeviceInfo(model, manufacturer, brand, androidId)).start();

        AuthRequestModel authRequestModel = new AuthRequestModel();
        authRequestModel.setMobileClientId(clientU.getMobileClientId(TrackingManager.context()));
        authRequestModel.setClientKey(clientU.getClientKey());
        authRequestModel.setOs("Android");
        authRequestModel.setDeviceBrand(manufacturer);
        authRequestModel.setDeviceModel(model);
        authRequestModel.setDeviceVersion(Build.VERSION.RELEASE);
        authRequestModel.setNetworkMcc(DeviceUtils.getInstance().getNetworkMccMnc(TrackingManager.context()));
        authRequestModel.setAppId(TrackingManager.context().getApplicationContext().getPackageName());
        authRequestModel.setTac(DeviceUtils.getInstance().getTac(TrackingManager.context()));

        String receiverUrl = ReceiverUrlResolver.resolveFallbackUrl(SettingsManager.getInstance().getSettings());

        // execute() blocks the thread that OkHttp called the authenticator on until the token
        // response arrives.
        retrofit2.Response<ResponseBody> tokenResponse = MetricsClient.api().refreshSessionToken(authRequestModel, receiverUrl).execute();

        // The original request is retried unchanged; because the counter was already incremented,
        // a server that keeps failing leads to null on the fourth call.
        if (!tokenResponse.isSuccessful()) {
           return  response.request();
        }

        // The whole body text becomes the token and later the full Authorization value, with no
        // prefix added; string() reads and closes the body.
        newAccessToken = tokenResponse.body() != null ? tokenResponse.body().string() : null;

        if (newAccessToken != null) {
            // Retry the request with the new token.
            retryCount = 0; // Reset retry count
            AuthManager.getInstance().saveAccessToken(newAccessToken);

            // Create a new request with the updated token.
            return response.request().newBuilder()
                    .header("Authorization", newAccessToken).build();
        } else {
            return response.request(); // No token received: return the original request unchanged.
        }
    }
}
