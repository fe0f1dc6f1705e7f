/*
 * Lets the user pick a birth date, stores it through AppDialogHelper, and fetches a web page for
 * that date whose result paragraph is shown in a card. onCreateView wires the date card to
 * showDatePicker and, when a date was saved earlier, shows it and starts a fetch at once.
 * Confirming the picker saves the new date and fetches again. Each fetch is a GarisFetchTask:
 * onPreExecute builds the URL from the saved date, doInBackground reads the page as text, and
 * onPostExecute cuts the paragraph out of the HTML.
 */
package com.melvinor.ramalan.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melvinor.ramalan.R;
import com.melvinor.ramalan.ads.AppDialogHelper;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class GarisFragment extends Fragment {
    CardView cardTgl, cardHasil;
    View rootView;
    int day, month, year;
    TextView dateText;
    AppDialogHelper prefs;
    String url;
    ProgressBar progressBar;

    /**
     * Starts a fetch only when AppDialogHelper reports a network; otherwise a toast is shown and
     * the card keeps its previous content.
     */
    public void loadGaris() {
        if (prefs.isNetworkAvailable()) {
            GarisFetchTask task = new GarisFetchTask();
            task.execute();
        } else
            Toast.makeText(getActivity(),
                    "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
    }

    public void showDatePicker() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.tgl_picker, null);
        final DatePicker datePicker = dialogLayout.findViewById(R.id.datePicker);
        // setMaxDate needs API 11, so on older devices the picker has no upper bound; where it
        // applies, dates after the current time cannot be chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setMaxDate(prefs.getCurrentTimeMillis());
        }
        // Opens the picker on the saved date when one exists, instead of its default date.
        if (prefs.getDay() != 99)
            datePicker.updateDate(
                    prefs.getYear(), prefs.getMonth(), prefs.getDay());
        builder.setView(dialogLayout)
                .setCancelable(true)
                .setTitle("Pilih Tanggal Lahir")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        day = datePicker.getDayOfMonth();
                        month = datePicker.getMonth();
                        year = datePicker.getYear();
                        // Saving has to come before loadGaris because the task reads the date back
                        // from prefs, not from the day, month and year fields, when it builds the
                        // URL.
                        prefs.saveDate(day, month, year);
                        dateText.setText(prefs.formatDate(year, month, day));
                        loadGaris();
                    }
                });
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_garis, container, false);
        prefs = new AppDialogHelper(getActivity());
        cardTgl = rootView.findViewById(R.id.card_tgl);
        dateText = rootView.findViewById(R.id.txt_date);
        cardHasil = rootView.findViewById(R.id.card_hasil);
        progressBar = rootView.findViewById(R.id.progressBar);
        cardTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        // a day of 99 means no birth date has been saved yet
        if (prefs.getDay() != 99) {
            dateText.setText(prefs.formatDate(prefs.getYear(),
                    prefs.getMonth(), prefs.getDay()));
            loadGaris();
        }
        return rootView;
    }

    private class GarisFetchTask extends AsyncTask<String, String, String> {


        /**
         * Assigned in onPreExecute, which runs on the UI thread before doInBackground, so the
         * background read sees the built URL.
         */
        String url = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                URL link = new URL(url);
                URLConnection urlConnection = link.openConnection();
                urlConnection.addRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 " + "(KHTML, like Gecko)Chrome/22.0.1229.94 Safari/537.4");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
                // Each line is appended with a newline, so any page that was read ends in a
                // newline and can never equal the EE marker; an empty page yields an empty string.
                String page = "";
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    page += line + "\n";
                }
                bufferedReader.close();
                return page;
            } catch (Exception ex) {
                Log.e("URL", ex.toString());
                return "EE";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("EE")) {
                Toast.makeText(rootView.getContext(), "Koneksi ke server terganggu", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            } else {
                try {
                    // Keeps the text from the opening result div up to, but not including, the
                    // first closing p and div pair after it. The opening tags stay in and are
                    // rendered away by Html.fromHtml. If either marker is missing, indexOf gives
                    // -1, substring throws, and the catch shows a snackbar.
                    int num1 = result.indexOf("<div align=\"left\" class=\"foresmall\"><p>");
                    String step1 = result.substring(num1);
                    int num2 = step1.indexOf("</p></div>");
                    String step2 = step1.substring(0, num2);
                    String step3 = step2.replace("</p></div>", "");
                    TextView contentText = rootView.findViewById(R.id.txt_garis);
                    contentText.setText(Html.fromHtml(step3));
                    cardHasil.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Snackbar.make(rootView,
                            "Maaf Terjadi Kesalahan", Snackbar.LENGTH_LONG).show();
                }
            }
            // Hides the spinner on every path, including after the error toast and the snackbar.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // DatePicker months are zero-based, so one is added: a saved month of 2 (March) is
            // sent as 3. The URL is also copied to the fragment's own url field.
            GarisFragment.this.url = "http://www.kalenderbali.org/garishidup.php?bulan="+(prefs.getMonth()+1)+"&tanggal="+prefs.getDay()+"&tahun="+prefs.getYear();
            url = GarisFragment.this.url;
            Log.d("URL", url);
        }
    }

}
