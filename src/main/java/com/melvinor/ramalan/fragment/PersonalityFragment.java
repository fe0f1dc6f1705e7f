/*
 * Follows the same flow as the character screen, but splits the downloaded page into four
 * title/description pairs. The user picks a birth date, which is stored through AppDialogHelper,
 * and the page for that date is downloaded. onCreateView binds the eight text views and the result
 * layout, opens the date dialog from the date card, and fetches immediately when a stored date
 * exists. PersonalityLoadTask builds the URL from the stored date and reads the page in the
 * background. Back on the UI thread, it walks the HTML with a chain of indexOf/substring cuts,
 * each starting where the previous one left off.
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
import android.widget.LinearLayout;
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

public class PersonalityFragment extends Fragment {
    CardView dateCard;
    /**
     * Four title/result pairs, filled in the same order in which the sections are cut from the
     * page.
     */
    TextView dateText, wewaranTitle, wewaranResult, wukuTitle, wukuResult, starTitle, starResult, pratitiTitle, pratitiResult;
    LinearLayout resultLayout;
    AppDialogHelper prefs;
    String url;
    int day, month, year;
    View rootView;
    ProgressBar progressBar;

    /**
     * With no connection only a toast appears; neither the task nor the progress bar starts.
     */
    public void fetchData() {
        if (prefs.isNetworkAvailable()) {
            new PersonalityLoadTask().execute();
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
        // A stored day of 99 skips preselection, so the picker opens on its default date.
        if (prefs.getDay() != 99) {
            picker.updateDate(prefs.getYear(), prefs.getMonth(), prefs.getDay());
        }
        builder.setView(dialogView).setCancelable(true).setTitle("Pilih Tanggal Lahir")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        day = picker.getDayOfMonth();
                        month = picker.getMonth();
                        year = picker.getYear();
                        // The task reads the date back through prefs, so the date is saved before
                        // fetchData runs.
                        prefs.saveDate(day, month, year);
                        dateText.setText(prefs.formatDate(year, month, day));
                        fetchData();
                    }
                });

        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kepribadian, container, false);
        prefs = new AppDialogHelper(getActivity());
        dateCard = rootView.findViewById(R.id.card_tgl);
        dateText = rootView.findViewById(R.id.txt_date);
        wewaranTitle = rootView.findViewById(R.id.tv_wewaran_tv);
        wewaranResult = rootView.findViewById(R.id.tv_wewaran_hasil);
        wukuTitle = rootView.findViewById(R.id.tv_wuku_tit);
        wukuResult = rootView.findViewById(R.id.tv_wuku_hasil);
        starTitle = rootView.findViewById(R.id.tv_bintang_tit);
        starResult = rootView.findViewById(R.id.tv_bintang_hasil);
        pratitiTitle = rootView.findViewById(R.id.tv_pratiti_tit);
        pratitiResult = rootView.findViewById(R.id.tv_pratiti_hasil);
        resultLayout = rootView.findViewById(R.id.lin_hasil);
        progressBar = rootView.findViewById(R.id.progressBar);
        dateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        // Every time the view is created with a stored date, the page is fetched again.
        if (prefs.getDay() != 99) {
            dateText.setText(prefs.formatDate(prefs.getYear(), prefs.getMonth(), prefs.getDay()));
            fetchData();
        }
        return rootView;
    }


    private class PersonalityLoadTask extends AsyncTask<String, String, String> {

        String url = "";

        @Override
        protected String doInBackground(String... strings) {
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
                return "EE";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A network failure gets a toast, while a parse failure below gets a Snackbar, so the
            // two cases look different to the user.
            if(result.equals("EE")){
                Toast.makeText(rootView.getContext(),"Koneksi ke server terganggu", Toast.LENGTH_LONG).show();
            }else{
                try {
                    //Wewaran
                    int wewaranStart = result.indexOf("<div align=\"left\" class=\"foresmall\"><strong>");
                    String Strwewaran;
                    Strwewaran = result.substring(wewaranStart);
                    int wewaranEnd = Strwewaran.indexOf("</strong></div>");
                    Strwewaran = Strwewaran.substring(0, wewaranEnd).replace("<div align=\"left\" class=\"foresmall\"><strong>", "");

                    String wewaranBlock;
                    // Only the leading marker is stripped, so the later titles keep their "<strong>".
                    wewaranBlock = result.substring(result.indexOf("<div align=\"left\" class=\"foresmall\"><strong>")).replaceFirst("<div align=\"left\" class=\"foresmall\"><strong>", "");
                    // Skips past the first title's closing tags, then jumps to the next M, which
                    // opens the first description.
                    wewaranBlock = wewaranBlock.substring(wewaranBlock.indexOf("</strong></div>"));
                    wewaranBlock = wewaranBlock.substring(wewaranBlock.indexOf("<div align=\"left\" class=\"foresmall\">"));
                    String StrwewaranDes;
                    // The description runs up to the next </div>, with the opening marker removed.
                    StrwewaranDes = wewaranBlock.substring(0, wewaranBlock.indexOf("</div>")).replace("<div align=\"left\" class=\"foresmall\">", "").replace("</strong></div>", "");

                    //Wuku
                    String wukuBlock;
                    // The next <strong> after the first description opens the second title. Each
                    // later section repeats this title-then-description pattern and searches only
                    // from the previous description onward, so no section is read twice.
                    wukuBlock = wewaranBlock.substring(wewaranBlock.indexOf("<strong>"));
                    String Strwuku;
                    Strwuku = wukuBlock.substring(0, wukuBlock.indexOf("</strong></div>")).replace("<strong>", "");

                    String wukuDesBlock;
                    // The title div's own class text lies before its <strong>, so this search
                    // finds the description div that follows. Cutting at the next </div> and
                    // removing the attribute text leaves the description body.
                    wukuDesBlock = wukuBlock.substring(wukuBlock.indexOf("class=\"foresmall\">"));
                    String StrwukuDes;
                    StrwukuDes = wukuDesBlock.substring(0, wukuDesBlock.indexOf("</div>")).replace("class=\"foresmall\">", "");

                    //Bintang
                    String bintangBlock;
                    // Repeats the title step from the second description so that the search lands
                    // on the third section.
                    bintangBlock = wukuDesBlock.substring(wukuDesBlock.indexOf("<strong>"));
                    String Strbintang;
                    Strbintang = bintangBlock.substring(0, bintangBlock.indexOf("</strong></div>")).replace("<strong>", "");

                    String bintangDesBlock;
                    bintangDesBlock = bintangBlock.substring(bintangBlock.indexOf("class=\"foresmall\">"));
                    String StrbintangDes;
                    StrbintangDes = bintangDesBlock.substring(0, bintangDesBlock.indexOf("</div>")).replace("class=\"foresmall\">", "");

                    //Pratiti
                    String pratitiBlock;
                    // Starts from the third description to reach the fourth and last section.
                    pratitiBlock = bintangDesBlock.substring(bintangDesBlock.indexOf("<strong>"));
                    String Strpratitit;
                    Strpratitit = pratitiBlock.substring(0, pratitiBlock.indexOf("</strong></div>")).replace("<strong>", "");

                    String pratitiDesBlock;
                    pratitiDesBlock = pratitiBlock.substring(pratitiBlock.indexOf("class=\"foresmall\">"));
                    String StrpratitiDes;
                    StrpratitiDes = pratitiDesBlock.substring(0, pratitiDesBlock.indexOf("</div>")).replace("class=\"foresmall\">", "");

                    // Views change only after all eight strings are cut, so a missing marker
                    // anywhere leaves earlier results on screen instead of half-updating them.
                    // Descriptions are set as plain strings, so any markup left inside them shows
                    // as literal text.
                    wewaranTitle.setText(Strwewaran);
                    wewaranResult.setText(StrwewaranDes);
                    wukuTitle.setText(Strwuku);
                    wukuResult.setText(StrwukuDes);
                    starTitle.setText(Strbintang);
                    starResult.setText(StrbintangDes);
                    pratitiTitle.setText(Strpratitit);
                    pratitiResult.setText(StrpratitiDes);
                    resultLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Reached whenever a marker is not found: indexOf returns -1 and the following
                    // substring throws StringIndexOutOfBoundsException.
                    Snackbar.make(rootView, "Maaf Terjadi Kesalahan", Snackbar.LENGTH_LONG).show();
                }
            }
            // Runs on every path, so the spinner never stays visible after a request ends.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The +1 converts DatePicker's zero-based month. For example, a pick of 31 December
            // 1999 gives month 11 and the query bulan=12&tanggal=31&tahun=1999.
            PersonalityFragment.this.url = "http://www.kalenderbali.org/kepribadian.php?bulan=" + (prefs.getMonth() + 1) + "&tanggal=" + prefs.getDay() + "&tahun=" + prefs.getYear();
            url = PersonalityFragment.this.url;
            Log.d("URL", url);
        }

    }

}
