/*
 * Lets the user pick a birth date, stores it through AppDialogHelper, downloads a page for that
 * date, and shows one HTML section cut from it in a card. onCreateView wires the date card to
 * showDatePicker, and when a date is already stored it shows that date and fetches at once. The
 * dialog's OK button saves a new date and fetches again. CharacterLoadTask builds its URL from the
 * stored date on the UI thread, reads the page in the background, then parses and displays it back
 * on the UI thread, showing the progress bar while the work runs.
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

public class CharacterFragment extends Fragment {

    CardView dateCard, resultCard;
    TextView dateText;
    AppDialogHelper prefs;
    String url;
    /**
     * Written only by the dialog's OK handler; the request reads the date back from prefs instead.
     */
    int day, month, year;
    View rootView;
    ProgressBar progressBar;

    /**
     * Without a connection only a toast appears: no task starts and the progress bar stays hidden.
     */
    public void fetchData() {
        if (prefs.isNetworkAvailable()) {
            new CharacterLoadTask().execute();
        } else {
            Toast.makeText(getActivity(), "Tidak Ada Koneksi Internet", Toast.LENGTH_LONG).show();
        }

    }

    public void showDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.tgl_picker, null);
        final DatePicker picker = dialogView.findViewById(R.id.datePicker);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            picker.setMaxDate(prefs.getCurrentTimeMillis());
        }
        // Preselects the stored date unless the stored day is 99, in which case the picker opens
        // on its own default.
        if (prefs.getDay() != 99) {
            picker.updateDate(prefs.getYear(), prefs.getMonth(), prefs.getDay());
        }
        // There is no negative button, so cancelling leaves the stored date and the shown text
        // unchanged.
        builder.setView(dialogView).setCancelable(true).setTitle("Pilih Tanggal Lahir")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        day = picker.getDayOfMonth();
                        month = picker.getMonth();
                        year = picker.getYear();
                        // Must run before fetchData, because the task takes its date from prefs
                        // and not from these fields.
                        prefs.saveDate(day, month, year);
                        dateText.setText(prefs.formatDate(year, month, day));
                        fetchData();
                    }
                });

        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_karakter, container, false);
        prefs = new AppDialogHelper(getActivity());
        dateCard = rootView.findViewById(R.id.card_tgl);
        dateText = rootView.findViewById(R.id.txt_date);
        resultCard = rootView.findViewById(R.id.card_hasil);
        progressBar = rootView.findViewById(R.id.progressBar);
        dateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        if (prefs.getDay() != 99) {
            dateText.setText(prefs.formatDate(prefs.getYear(), prefs.getMonth(), prefs.getDay()));
            fetchData();
        }
        return rootView;
    }

    private class CharacterLoadTask extends AsyncTask<String, String, String> {

        String url = "";
        @Override
        protected String doInBackground(String... strings) {
            // The varargs are ignored; the URL comes from the field set in onPreExecute.
            try {
                URL url = new URL(this.url);
                URLConnection conn = url.openConnection();
                conn.addRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 (KHTML, like Gecko)Chrome/22.0.1229.94 Safari/537.4");
                conn.connect();
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                return sb.toString();
            } catch (Exception e) {
                Log.e("URL", e.toString());
                // A successful body always ends with "\n", so it can never equal this sentinel
                // exactly.
                return "EE";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String hasil = "";
            if(result.equals("EE")){
                Toast.makeText(rootView.getContext(),"Koneksi ke server terganggu", Toast.LENGTH_LONG).show();
            }else{
                try {
                    // If either marker is absent, indexOf returns -1 and substring throws, which
                    // the catch turns into a Snackbar. The cut keeps the opening div and stops
                    // just before the end marker, which begins with a space.
                    int segiStart = result.indexOf("<div align=\"left\" class=\"foresmall\">");
                    String segi = result.substring(segiStart);
                    int segiEnd = segi.indexOf(" <div style=\"padding-top:20px; padding-bottom:10px\">");
                    hasil = segi.substring(0, segiEnd);
                    ((TextView) rootView.findViewById(R.id.txt_karakter)).setText(Html.fromHtml(hasil));
                    // The card appears only after a successful parse.
                    resultCard.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Snackbar.make(rootView, "Maaf Terjadi Kesalahan", Snackbar.LENGTH_LONG).show();
                }
            }
            Log.d("hasil", hasil);
            // Runs on every path, including the toast and the Snackbar, so the spinner always
            // stops.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The +1 turns DatePicker's zero-based month into a calendar month. For example, a
            // pick of 5 March 2000 gives month 2 and the query bulan=3&tanggal=5&tahun=2000.
            CharacterFragment.this.url = "http://www.kalenderbali.org/artihari.php?bulan=" + (prefs.getMonth() + 1) + "&tanggal=" + prefs.getDay() + "&tahun=" + prefs.getYear();
            url = CharacterFragment.this.url;
            Log.d("URL", url);
        }

    }

}
