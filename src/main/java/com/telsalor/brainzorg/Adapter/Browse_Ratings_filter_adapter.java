/*
 * Shows the rating options of the first data entry in a FilterPojo as checkboxes and tracks toggled
 * rating ids in selectedId. Each row is inflated in onCreateViewHolder with the bundled font, its
 * checkbox is kept in ckfilter, and onBindViewHolder labels the bound holder's checkbox and
 * attaches the listener. Nothing is reported outward, so the selection is read from the public
 * selectedId list.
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

public class Browse_Ratings_filter_adapter extends RecyclerView.Adapter<Browse_Ratings_filter_adapter.MyViewHolder> {
    /**
     * Holds the checkbox of the last inflated row; onBindViewHolder uses the bound holder's own.
     */
    private CheckBox ckfilter;
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    public Browse_Ratings_filter_adapter(Context context, FilterPojo filterPojo) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Assumes getData() is not empty, since entry 0 is read directly.
        return filterPojo.getData().get(0).getRatings().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each row view tied to the single rating it was created
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterPojo.getData().get(0).getRatings().get(position).getName());
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedId!=null)
                {
                   // The rating id is read at the moment of the change and kept as a string, so
                   // ids compare by text and a null id becomes "null".
                   String id=""+filterPojo.getData().get(0).getRatings().get(position).getId();
                    // A checked event adds a missing id but removes one already held, while an
                    // unchecked event only removes. With ["5"] held, checking id 5 empties the
                    // list and checking it again gives ["5"].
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
                    System.out.println("THIS IS FILTER getRatings ::: "+selectedId.toString());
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
