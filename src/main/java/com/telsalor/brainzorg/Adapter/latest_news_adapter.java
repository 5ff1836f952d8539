/*
 * Shows news items in a RecyclerView. When hasMore is true, it adds one extra last row that opens
 * the full news list. Positions below the news count bind the date, heading and description and
 * open NewsDetsailActivity with the news ID under "IDNEWS". The extra position hides the image and
 * description and shows the "more" label. Both kinds of row use one layout and one holder, so each
 * bind sets the visibilities its kind needs. FLAG_ACTIVITY_NEW_TASK lets startActivity work even
 * when the context passed in is not an Activity.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.NewsActivity;
import com.telsalor.brainzorg.Activity.NewsDetsailActivity;
import com.telsalor.brainzorg.Model.newsPOJO;
import com.telsalor.brainzorg.R;

public class latest_news_adapter extends RecyclerView.Adapter<latest_news_adapter.MyViewHolder> {
    newsPOJO news;
    Context context;
    boolean hasMore = false;

    public latest_news_adapter(Context context, newsPOJO news, boolean hasMore) {
        this.context = context;
        this.news = news;
        this.hasMore = hasMore;

    }

    @Override
    public int getItemCount() {
        if (hasMore) {
            // For example, 5 news items with hasMore gives 6 rows, and position 5 is the "more"
            // row.
            return news.getNews().size() + 1;
        } else {
            return news.getNews().size();
        }

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The extra row is the only position equal to the news count, so this test separates news
        // rows from it.
        if (position < news.getNews().size()) {
            holder.date.setText("" + news.getNews().get(position).getNews_created_date());
            holder.header.setText("" + news.getNews().get(position).getNews_heading());
            holder.description.setText("" + news.getNews().get(position).getNews_description());
            // Recycled views may come from the "more" row, so the more label, image and description
            // visibility are reset here.
            holder.more.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewsDetsailActivity.class);
                    // The ID is sent as a String extra; a null ID becomes "null".
                    intent.putExtra("IDNEWS",
                            "" + news.getNews().get(position).getNews_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {

            // The "more" row sets no date or heading text of its own.
            holder.image.setVisibility(View.GONE);
            holder.header.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_adapter_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date, header, description, more;
        ImageView image;
        LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.txt_date_news);
            header = view.findViewById(R.id.txt_header_news);
            description = view.findViewById(R.id.txt_decription_news);
            more = view.findViewById(R.id.txt_more);
            layout = view.findViewById(R.id.news_ll);
            image = view.findViewById(R.id.img);

        }


    }


}
