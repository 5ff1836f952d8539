/*
 * Lists the names of the topics in the first data entry of a FilterPojo as plain text rows, with
 * no selection handling. The topic list is fetched once in the constructor into filterdata, and
 * both the item count and the binding read that list. onCreateViewHolder inflates filter_adapter,
 * applies the bundled Poppins font and keeps the row's TextView in ckfilter; onBindViewHolder
 * writes to the bound holder's own TextView.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.List;

public class Browse_Topic_filterSelected_adapter extends RecyclerView.Adapter<Browse_Topic_filterSelected_adapter.MyViewHolder> {
    private TextView ckfilter;
    Context context;
    FilterPojo filterPojo;
    public List<FilterPojo.DataBean.TopicBean> filterdata = new ArrayList<>();
    public ArrayList<String> selectedId = new ArrayList<>();
    public Browse_Topic_filterSelected_adapter(Context context, FilterPojo filterPojo) {
        this.context=context;
        this.filterPojo=filterPojo;
        selectedId=new ArrayList<>();
        // The constructor throws if getData() has no entries. Only this reference is used later,
        // so if filterPojo is later given a different topic list, this adapter does not see it.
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
        // A distinct view type per position means a row is never rebound for another topic.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView ckfilter = (TextView) holder.itemView.findViewById(R.id.tv);
        FilterPojo.DataBean.TopicBean data = filterdata.get(position);
        // Concatenation turns a null name into the text "null" instead of failing.
        ckfilter.setText(""+data.getName());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_adapter,parent,false);
        ckfilter=(TextView)itemView.findViewById(R.id.tv);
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
