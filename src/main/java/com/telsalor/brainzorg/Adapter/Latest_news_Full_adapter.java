/*
 * Shows news items as rows of date, heading and description, and opens NewsDetsailActivity for the
 * tapped one. onCreateViewHolder inflates news_adapter_layout_full, while onBindViewHolder and
 * getItemCount read newsData.getNews() on each call rather than a copy of the list.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.NewsDetsailActivity;
import com.telsalor.brainzorg.Model.newsPOJO;
import com.telsalor.brainzorg.R;

public class Latest_news_Full_adapter extends RecyclerView.Adapter<Latest_news_Full_adapter.MyViewHolder> {
    Context context;
    newsPOJO newsData;
    public Latest_news_Full_adapter(Context context, newsPOJO newsData) {
        this.context=context;
        this.newsData=newsData;
    }

    @Override
    public int getItemCount() {
        return newsData.getNews().size();
    }

    @Override
    public void onBindViewHolder(Latest_news_Full_adapter.MyViewHolder holder, final int position) {
        holder.dateText.setText(""+newsData.getNews().get(position).getNews_created_date());
        holder.headingText.setText(""+newsData.getNews().get(position).getNews_heading());
        holder.descriptionText.setText(""+newsData.getNews().get(position).getNews_description());
        // The listener keeps the position given at bind time and reads that entry's id only when
        // tapped.
        holder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, NewsDetsailActivity.class);
                // The id travels as text under "IDNEWS"; a null id becomes "null".
                intent.putExtra("IDNEWS",""+newsData.getNews().get(position).getNews_id());
                // Starting an activity from a context that is not an Activity needs this flag, so
                // any context passed in works.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Latest_news_Full_adapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View rowItem= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_adapter_layout_full,viewGroup,false);
        return new Latest_news_Full_adapter.MyViewHolder(rowItem);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView dateText, headingText, descriptionText;

        LinearLayout newsLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txt_date_news);
            headingText = (TextView) itemView.findViewById(R.id.txt_header_news);
            descriptionText = (TextView) itemView.findViewById(R.id.txt_decription_news);
            newsLayout=(LinearLayout)itemView.findViewById(R.id.news_ll);

        }
    }

}
