/*
 * Wraps an Activity to show the privacy and rate-the-app dialogs, check connectivity and keep
 * small integers in the default SharedPreferences. It stores a date under "hri", "bln" and "thn",
 * a click counter under "Klik" and a rating flag under "rev". incrementClickCount advances the
 * counter and, on the fifth click, calls showRatingIfNeeded, which opens the rating dialog only
 * while "rev" is 0. The dialog's buttons write "rev" back: "Lain Kali" keeps it at 0, and the
 * other two set it to 1. The date getters return 99 until saveDate has stored values.
 */
package com.melvinor.ramalan.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.melvinor.ramalan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppDialogHelper {
    Activity activity;

    public AppDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, so that case yields
     * false.
     */
    public Boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void showRatingIfNeeded() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // 0 is both the default for a fresh install and the value stored by "Lain Kali", so either
        // one allows the dialog.
        int isRated = preferences.getInt("rev",0);
        if (isRated == 0) {
            showRatingDialog();
        }
    }

    /**
     * 99 is the value returned when saveDate has never run; getDay and getYear use the same
     * fallback.
     */
    public int getMonth() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("bln",99);
    }

    public Long getCurrentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public int getDay() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("hri",99);
    }

    public int getClickCount() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("Klik",0);
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(int year,int month,int day) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        // Calendar months are zero-based, so month 0 prints as January. The pattern gives a
        // two-digit day, the full month name in the default locale and a four-digit year.
        calendar.set(year,month,day);
        return formatter.format(calendar.getTime());

    }

    public int getYear() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("thn",99);
    }

    /**
     * Trace: a stored 4 becomes 5 and may open the rating dialog, and a stored 9 becomes 10 and is
     * reset to 0. The stored value therefore cycles through 0 to 9, and the rating check comes
     * back every ten clicks.
     */
    public void incrementClickCount() {
        int count = getClickCount()+1;
        if (count == 3) {
            // no action
        }else if (count == 5) {
            showRatingIfNeeded();
        }else if (count == 10) {
            count = 0;
        }
        // Saved in every branch, including the reset, so the next call starts from the updated
        // value.
        saveClickCount(count);
        Log.d("KLIK",String.valueOf(count));
    }

    public void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_privacy,null);
        WebView privacyPolicy = dialogLayout.findViewById(R.id.web_privacy);
        privacyPolicy.loadUrl("file:///android_asset/privacy_policy_ramalan.html");
        privacyPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link tapped inside the policy page goes to an ACTION_VIEW intent. Returning
                // true stops the WebView from loading that link itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
        });
        builder.setView(dialogLayout);
        builder.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel
            }
        });
        builder.create().show();
    }

    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_costom,null);
        builder.setView(dialogLayout);
        builder.setTitle("Rate & Review");
        // With setCancelable(false), back and outside taps do not close the dialog, so one of the
        // three buttons decides what "rev" holds.
        builder.setMessage(R.string.rate_msg).setCancelable(false).setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // rate aplikasi
                saveRatingChoice(1);
                String packageName = activity.getPackageName();
                try {
                    // The market: scheme opens the store app; if no activity handles it, the web
                    // store URL for the same package is used instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
                }catch (ActivityNotFoundException anf){
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
                }
            }
        }).setNeutralButton("Lain Kali", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // tampil lagi : ulang dari nol
                saveRatingChoice(0);
                dialog.cancel();
            }
        }).setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dont show rating
                dialog.cancel();
                // Storing 1, as "Ya" does, means showRatingIfNeeded never shows the dialog again.
                saveRatingChoice(1);
            }
        });
        builder.create().show();
    }

    /**
     * The argument order day, month, year matches the keys read by getDay, getMonth and getYear.
     */
    public void saveDate(int day,int month,int year) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("hri",day);
        editor.putInt("bln",month);
        editor.putInt("thn",year);
        // commit writes synchronously, so getters called right afterwards see the new values.
        editor.commit();
    }

    public void saveClickCount(int count) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Klik",count);
        editor.commit();
    }

    public void saveRatingChoice(int choice) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putInt("rev",choice);
        // Unlike the other savers, apply writes to disk asynchronously, though the in-memory
        // preferences update at once.
        prefEditor.apply();
    }
}
