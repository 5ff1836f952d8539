/*
 * Shows each level of the first FilterPojo data entry as a checkbox row, keeping the checked ids
 * in the static FilterActivity._toBeSelectedLevel list, which this adapter both reads and writes.
 * getView takes a row's label and checked state from that list, then attaches a listener that adds
 * or removes the row's id and passes the list to onBrow_LevelClicked. Because the checks live in
 * the shared list, they survive row recycling.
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

public class Brow_Level_Adapter extends BaseAdapter {
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    onBrow_LevelClicked listener;
    /**
     * Reassigned on every getView call, so this field and holder refer only to the row bound last.
     */
    View convertView;
    ViewHolder holder;
    ArrayList<String> selectedLevels;


    /**
     * Notifies the listener when a level checkbox is toggled.
     */
    public interface onBrow_LevelClicked {
        /**
         * Receives the new checked state, the row's id as text, and the shared
         * FilterActivity._toBeSelectedLevel list itself, already updated.
         */
        void _onBrow_LevelClicked(Boolean checked, String id, ArrayList<String> selectedArrayLEvels);
    }
    // maintain a variable for checking checkbox button's position
    private int selectedPosition = -1;

    public Brow_Level_Adapter(Context ctx, FilterPojo filterPojos, ArrayList<String> mList, onBrow_LevelClicked listener) {
        context = ctx;
        this.filterPojo = filterPojos;
        this.listener = listener;

        selectedLevels = FilterActivity._toBeSelectedLevel;
    }

    @Override
    public int getCount() {

        // getData() must hold at least one entry, since get(0) throws on an empty list; a null
        // level list gives zero rows.
        selectedLevels = FilterActivity._toBeSelectedLevel;
        if (filterPojo.getData().get(0).getLevel() !=null){
            return filterPojo.getData().get(0).getLevel().size();

        }else{
            return 0;
        }

    }
    @Override
    public Object getItem(int i) {

        return filterPojo.getData().get(0).getLevel().size();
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

        // Concatenation turns the id into text, e.g. 7 becomes "7", which matches the string
        // entries of the shared list; a null id becomes "null".
        final String id = "" + filterPojo.getData().get(0).getLevel().get(position).getId();
        holder.checkBox.setText("" + filterPojo.getData().get(0).getLevel().get(position).getName());

        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The state that stays is whether this id is in the shared list, and it is set before the
        // new listener is attached so binding does not fire it.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedLevel.contains(id));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag();

                // A recycled row still carries the listener from its previous binding while being
                // rebound; isShown is false unless the view and all its ancestors are visible and
                // attached to a window, which keeps that older listener from editing the list
                // under the wrong id.
                if (buttonView.isShown()) {
                    if (!buttonView.isChecked()) {
                        FilterActivity._toBeSelectedLevel.remove(id);
                    } else if (buttonView.isChecked()) {
                        // The contains check keeps each id in the list at most once.
                        if (!FilterActivity._toBeSelectedLevel.contains("" + id)) {
                            FilterActivity._toBeSelectedLevel.add("" + id);
                        }
                    } else {
                        return;
                    }

                    listener._onBrow_LevelClicked(isChecked, id, FilterActivity._toBeSelectedLevel);
                }

            }
        });

        return this.convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
    }
}
