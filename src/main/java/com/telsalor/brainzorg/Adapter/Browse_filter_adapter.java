/*
 * Shows the categories of the first data entry in a FilterPojo as checkboxes and collects toggled
 * category ids in selectedId. onCreateViewHolder only inflates the row and stores its checkbox in
 * ckfilter. onBindViewHolder labels the bound holder's checkbox, attaches the listener that edits
 * the list and applies the bundled Poppins font. There is no outward callback, so callers read
 * selectedId for the current selection.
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

public class Browse_filter_adapter extends RecyclerView.Adapter<Browse_filter_adapter.MyViewHolder> {
    /**
     * Points at the checkbox of the last inflated row; onBindViewHolder configures the bound
     * holder's own.
     */
    private CheckBox ckfilter;
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();

    public Browse_filter_adapter(Context context, FilterPojo filterPojo) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Needs at least one entry in getData(); get(0) throws on an empty list.
        return filterPojo.getData().get(0).getCategory().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a row view is only ever rebound for the category it was
        // created for.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterPojo.getData().get(0).getCategory().get(position).getName());
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedId!=null)
                {
                    if (isChecked){
                        // The category id is looked up again on every event, so the list follows
                        // the data as it is at click time. A checked event adds a missing id but
                        // removes one already held; for example, ["7"] becomes [] when id 7 is
                        // checked.
                        if(!selectedId.contains(""+filterPojo.getData().get(0).getCategory().get(position).getId())){
                            selectedId.add(""+filterPojo.getData().get(0).getCategory().get(position).getId());
                        } else {
                            selectedId.remove(filterPojo.getData().get(0).getCategory().get(position).getId()+"");
                        }
                    }else {
                        // An unchecked event only ever removes, and does nothing when the id is
                        // absent.
                        if(selectedId.contains(""+filterPojo.getData().get(0).getCategory().get(position).getId())){
                            selectedId.remove(filterPojo.getData().get(0).getCategory().get(position).getId()+"");
                        }
                    }
                    System.out.println("THIS IS FILTER ::: "+selectedId.toString());
                }
            }
        });
        // The font is loaded from assets and applied on every bind, not when the row is created.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/PoppinsRegular.otf");
        ckfilter.setTypeface(typeface);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_filter_adapter,parent,false);
        // Only the checkbox is looked up here; its text, font and listener are all set in
        // onBindViewHolder.
        ckfilter=(CheckBox)itemView.findViewById(R.id.ck_filter);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }
}
