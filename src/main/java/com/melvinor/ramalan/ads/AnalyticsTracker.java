/*
 * Sends the app's package name and version name as a form-encoded POST to an analytics endpoint on
 * a background thread, then logs the reply. sendAnalytics starts the AsyncTask. Its doInBackground
 * builds the URL from getAnalyticsBaseUrl and the body from getAppPackageName and getAppVersion.
 * onPostExecute then receives the reply text, or an empty string after an IOException.
 */
package com.melvinor.ramalan.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.http.io.HttpResponseUtil;

public class AnalyticsTracker {
    Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public void sendAnalytics(){
        new SendAnalyticsTask().execute();
    }

    public String getAppPackageName(){
        return context.getApplicationContext().getPackageName();
    }

    /**
     * Falls back to an empty string when the package lookup throws NameNotFoundException, so
     * callers always get a non-null String.
     */
    public String getAppVersion(){
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName ;
    }

    public String getAnalyticsBaseUrl(){
        return "https://stats-host.example/Analytics/";
    }

    private class SendAnalyticsTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String url = getAnalyticsBaseUrl() + "analytics.php";
            // The body has the form "appid=<package>&app_version=<version>" and joins the two
            // values as they are.
            String params ="appid=" + getAppPackageName() + "&" +
                            "app_version=" + getAppVersion();
            byte[] postData = params.getBytes(StandardCharsets.UTF_8);
            try{
                URL obj = new URL(url);
                HttpURLConnection connection = (HttpURLConnection)obj.openConnection();
                // setDoOutput(true) must come before getOutputStream, or the connection will not
                // accept a request body.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("User-Agent", "Java client");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Any exception while writing the body is swallowed, so the code still goes on to
                // read a response.
                try {
                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    wr.write(postData);
                    wr.close();
                    }
                catch (Exception ignored) {

                }
                // getInputStream completes the request; for HTTP error statuses it throws an
                // IOException, which is logged below.
                InputStream result = connection.getInputStream();
                return HttpResponseUtil.readResponse(result);
            }catch (IOException e) {
                Log.e("URL", e.toString());
            }finally {
                // Runs after both the successful return and the caught IOException.
                HttpResponseUtil.release();
            }
            // Reached only after an IOException, giving onPostExecute a non-null value to log.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread and logs the reply with the version name appended.
            Log.d("URL", s+getAppVersion());
        }
    }
}
