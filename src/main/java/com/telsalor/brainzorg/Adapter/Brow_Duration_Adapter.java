/*
 * Shows the duration options of a filter response as check boxes whose ticks mirror the static
 * list FilterActivity._toBeSelectedDuration. Binding a row reads that list to set the box. A user
 * tick adds the duration id once and an untick removes it, and then the onBrow_DurationClicked
 * callback receives the new state, the id and the shared list. The options come from the first
 * element of filter.getData(), so that list must not be empty.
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

public class Brow_Duration_Adapter extends BaseAdapter {

    FilterPojo filter;
    public ArrayList<String> selectedId = new ArrayList<>();
    /**
     * The same list object as FilterActivity._toBeSelectedDuration, which getCount reassigns on
     * each call.
     */
    ArrayList<String> selectedDurations;
    Context context;
    ViewHolder holder;

    private int selectedPosition = -1;
    onBrow_DurationClicked listener;
    View view;

    public Brow_Duration_Adapter(Context context, FilterPojo filter, ArrayList<String> selectedDurations, onBrow_DurationClicked listener) {
        this.context = context;
        this.filter = filter;
        this.listener = listener;
        this.selectedDurations = FilterActivity._toBeSelectedDuration;

    }


    @Override
    public int getCount() {
        selectedDurations = FilterActivity._toBeSelectedDuration;
        // No duration list means no rows, so the adapter shows nothing rather than failing.
        if (filter.getData().get(0).getDuration() != null) {
            return filter.getData().get(0).getDuration().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return filter.getData().get(0).getDuration().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view_row, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A non-null view_row is a recycled row whose ViewHolder is in its tag, so only new rows
        // are inflated.
        view = view_row;
        if (view == null) {
            view = inflater.inflate(R.layout.filter_common_adapter, null);
            holder = new ViewHolder();
            holder.checkBox = view.findViewById(R.id.ck_filter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.checkBox.setTag(i);

        // Made final so the anonymous listener captures this row's duration id. Later rebinds
        // attach a fresh listener with their own id.
        final String durationId = "" + filter.getData().get(0).getDuration().get(i).getId();
        holder.checkBox.setText("" + filter.getData().get(0).getDuration().get(i).getName());

        if (i == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Membership of the id in the shared list decides the shown state and overrides the line
        // above. This happens before the listener below is attached.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedDuration.contains(durationId));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int pos = (int) compoundButton.getTag();
                // Only changes made while the box is shown update the list.
                if (compoundButton.isShown()) {
                    if (compoundButton.isChecked() == false) {
                        // remove compares the id strings with equals, so removing an absent id
                        // leaves the list unchanged.
                        FilterActivity._toBeSelectedDuration.remove(durationId);
                    } else if (compoundButton.isChecked() == true) {
                        if (compoundButton.isChecked() == false) {
                            return;
                        } else {
                            // The contains check keeps each duration id at most once. For example,
                            // two ticks on id "3" still leave a single "3".
                            if (!FilterActivity._toBeSelectedDuration.contains("" + durationId)) {
                                FilterActivity._toBeSelectedDuration.add("" + durationId);
                            }
                        }
                    }
                    // Passes the live shared list rather than a snapshot.
                    listener._onBrow_Clicked(isChecked, durationId, FilterActivity._toBeSelectedDuration);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        CheckBox checkBox;
    }

    /**
     * Callback for user changes on duration rows. The third argument is
     * FilterActivity._toBeSelectedDuration itself.
     */
    public interface onBrow_DurationClicked {
        void _onBrow_Clicked(Boolean isChecked, String id, ArrayList<String> _toBeSelectedDuration);
    }
}
