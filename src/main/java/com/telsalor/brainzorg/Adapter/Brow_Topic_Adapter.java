/*
 * Shows each topic of the first FilterPojo data entry as a checkbox row, holding checked ids in
 * the static FilterActivity._toBeSelectedTopic list that the adapter reads on bind and writes on
 * toggle. Each change reaches onBrow_TopicClicked with the updated list. Unlike the other filter
 * adapters here, checking a topic whose id is already listed returns early without calling the
 * listener.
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

public class Brow_Topic_Adapter extends BaseAdapter {
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    onBrow_TopicClicked listener;
    /**
     * Reassigned on each getView call, so this field and holder refer only to the row bound last.
     */
    View convertView;
    ViewHolder holder;
    ArrayList<String> selectedTopics;


    /**
     * Notifies the listener when a topic checkbox is toggled.
     */
    public interface onBrow_TopicClicked {
        /**
         * Receives the new checked state, the topic id as text, and the shared
         * FilterActivity._toBeSelectedTopic list after the change.
         */
        void _onBrow_TopicClicked(Boolean checked, String id, ArrayList<String> setSelectedTopics);
    }
    // maintain a variable for checking checkbox button's position
    private int selectedPosition = -1;

    public Brow_Topic_Adapter(Context ctx, FilterPojo filterPojos, ArrayList<String> mList, onBrow_TopicClicked listener) {
        context = ctx;
        this.filterPojo = filterPojos;
        this.listener = listener;

        selectedTopics = FilterActivity._toBeSelectedTopic;
    }

    @Override
    public int getCount() {

        selectedTopics = FilterActivity._toBeSelectedTopic;
        // Needs at least one data entry, since get(0) throws on an empty list; a null topic list
        // yields zero rows.
        if (filterPojo.getData().get(0).getTopic() !=null){
            return filterPojo.getData().get(0).getTopic().size();

        }else{
            return 0;
        }

    }
    @Override
    public Object getItem(int i) {

        return filterPojo.getData().get(0).getTopic().size();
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

        // Concatenation makes the id text, e.g. 21 becomes "21", matching the shared list's string
        // entries; a null id becomes "null".
        final String id = "" + filterPojo.getData().get(0).getTopic().get(position).getId();
        holder.checkBox.setText("" + filterPojo.getData().get(0).getTopic().get(position).getName());

        System.out.println("selected IDS !!!!!!!!!!!!! before add !!!!!" + FilterActivity._toBeSelectedTopic.toString());

        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        // The checked state left on the row comes from the shared list, set before the new
        // listener is attached so binding does not report a click.
        holder.checkBox.setChecked(FilterActivity._toBeSelectedTopic.contains(id) );



        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener
                () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag();

                // A recycled row keeps its former listener while rebound; isShown is false unless
                // the view and its ancestors are visible and attached to a window, so that
                // listener cannot edit the list for the former id.
                if (buttonView.isShown()) {
                    if (!buttonView.isChecked()) {
                        FilterActivity._toBeSelectedTopic.remove(id);
                    } else if (buttonView.isChecked() && !FilterActivity._toBeSelectedTopic.contains("" + id)) {
                        FilterActivity._toBeSelectedTopic.add("" + id);
                    } else {
                        return;
                    }
                    listener._onBrow_TopicClicked(isChecked, id, FilterActivity._toBeSelectedTopic);
                }

            }
        });
        // Prints the same list as the earlier print, because the listener above only runs on a
        // later click.
        System.out.println("selected IDS !!!!!!!!!!!!! after add !!!!!" + FilterActivity._toBeSelectedTopic.toString());

        return this.convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
    }
}
