/*
 * Shows the price options of the first data entry in a FilterPojo as checkboxes and records the ids
 * of toggled options in selectedId. onCreateViewHolder inflates a row, applies the bundled font and
 * keeps its checkbox in ckfilter. onBindViewHolder then sets the option name on the bound holder's
 * checkbox and attaches a listener that updates the list. No callback is made, so a caller reads
 * selectedId directly to learn the current selection.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Browse_Price_filter_adapter extends RecyclerView.Adapter<Browse_Price_filter_adapter.MyViewHolder> {
    /**
     * Assigned in onCreateViewHolder; onBindViewHolder writes to the bound holder's own checkbox.
     */
    private CheckBox ckfilter;
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();

    public Browse_Price_filter_adapter(Context context, FilterPojo filterPojo) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Needs at least one entry in getData(); get(0) on an empty list throws.
        return filterPojo.getData().get(0).getPrice().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row view is never reused for a different price
        // option.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterPojo.getData().get(0).getPrice().get(position).getName());
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedId!=null)
                {
                    // The id is looked up when the box changes, not at bind time, and is stored as
                    // a string; a null id becomes "null".
                    String id=""+filterPojo.getData().get(0).getPrice().get(position).getId();
                    // Checking adds the id if it is absent and removes it if it is already there;
                    // unchecking removes it only if present. For example, with ["3"] held, a
                    // checked event for id 3 leaves the list empty.
                    if (isChecked){
                        if(!selectedId.contains(""+id)){
                            selectedId.add(""+id);
                        } else {
                            selectedId.remove(id+"");
                        }
                    }else {
                        if(selectedId.contains(""+id)){
                            selectedId.remove(id+"");
                        }
                    }
                    System.out.println("THIS IS FILTER getPrice ::: "+selectedId.toString());

                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_filter_adapter,parent,false);
        ckfilter=(CheckBox)itemView.findViewById(R.id.ck_filter);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/PoppinsRegular.otf");
        ckfilter.setTypeface(typeface);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }
}
