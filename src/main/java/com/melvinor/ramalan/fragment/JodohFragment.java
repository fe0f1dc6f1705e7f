/*
 * Gives a match reading for two birth dates by fetching a web page and showing the text it
 * returns. The first date is picked with showBirthDatePicker and saved through AppDialogHelper,
 * while the partner date from showPartnerDatePicker is kept only in day2, month2 and year2.
 * Pressing the refresh button calls loadJodoh, which hides the old result and runs a
 * JodohFetchTask if a network is available. The task builds its URL from the saved first date and
 * the partner fields, reads the page, and strips one HTML block down to text for the result card.
 * Choosing a date does not start a fetch; only the button does.
 */
package com.melvinor.ramalan.fragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class JodohFragment extends Fragment {
    CardView cardTgl1, cardTgl2, cardHasil;
    View rootView;
    // a day of 99 means the date has not been picked yet
    int day1, month1, year1, day2 = 99, month2, year2;
    TextView dateText1, dateText2, resultText;
    AppDialogHelper prefs;
    String url;
    FloatingActionButton refreshButton;
    ProgressBar progressBar;

    public void loadJodoh() {
        // The old card is hidden before the network check, so with no network it stays hidden and
        // only the toast appears.
        cardHasil.setVisibility(View.GONE);
        if (prefs.isNetworkAvailable()) {
            JodohFetchTask task = new JodohFetchTask();
            task.execute();
        } else
            Toast.makeText(getActivity(),
                    "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
    }

    public void showBirthDatePicker() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.tgl_picker, null);
        final DatePicker datePicker = dialogLayout.findViewById(R.id.datePicker);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setMaxDate(prefs.getCurrentTimeMillis());
        }
        // Only this picker opens on the saved date; the partner picker starts on its default date
        // each time.
        if (prefs.getDay() != 99)
            datePicker.updateDate(
                    prefs.getYear(), prefs.getMonth(), prefs.getDay());
        builder.setView(dialogLayout)
                .setCancelable(true)
                .setTitle("Pilih Tanggal Lahir")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        day1 = datePicker.getDayOfMonth();
                        month1 = datePicker.getMonth();
                        year1 = datePicker.getYear();
                        // The first date is saved because JodohFetchTask reads it back from prefs,
                        // not from day1, month1 and year1.
                        prefs.saveDate(day1, month1, year1);
                        dateText1.setText(prefs.formatDate(year1, month1, day1));
                    }
                });
        builder.create().show();
    }

    public void showPartnerDatePicker() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.tgl_picker, null);
        final DatePicker datePicker = dialogLayout.findViewById(R.id.datePicker);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setMaxDate(prefs.getCurrentTimeMillis());
        }
        builder.setView(dialogLayout)
                .setCancelable(true)
                .setTitle("Pilih Tanggal Lahir Pasangan")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The partner date is stored only in these fields and not through prefs,
                        // and the task reads it from here.
                        day2 = datePicker.getDayOfMonth();
                        month2 = datePicker.getMonth();
                        year2 = datePicker.getYear();
                        dateText2.setText(prefs.formatDate(year2, month2, day2));
                    }
                });
        builder.create().show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_jodoh, container, false);
        prefs = new AppDialogHelper(getActivity());
        cardTgl1 = rootView.findViewById(R.id.card_tgl);
        cardTgl2 = rootView.findViewById(R.id.card_tgl2);
        dateText1 = rootView.findViewById(R.id.txt_date);
        dateText2 = rootView.findViewById(R.id.txt_date_2);
        refreshButton = rootView.findViewById(R.id.btn_ref);
        cardHasil = rootView.findViewById(R.id.card_hasil);
        progressBar = rootView.findViewById(R.id.progressBar);
        resultText = rootView.findViewById(R.id.txt_has_jodoh);
        cardTgl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDatePicker();
            }
        });
        cardTgl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartnerDatePicker();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadJodoh();
                prefs.incrementClickCount();
            }
        });
        // Shows a previously saved first date without fetching; a result appears only after the
        // button is pressed.
        if (prefs.getDay() != 99) {
            dateText1.setText(prefs.formatDate(prefs.getYear(),
                    prefs.getMonth(), prefs.getDay()));
        }
        return rootView;
    }

    private class JodohFetchTask extends AsyncTask<String, String, String> {


        /**
         * Assigned in onPreExecute on the UI thread before doInBackground reads it.
         */
        String url = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                URL link = new URL(url);
                URLConnection urlConnection = link.openConnection();
                urlConnection.addRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1;" +
                        " WOW64) AppleWebKit/537.4 (KHTML, like Gecko)Chrome/22.0.1229." +
                        "94 Safari/537.4");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
                String page = "";
                String line;
                // Each line is appended with a newline, so a page that was read can never equal
                // the EE failure marker.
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
            } else {
                try {
                    // Cuts from the centered result div up to the next padded div. It then removes
                    // one newline-and-indent run, the opening div tag and every closing div tag,
                    // and shows what is left as plain text without HTML rendering. A missing
                    // marker makes indexOf return -1, substring throws, and the catch shows a
                    // snackbar.
                    int num1 = result.indexOf("<div align=\"center\" class=\"foresmall\" style=\"padding-top:25px\">");
                    String step1 = result.substring(num1);
                    int num2 = step1.indexOf("<div style=\"padding-top:20px; padding-bottom:10px\">");
                    String step2 = step1.substring(0, num2);
                    String step3 = step2.replace("\n\n                      ", "");
                    String step4 = step3.replace("<div align=\"center\" class=\"foresmall\" style=\"padding-top:25px\">", "");
                    String step5 = step4.replace("</div>", "");
                    resultText.setText(step5);
                    cardHasil.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Snackbar.make(rootView,
                            "Maaf Terjadi Kesalahan", Snackbar.LENGTH_LONG).show();
                }
            }
            // The spinner is hidden on every path, but the card stays hidden after an error
            // because loadJodoh hid it before the fetch.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Both months are zero-based, so each gets one added: a first date saved with month 5
            // goes out as bulan1=6. The first date comes from prefs, and the second comes from the
            // partner fields.
            JodohFragment.this.url = "http://www.kalenderbali.org/jodoh.php?tanggal1=" + prefs.getDay() + "&bulan1="+(prefs.getMonth()+1)+"&tahun1="+prefs.getYear() + "&tanggal2=" + day2 + "&bulan2=" + (month2 + 1) + "&tahun2=" + year2 + "&Submit=Hasil";
            url = JodohFragment.this.url;
            Log.d("URL", url);
        }
    }
}
