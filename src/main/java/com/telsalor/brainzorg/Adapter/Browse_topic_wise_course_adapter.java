/*
 * Shows courses as cards in a RecyclerView, each with an image, name and fee, and opens the course
 * detail screen when a card is tapped. onCreateViewHolder inflates a card and MyViewHolder finds
 * its views once, then onBindViewHolder fills them from the course at that position and sets the
 * tap handler, which writes the course ID into DataStorage.CATEGORY_ID and also passes it as the
 * "ID" extra.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.Model.DataModel;
import com.telsalor.brainzorg.Model.caurses_response;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Browse_topic_wise_course_adapter extends RecyclerView.Adapter<Browse_topic_wise_course_adapter.MyViewHolder> {
    private ArrayList<DataModel> dataSet;
    Context context;
    private ArrayList<caurses_response> caurse_list ;


    /**
     * Keeps the caller's list itself rather than a copy, so later changes show once the caller
     * notifies the adapter; the list must not be null, since getItemCount reads its size.
     */
    public Browse_topic_wise_course_adapter(Context context, ArrayList<caurses_response> caurse_list){
        this.context=context;
        this.caurse_list=caurse_list;
    }

    @Override
    public int getItemCount() {
        return caurse_list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        final caurses_response course= caurse_list.get(listPosition);

        // Scales the course image to fit inside the view, caches both source and resized images on
        // disk, and shows default_brain when the load fails.
        Glide.with(context)
                .load(course.getCourse_image())
                .fitCenter()
                .error(R.drawable.default_brain)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.courseImage);

        holder.courseNameText.setText(course.getCOURSE_NAME());
        holder.feesText.setText( course.getCourse_fee());

        // A new listener is set on every bind, replacing the previous item's, so a recycled card
        // always opens the course it now shows.
        holder.redirectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoursesDetailActivity.class);
                DataStorage.CATEGORY_ID=course.getCOURSE_ID();
                intent.putExtra("ID", course.getCOURSE_ID());

                // Needed because the context may not be an Activity, and starting an activity from
                // a plain Context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False uses the parent's layout params without attaching the view, because RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_caurse_layout, parent, false);

        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView courseNameText;
        TextView feesText;
        ImageView courseImage;
        LinearLayout redirectLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.redirectLayout=itemView.findViewById(R.id.course_redirect_layout_lin);
            this.courseImage=itemView.findViewById(R.id.img_cat_browse_rec);
            this.feesText=itemView.findViewById(R.id.fees_course_topic_wise_browse_category);
            this.courseNameText=itemView.findViewById(R.id.course_name_browse_topics);

        }
    }
}
