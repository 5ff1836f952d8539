/*
 * Shows each rating of the first FilterPojo data entry as a checkbox row and records checked ids
 * in the static FilterActivity._toBeSelectedRating list, which the adapter reads when binding and
 * writes on each toggle. After every change the listener's _onBrow_Clicked gets the row's id and
 * the updated list. The selection therefore lives outside the row views and is restored whenever a
 * row is bound again.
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

public class Brow_Rating_Adapter extends BaseAdapter {
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    onBrow_RatingClicked listener;
    /**
     * Reassigned on every getView call, so this field and holder hold only the most recently bound
     * row.
     */
    View convertView;
    ViewHolder holder;
    ArrayList<String> selectedRatings;


    /**
     * Notifies the listener when a rating checkbox is toggled.
     */
    public interface onBrow_RatingClicked {
        /**
         * Called with the new checked state, the rating id as text, and the shared
         * FilterActivity._toBeSelectedRating list after it was changed.
         */
        void _onBrow_Clicked(Boolean checked, String id, ArrayList<String> setSelectedRatings);
    }
    // maintain a variable for checking checkbox button's position
    private int selectedPosition = -1;

    public Brow_Rating_Adapter(Context ctx, FilterPojo filterPojos, ArrayList<String> mList, onBrow_RatingClicked listener) {
        context = ctx;
        this.filterPojo = filterPojos;
        this.listener = listener;

        selectedRatings = FilterActivity._toBeSelectedRating;
    }

    @Override
    public int getCount() {

        // getData() must not be empty, because get(0) throws; a null rating list gives a count of
        // zero.
        selectedRatings = FilterActivity._toBeSelectedRating;
        if (filterPojo.getData().get(0).getRatings() !=null){
            return filterPojo.getData().get(0).getRatings().size();

        }else{
            return 0;
        }

    }
    @Override
    public Object getItem(int i) {

        return filterPojo.getData().get(0).getRatings().size();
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

        // The id is turned into text, e.g. 3 becomes "3", so it matches the string entries of the
        // shared list; a null id becomes "null".
        final String id = ""+filterPojo.getData().get(0).getRatings().get(position).getId();
        holder.checkBox.setText(""+filterPojo.getData().get(0).getRatings().get(position).getName());

        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // This call decides the checked state from the shared list, and it runs before the new
        // listener is attached so the listener is not triggered by binding.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedRating.contains(id));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag();

                // A reused row still holds the listener from its prior binding while being
                // rebound; isShown is false unless the view and its ancestors are visible and
                // attached to a window, so that listener does not change the list for the old id.
                if (buttonView.isShown()){
                    if (!buttonView.isChecked()) {
                        FilterActivity._toBeSelectedRating.remove(id);
                    } else if (buttonView.isChecked()) {
                        // Checking first keeps each rating id in the list at most once.
                        if (!FilterActivity._toBeSelectedRating.contains(""+id)) {
                            FilterActivity._toBeSelectedRating.add(""+id);
                        }
                    } else {
                        return;
                    }

                    listener._onBrow_Clicked(isChecked, id, FilterActivity._toBeSelectedRating);
                }

            }
        });

        return this.convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
    }
}
