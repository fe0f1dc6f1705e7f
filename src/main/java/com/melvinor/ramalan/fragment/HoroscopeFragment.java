/*
 * Shows horoscope readings for a zodiac sign chosen from a grid. onCreateView loads the sign list
 * from a bundled JSON asset into signs, which backs the shared SignAdapter, and makes the card
 * open showSignPicker. Picking a sign records its name and one-based position, updates the header,
 * and calls loadHoroscope, which runs a HoroscopeFetchTask when a network is available. The task
 * builds a URL from the sign number and the lower-cased name, downloads the page, and cuts out the
 * date line, the daily reading and the weekly reading by searching for fixed HTML markers.
 */
package com.melvinor.ramalan.fragment;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melvinor.ramalan.R;
import com.melvinor.ramalan.ads.AppDialogHelper;
import com.melvinor.ramalan.adapter.SignAdapter;
import com.melvinor.ramalan.model.HoroscopeResult;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HoroscopeFragment extends Fragment {
    CardView cardTgl;
    String sign;
    GridView gridView;
    ArrayList<HoroscopeResult> signs = new ArrayList<>();
    SignAdapter adapter;
    TextView signName, dailyDate, dailyResult, weeklyText;
    HoroscopeResult selected;
    ImageView signIcon;
    View rootView;
    LinearLayout resultLayout;
    ProgressBar progressBar;
    String signNumber;
    AppDialogHelper prefs;

    public void showSignPicker() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.sign_pickeer, null);
        GridView dialogGrid = dialogLayout.findViewById(R.id.gridView);

        builder.setView(dialogLayout)
                .setCancelable(true);
        final AlertDialog dialog = builder.create();
        // The dialog grid reuses the fragment's adapter, so it lists whatever loadSignsFromAssets
        // put into signs.
        dialogGrid.setAdapter(adapter);
        dialogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sign = signs.get(position).getName();
                signName.setText(sign);
                // signNumber is one-based: the grid's position 0 is sent as 1.
                signNumber = String.valueOf(position + 1);
                // The header icon name is built from the sign's name, so a sign named Aries gives
                // ic_aries, whereas the grid cells use the icon field from the JSON.
                String sg = "ic_" + sign.toLowerCase();
                int image = getActivity().getResources().getIdentifier(sg, "drawable",
                        getActivity().getPackageName());
                signIcon.setImageResource(image);
                // sign and signNumber are set before this call because the task's onPreExecute
                // reads both to build the URL.
                loadHoroscope();
                dialog.dismiss();
            }
        });
        // Show it
        dialog.show();
    }

    public void loadHoroscope() {
        if (prefs.isNetworkAvailable()) {
            HoroscopeFetchTask task = new HoroscopeFetchTask();
            task.execute();
        } else
            Toast.makeText(getActivity(),
                    "Tidak Ada Koneksi Internet",
                    Toast.LENGTH_LONG).show();
    }

    public void loadSignsFromAssets() {
        AssetManager assetManager = getActivity().getAssets();
        // If the asset cannot be read, json stays empty, the JSONArray constructor throws, and no
        // signs are added.
        String json = "";

        try {
            InputStream inputStream = assetManager.open("browse_json.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // new String(buffer) decodes the bytes with the platform's default charset.
            json = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Each entry maps title to name, tgl to date and icon to message, and the message
                // is what SignAdapter resolves as a drawable name. The sign field gets the
                // zero-based index as text.
                selected = new HoroscopeResult();
                selected.setSign(String.valueOf(i));
                selected.setName(obj.getString("title"));
                selected.setDate(obj.getString("tgl"));
                selected.setMessage(obj.getString("icon"));
                signs.add(selected);
            }
        } catch (Exception e) {
            Log.d("JSON", e.toString());
        }
        // The adapter is refreshed after parsing, even when nothing was added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_horoscope, container, false);
        prefs = new AppDialogHelper(getActivity());
        cardTgl = rootView.findViewById(R.id.card_tgl);
        gridView = rootView.findViewById(R.id.gridView);
        signName = rootView.findViewById(R.id.txt_bintang);
        signIcon = rootView.findViewById(R.id.ic_bintang);
        dailyDate = rootView.findViewById(R.id.txt_harian_tgl);
        dailyResult = rootView.findViewById(R.id.txt_harian_hasil);
        weeklyText = rootView.findViewById(R.id.txt_mingguan);
        resultLayout = rootView.findViewById(R.id.sc_hasil);
        progressBar = rootView.findViewById(R.id.progressBar);
        adapter = new SignAdapter(getActivity(),
                signs);
        loadSignsFromAssets();
        cardTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignPicker();
                prefs.incrementClickCount();
            }
        });
        return rootView;
    }

    private class HoroscopeFetchTask extends AsyncTask<String, String, String> {

        /**
         * Filled in onPreExecute on the UI thread before doInBackground reads it.
         */
        String url = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            url = "https://www.tabloidbintang.com/zodiak/read/"+
                    signNumber+
                    "/"+
                    sign.toLowerCase()+"/";
            // The old result is hidden while loading; onPostExecute shows the layout again on
            // every outcome, errors included.
            resultLayout.setVisibility(View.GONE);
            Log.v("URL", url);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL link = new URL(url);
                URLConnection urlConnection = link.openConnection();
                urlConnection.addRequestProperty(
                        "User-agent",
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 (KHTML, like Gecko)"
                                + "Chrome/22.0.1229.94 Safari/537.4");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
                String page = "";
                String line;
                // Each line is appended with a newline, so a page that was read can never equal
                // the EE marker.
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
                    // Parsing works on the page from the main-page div onward, with the byline
                    // prefix removed. The first p element's text becomes the date, the articleBody
                    // paragraph up to the next closing p and div becomes the daily reading, and
                    // the text from the Minggu Ini heading up to a fixed closing sequence becomes
                    // the weekly reading.
                    int num1 = result.indexOf("<div class=\"main-page\">");
                    String mainPage = result.substring(num1);
                    String articleText = mainPage.replace("<strong>TABLOIDBINTANG.COM</strong>&nbsp;-&nbsp;",
                            "");
                    int num2 = articleText.indexOf("<p>");
                    String step2 = articleText.substring(num2);
                    int num3 = step2.indexOf("</p>");
                    String datePart = step2.substring(0, num3);
                    String realDate = datePart.replace("<p>", "");
                    String dailyPrediction = articleText.substring(articleText.indexOf("<div itemprop=\"articleBody\"><p>"));
                    String dailyPart = dailyPrediction.substring(0, dailyPrediction.indexOf("</p></div>"));
                    String weeklyPrediction = articleText.substring(articleText.indexOf(" <p><h3>Minggu Ini</h3></p>"));
                    // The end marker contains the page's newlines and indentation spaces
                    // literally. Any change in that whitespace makes indexOf return -1 and
                    // substring throw, which lands in the catch.
                    String weeklyPart = weeklyPrediction.substring(0, weeklyPrediction.indexOf("</p>\n" +
                            "                    </div>\n" +
                            "                </div>"));
                    String weeklyContent = weeklyPart.replace("<p><h3>Minggu Ini</h3></p>", "");
                    dailyDate.setText(realDate);
                    dailyResult.setText(Html.fromHtml(dailyPart));
                    weeklyText.setText(Html.fromHtml(weeklyContent));
                    progressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    // Any missing marker ends up here; the snackbar text includes the exception,
                    // and the whole page is logged.
                    Snackbar.make(rootView,
                            "Maaf Terjadi Kesalahan"+e, Snackbar.LENGTH_LONG).show();
                    Log.e("EEE", result);
                }
            }
            // The spinner is hidden and the result layout shown whether the fetch succeeded,
            // failed or could not be parsed.
            progressBar.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }
}
