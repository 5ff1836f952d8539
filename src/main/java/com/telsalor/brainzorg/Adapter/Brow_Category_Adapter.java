/*
 * Shows the category options of a filter response as check boxes and keeps the static list
 * FilterActivity._toBeSelectedCategory in step with the user's ticks. Each row's checked state is
 * read from that list when the row is bound. Each user change adds or removes the category id
 * there, then passes the change and the whole list to the onBrow_CategoryClicked callback.
 * Categories come from the first entry of filter.getData(), which must hold at least one element.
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

public class Brow_Category_Adapter extends BaseAdapter {

    FilterPojo filter;
    public ArrayList<String> selectedId = new ArrayList<>();
    /**
     * Points at the same list object as FilterActivity._toBeSelectedCategory, not a copy, and
     * getCount refreshes it from that field.
     */
    ArrayList<String> selectedCategories;
    Context context;
    ViewHolder holder;

    private int selectedPosition = -1;
    onBrow_CategoryClicked listener;
    /**
     * Holds the last row view handled by getView and is overwritten on every bind.
     */
    View view;

    public Brow_Category_Adapter(Context context, FilterPojo filter, ArrayList<String> selectedCategories, onBrow_CategoryClicked listener) {
        this.context = context;
        this.filter = filter;
        this.listener = listener;
        this.selectedCategories=FilterActivity._toBeSelectedCategory;

    }


    @Override
    public int getCount() {
        selectedCategories=FilterActivity._toBeSelectedCategory;
        // A null category list yields zero rows, while get(0) requires at least one data entry.
        if (filter.getData().get(0).getCategory() != null) {
            return filter.getData().get(0).getCategory().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return filter.getData().get(0).getCategory().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view_row, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = view_row;
        if (view == null) {
            view = inflater.inflate(R.layout.filter_common_adapter, null);
            holder = new ViewHolder();
            holder.checkBox = view.findViewById(R.id.ck_filter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position is stored on the check box so the listener can read it back from the view
        // it receives.
        holder.checkBox.setTag(i);

        // The id is captured as a final String, so the listener below always adds or removes the
        // id of the category this row was bound for.
        final String id = "" + filter.getData().get(0).getCategory().get(i).getId();
        holder.checkBox.setText("" + filter.getData().get(0).getCategory().get(i).getName());

        // The line after this replaces whatever this sets, so a row's final state comes from
        // whether its id is in the shared list.
        if (i == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // This runs before the new listener is attached below, so that listener never sees this
        // bind-time change.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedCategory.contains(id));
        System.out.println("SELECTEFD IDS BEFORE !!!!!!!!!!!!!!!!!! "+FilterActivity._toBeSelectedCategory);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int pos=(int) compoundButton.getTag();
                // Changes are recorded only while the box is shown, that is, attached and visible
                // along with its ancestors.
                if (compoundButton.isShown()){
                    // Unticking removes the id by string equality, and ticking adds it only when
                    // absent, so the list holds no duplicates. For example, ticking id "7" twice
                    // leaves one "7", and unticking removes it.
                    if (compoundButton.isChecked()==false) {
                        FilterActivity._toBeSelectedCategory.remove(id);
                    } else if (compoundButton.isChecked()==true){
                        if (compoundButton.isChecked()==false){
                            return;
                        } else {
                            if (!FilterActivity._toBeSelectedCategory.contains(""+id)) {
                                FilterActivity._toBeSelectedCategory.add(""+id);
                            }
                        }
                    }
                    // The callback gets the shared list itself, so the receiver sees later
                    // changes, and any change it makes affects this adapter's rows.
                    listener.onBrow_CategoryClicked(isChecked,id,FilterActivity._toBeSelectedCategory);
                }
            }
        });

        System.out.println("SELECTEFD IDS AFTER !!!!!!!!!!!!!!!!!! "+FilterActivity._toBeSelectedCategory);
        return view;
    }

    class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Implemented by the screen hosting the list. It is called after each user tick or untick with
     * the new state, the category id and the shared selection list.
     */
    public interface onBrow_CategoryClicked {
        void onBrow_CategoryClicked(Boolean isChecked, String id,ArrayList<String> selectedCategories);
    }
}
