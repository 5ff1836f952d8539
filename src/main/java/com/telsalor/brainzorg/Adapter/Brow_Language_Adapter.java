/*
 * Presents the language options from the first entry of filter.getData() as check boxes tied to
 * the static list FilterActivity._toBeSelectedLan. On each bind a box shows whether its language
 * id is in that list. User ticks and unticks update the list and are then reported, along with the
 * list itself, through the onBrow_LanClicked callback.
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

public class Brow_Language_Adapter extends BaseAdapter {

    FilterPojo filter;
    public ArrayList<String> selectedId = new ArrayList<>();
    /**
     * Aliases FilterActivity._toBeSelectedLan and is reassigned in getCount.
     */
    ArrayList<String> selectedLanguages;
    Context context;

    ViewHolder holder;

    private int selectedPosition = -1;
    onBrow_LanClicked listener;
    View view;

    public Brow_Language_Adapter(Context context, FilterPojo filter, ArrayList<String> selectedLanguages, onBrow_LanClicked listener) {
        this.context = context;
        this.filter = filter;
        this.listener = listener;
        this.selectedLanguages = FilterActivity._toBeSelectedLan;

    }


    @Override
    public int getCount() {
        selectedLanguages = FilterActivity._toBeSelectedLan;
        // A null language list gives a count of zero, while get(0) needs the data list to hold at
        // least one entry.
        if (filter.getData().get(0).getLanguage() != null) {
            return filter.getData().get(0).getLanguage().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return filter.getData().get(0).getLanguage().size();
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
        // Tagging the box with its position makes the position readable from the CompoundButton
        // given to the listener.
        holder.checkBox.setTag(i);

        // Captured as final so each listener updates the id of its own row.
        final String languageId = "" + filter.getData().get(0).getLanguage().get(i).getId();

        holder.checkBox.setText("" + filter.getData().get(0).getLanguage().get(i).getName());

        if (i == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The final checked state is whether the language id is in the shared list. It is set
        // before the new listener is attached below, so that listener does not react to it.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedLan.contains(languageId));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int pos = (int) compoundButton.getTag();
                // Ignores changes made while the box is not shown.
                if (compoundButton.isShown()) {
                    // An untick removes the id, and a tick adds it only if absent, so the list
                    // stays free of duplicates. For example, ticking id "5" and then unticking it
                    // leaves the list as it was before.
                    if (compoundButton.isChecked() == false) {
                        FilterActivity._toBeSelectedLan.remove(languageId);
                    } else if (compoundButton.isChecked() == true) {
                        if (compoundButton.isChecked() == false) {
                            return;
                        } else {
                            if (!FilterActivity._toBeSelectedLan.contains("" + languageId)) {
                                FilterActivity._toBeSelectedLan.add("" + languageId);
                            }
                        }
                    }

                    // The callback receives the same list object, so its changes and this adapter
                    // share state.
                    listener._onBrow_LanClicked(isChecked, languageId, FilterActivity._toBeSelectedLan);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Implemented by the host to react to each user change on a language row.
     */
    public interface onBrow_LanClicked {
        void _onBrow_LanClicked(Boolean isChecked, String id, ArrayList<String> _toBeSelectedLan);
    }
}
