/*
 * Feeds a list of HoroscopeResult entries into a grid, one inflated rw_grid cell per entry. Each
 * cell shows the upper-cased name, the date text, and an icon found by looking up the entry's
 * message string as a drawable name. Cells are recycled through a ViewHolder stored in the view's
 * tag, so the findViewById lookups happen only when a cell is first inflated.
 */
package com.melvinor.ramalan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinor.ramalan.R;
import com.melvinor.ramalan.model.HoroscopeResult;

import java.util.ArrayList;

public class SignAdapter extends BaseAdapter {
    Context context;
    ArrayList<HoroscopeResult> items = new ArrayList<HoroscopeResult>();
    LayoutInflater inflater;

    public SignAdapter(Context context,
                           ArrayList<HoroscopeResult> items) {
        this.context = context;
        // The caller's list is kept by reference, so entries the caller adds later show up once it
        // calls notifyDataSetChanged.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order does not change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.rw_grid, null);
            holder = new ViewHolder();
            holder.titleText = view.findViewById(R.id.txt_title);
            holder.dateText = view.findViewById(R.id.txt_date);
            holder.icon = view.findViewById(R.id.ic_sign);
            view.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag, so only the texts and icon
            // are rebound below.
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(items.get(i).getName().toUpperCase());
        holder.dateText.setText(items.get(i).getDate());
        // the icon name is resolved to a drawable resource at runtime
        int image = context.getResources().getIdentifier(items.get(i).
                getMessage(), "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so an unknown icon name gives no
        // matching image.
        holder.icon.setImageResource(image);
        return view;
    }

    /**
     * Keeps the three child views of one cell so that a recycled cell can skip the id lookups.
     */
    static class ViewHolder {
        TextView titleText;
        TextView dateText;
        ImageView icon;
    }
}
