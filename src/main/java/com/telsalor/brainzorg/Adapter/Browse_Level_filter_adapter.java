/*
 * Shows the level options of the first data entry in a FilterPojo as a list of checkboxes and keeps
 * the checked level ids in selectedId. onCreateViewHolder inflates a row, applies the bundled
 * Poppins font and stores the row's checkbox in ckfilter. onBindViewHolder then writes the level
 * name into the bound holder's checkbox and attaches a listener that adds or removes the row's id.
 * It also sets the checked state and a YES or NO suffix from selectedId. Every change is passed to
 * the onLevelClecked listener together with the whole current list, so the caller always receives
 * the full selection rather than a single change.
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

public class Browse_Level_filter_adapter extends RecyclerView.Adapter<Browse_Level_filter_adapter.MyViewHolder> {
    /**
     * Set by onCreateViewHolder, so it points at the checkbox of the most recently inflated row;
     * onBindViewHolder uses the bound holder's own.
     */
    private CheckBox ckfilter;
    Context context;
    FilterPojo filterPojo;
    /**
     * Level ids kept as strings, without duplicates; the listener is handed this same list object
     * on every change.
     */
    public ArrayList<String> selectedId = new ArrayList<>();
    onLevelClecked listener;
    public Browse_Level_filter_adapter(Context context, FilterPojo filterPojo, onLevelClecked listener) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // Reads entry 0 of getData(), so the data must hold at least one entry or get(0) throws.
        return filterPojo.getData().get(0).getLevel().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a row view is only ever
        // rebound at the position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterPojo.getData().get(0).getLevel().get(position).getName());
        // The id is captured at bind time and turned into a string by concatenation, so a null id
        // is stored and compared as "null".
        final String id=""+filterPojo.getData().get(0).getLevel().get(position).getId();
        System.out.println("this is selected IDs"+" Browse_Level_filter_adapter"+" ::::::"+" "+selectedId.toString());

        // The listener is attached before setChecked below, so a state change during binding fires
        // it for this row; the id is then already present or absent, so the list stays the same
        // but the listener is still notified.
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedId!=null)
                {
                    if (isChecked){
                            // Checking adds the id only if it is missing and unchecking removes it
                            // only if present, so repeated events never create duplicates.
                            if(!selectedId.contains(""+id)){
                                selectedId.add(""+id);
                            }
                    }else {
                        if(selectedId.contains(""+id)){
                            selectedId.remove(""+id);
                        }
                    }
                    System.out.println("THIS IS FILTER LEVEL ::: "+selectedId.toString());
                    listener.onlevel_ckClicked(isChecked,id,selectedId);
                }
            }
        });
        // The checked state and the YES or NO suffix come from selectedId, so a rebound row shows
        // the selection kept in the adapter rather than any state left in the view.
        if (selectedId.contains(""+id)){
            System.out.println("this is id contains"+" Browse_Level_filter_adapter"+" ::::::::::::::: ");
            ckfilter.setChecked(true);
            ckfilter.setText(filterPojo.getData().get(0).getLevel().get(position).getName()+" YES ");
        }
        else {
            ckfilter.setChecked(false);
            System.out.println("this is id NOT contains"+" Browse_Level_filter_adapter"+" ::::::::::::::: ");
            ckfilter.setText(filterPojo.getData().get(0).getLevel().get(position).getName()+" NO ");
        }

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
    public interface onLevelClecked{
        /**
         * isChecked is the new checked state, id is the level id that changed, and selectedId is the
         * adapter's list after the change was applied.
         */
        void onlevel_ckClicked(Boolean isChecked, String id, ArrayList<String> selectedId);

    }
}
