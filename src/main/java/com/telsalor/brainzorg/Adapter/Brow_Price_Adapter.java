/*
 * Shows each price option of the first FilterPojo data entry as a checkbox row, storing checked
 * ids in the static FilterActivity._toBeSelectedPrice list that this adapter reads and writes.
 * Binding takes the checked state from that list, and each toggle updates it and reports to
 * onBrow_PriceClicked. Since the selection is held outside the rows, recycled rows show the right
 * state.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telsalor.brainzorg.Activity.FilterActivity;
import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Brow_Price_Adapter extends BaseAdapter {
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    onBrow_PriceClicked listener;
    /**
     * Reassigned on each getView call, so this field and holder always refer to the row bound
     * last.
     */
    View convertView;
    ViewHolder holder;
    ArrayList<String> selectedPrices;


    /**
     * Notifies the listener when a price checkbox is toggled.
     */
    public interface onBrow_PriceClicked {
        /**
         * Gets the new checked state, the price id as text, and the shared
         * FilterActivity._toBeSelectedPrice list after the change.
         */
        void _onBrow_PriceClicked(Boolean checked, String id, ArrayList<String> setSelectedPrices);
    }
    // maintain a variable for checking checkbox button's position
    private int selectedPosition = -1;

    public Brow_Price_Adapter(Context ctx, FilterPojo filterPojos, ArrayList<String> mList, onBrow_PriceClicked listener) {
        context = ctx;
        this.filterPojo = filterPojos;
        this.listener = listener;

        selectedPrices = FilterActivity._toBeSelectedPrice;
    }

    @Override
    public int getCount() {

        // The first data entry must exist, since get(0) throws on an empty list; a null price list
        // means no rows.
        selectedPrices = FilterActivity._toBeSelectedPrice;
        if (filterPojo.getData().get(0).getPrice() !=null){
            return filterPojo.getData().get(0).getPrice().size();

        }else{
            return 0;
        }

    }
    @Override
    public Object getItem(int i) {

        return filterPojo.getData().get(0).getPrice().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.convertView = convertView;

        if (this.convertView == null) {
            this.convertView = layoutInflater.inflate(R.layout.filter_common_adapter, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) this.convertView.findViewById(R.id.ck_filter);

            this.convertView.setTag(holder);
        } else {
            holder = (ViewHolder) this.convertView.getTag();
        }

        holder.checkBox.setTag(position);

        // Concatenation yields the text form of the id, e.g. 12 becomes "12", matching what the
        // shared list stores; a null id becomes "null".
        final String id = "" + filterPojo.getData().get(0).getPrice().get(position).getId();
        holder.checkBox.setText("" + filterPojo.getData().get(0).getPrice().get(position).getName());

        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Membership of the id in the shared list decides the final checked state, set before the
        // new listener is attached so this call does not report a click.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedPrice.contains(id));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag();

                // While a recycled row is rebound, its listener from the earlier binding is still
                // attached; isShown stays false until the view and its ancestors are visible and
                // attached to a window, so that listener cannot edit the list with the old id.
                if (buttonView.isShown()) {
                    if (!buttonView.isChecked()) {
                        FilterActivity._toBeSelectedPrice.remove(id);
                    } else if (buttonView.isChecked()) {
                        // Adding only when absent keeps the list free of duplicate ids.
                        if (!FilterActivity._toBeSelectedPrice.contains("" + id)) {
                            FilterActivity._toBeSelectedPrice.add("" + id);
                        }
                    } else {
                        return;
                    }

                    listener._onBrow_PriceClicked(isChecked, id, FilterActivity._toBeSelectedPrice);
                }

            }
        });

        return this.convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
    }
}
