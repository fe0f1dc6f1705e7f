/*
 * Fetches a zodiac reading page for the sign typed into txtBintang and shows its date and daily
 * text. loadHoroskop downloads the HTML on an IO coroutine, then switches to the main thread to
 * slice out two fragments between fixed markup markers and render them with Html.fromHtml. Any
 * failure shows a message and hides the progress bar. onCreateView must run first, because binding
 * is set there.
 */
package com.melvinor.ramalan.fragment

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.melvinor.ramalan.MainActivity
import com.melvinor.ramalan.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.HoroskopBinding
import horoskop.OnButtonClickListener
import horoskop.UpdateUiCoroutine
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.net.URLConnection

class FragmentHoroskop : Fragment() {
    /**
     * Set in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HoroskopBinding
    lateinit var rootView: View
    companion object {
        val NO_ERROR = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = HoroskopBinding.inflate(inflater, container, false)
        rootView = binding.root
        binding.icBintang.setOnClickListener(OnButtonClickListener(this))
        return rootView
    }

    /**
     * Needs a MainActivity host and an existing view, because it casts activity and uses binding.
     */
    fun loadHoroskop(){
        (activity as MainActivity).onLoadStarted()
        binding.progress.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val bintang = binding.txtBintang.text.toString().lowercase()
            // The lowercased sign becomes a path segment, e.g. "Leo" gives .../zodiak/leo/.
            val myURL = "https://www.fimela.com/zodiak/$bintang/"
            Log.d("#URL", myURL)
            // Any exception during connect or read collapses to the sentinel "EE", which the
            // main-thread block checks for.
            var result = try {
                URL(myURL).openWithAgent().pageText
            } catch (e: Exception) {
                Log.e("#URL", "EE $e")
                "EE"
            }
            withContext(Dispatchers.Main) {
                if(result == "EE"){
                    Toast.makeText(rootView.context, "Koneksi ke server terganggu", Toast.LENGTH_LONG).show()
                    binding.progress.visibility = View.GONE
                }else {
                    try {
                        // Cut the date and the daily reading out of the page HTML
                        result = result.substring(result.indexOf("<span class=\"zodiak--content-header__date\">"))
                        result = result.substringAfter("<span class=\"zodiak--content-header__date\">")
                        val tanggal = result.substring(0, result.indexOf("</span><i class=\"zodiak--content-header__arrow\">"))
                        // The h5 title header is kept inside hari, so it is rendered as part of
                        // the reading.
                        result = result.substring(result.indexOf("<h5 class=\"zodiak--content__title-header\">"))
                        val hari = result.substring(0, result.indexOf("</p></div></div></div><div class=\"zodiak--content__readpage--right\">"))
                        binding.txtHarianTgl.text = Html.fromHtml(tanggal, Html.FROM_HTML_MODE_LEGACY)
                        binding.txtHarianHasil.text = Html.fromHtml(hari, Html.FROM_HTML_MODE_LEGACY)
                        CoroutineScope(Dispatchers.IO).launch(block = UpdateUiCoroutine(this@FragmentHoroskop))

                    } catch (e: Exception) {
                        Snackbar.make(binding.root, "Maaf Terjadi Kesalahan", Snackbar.LENGTH_LONG).show()
                        binding.progress.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun URL.openWithAgent(): URLConnection {
        val connection = openConnection()
        // http.agent is a JVM-wide property, so this value applies to every later connection in
        // the process.
        System.setProperty("http.agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36")
        return connection
    }

    private val URLConnection.pageText: String
        get() = getInputStream().readStream()
    /**
     * readLine drops line terminators, so the page is joined into one line with no newlines. An
     * IOException mid-read returns the partial text, and the stream is closed either way.
     */
    fun InputStream.readStream(): String {
        val reader = BufferedReader(InputStreamReader(this, "UTF-8"))
        val sb = StringBuilder()
        var line: String?
        try {
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                this.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }
}
