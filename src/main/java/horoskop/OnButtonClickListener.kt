/*
 * On each click, reads the sign list from an asset and shows it as a grid in a cancelable dialog.
 * When a sign is picked, it writes the sign's name and icon into the fragment's binding, closes
 * the dialog and asks the fragment to load the reading. The fragment's binding must still exist
 * whenever the dialog is open.
 */
package horoskop

import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import com.melvinor.ramalan.R
import com.melvinor.ramalan.adapter.SignAdapter
import com.melvinor.ramalan.fragment.FragmentHoroskop
import com.melvinor.ramalan.model.HoroscopeResult
import org.json.JSONArray

/** Lets the user pick one of the signs in assets/browse_json.json, then loads its reading. */
class OnButtonClickListener(private val fragment: FragmentHoroskop) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // The asset is read and parsed again on every click; use closes the reader once the text
        // has been read.
        val json = JSONArray(context.assets.open("browse_json.json").bufferedReader().use { it.readText() })
        val signs = ArrayList<HoroscopeResult>()
        for (i in 0 until json.length()) {
            val item = json.getJSONObject(i)
            signs.add(HoroscopeResult().apply {
                name = item.getString("title")
                date = item.getString("tgl")
                // The icon name is kept in message and later looked up as a drawable of the same
                // name.
                message = item.getString("icon")
            })
        }
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.sign_pickeer, null)
        val grid = dialogLayout.findViewById<GridView>(R.id.gridView)!!
        grid.adapter = SignAdapter(context, signs)
        val dialog = AlertDialog.Builder(context).setView(dialogLayout).setCancelable(true).create()
        grid.setOnItemClickListener { _, _, position, _ ->
            val sign = signs[position]
            fragment.binding.txtBintang.text = sign.name
            fragment.binding.icBintang.setImageResource(
                context.resources.getIdentifier(sign.message, "drawable", context.packageName))
            dialog.dismiss()
            fragment.loadHoroskop()
        }
        dialog.show()
    }
}
