/*
 * Inflates the horoskop layout and looks up each view it needs once by id, so callers reach those
 * views through final fields instead of repeating findViewById. A view id that is absent from the
 * layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvinor.ramalan.R;

/**
 * View binding of layout horoskop: one field per view that FragmentHoroskop uses.
 */
public final class HoroskopBinding {
    private final View rootView;
    public final ImageView icBintang;
    public final ProgressBar progress;
    public final TextView txtBintang;
    public final TextView txtHarianTgl;
    public final TextView txtHarianHasil;

    private HoroskopBinding(View rootView) {
        this.rootView = rootView;
        icBintang = rootView.findViewById(R.id.ic_bintang);
        progress = rootView.findViewById(R.id.progress);
        txtBintang = rootView.findViewById(R.id.txt_bintang);
        txtHarianTgl = rootView.findViewById(R.id.txt_harian_tgl);
        txtHarianHasil = rootView.findViewById(R.id.txt_harian_hasil);
    }

    public static HoroskopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the inflated view,
        // so rootView and getRoot() are then the parent and the lookups search inside it.
        return new HoroskopBinding(inflater.inflate(R.layout.horoskop, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
