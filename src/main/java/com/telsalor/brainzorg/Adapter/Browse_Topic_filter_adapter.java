/*
 * Shows the topics of the first data entry in a FilterPojo as checkboxes and keeps the toggled
 * topic ids in selectedId. The topic list is taken once in the constructor and drives both the
 * count and the binding. onCreateViewHolder inflates a row, sets the bundled font and stores the
 * checkbox in ckfilter. onBindViewHolder labels the bound holder's checkbox and attaches the
 * listener that edits the list. No callback is made, so the owner reads selectedId directly.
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
import java.util.List;

public class Browse_Topic_filter_adapter extends RecyclerView.Adapter<Browse_Topic_filter_adapter.MyViewHolder> {
    /**
     * Written by onCreateViewHolder; onBindViewHolder uses the bound holder's own checkbox.
     */
    private CheckBox ckfilter;
    Context context;
    FilterPojo filterPojo;
    public List<FilterPojo.DataBean.TopicBean> filterdata = new ArrayList<>();
    public ArrayList<String> selectedId = new ArrayList<>();

    public Browse_Topic_filter_adapter(Context context, FilterPojo filterPojo) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
        // Throws if getData() is empty. Only this list reference is kept, so later replacing the
        // topic list inside filterPojo has no effect here.
        this.filterdata = this.filterPojo.getData().get(0).getTopic();
    }

    @Override
    public int getItemCount() {
        return filterdata.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops a row view from being reused for another
        // topic.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        FilterPojo.DataBean.TopicBean data = filterdata.get(position);
        ckfilter.setText(""+data.getName());
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedId!=null)
                {
                        // The id is read from filterdata when the box changes and is held as a
                        // string; a null id becomes "null".
                        String id=""+filterdata.get(position).getId();
                        // Checking adds an absent id and removes a present one, while unchecking
                        // removes only if present. For example, starting from [] a checked event
                        // for id 2 gives ["2"], and a second checked event for id 2 gives []
                        // again.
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
                        System.out.println("THIS IS FILTER TOPIC ::: "+selectedId.toString());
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
