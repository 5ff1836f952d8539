/*
 * Displays category tiles in a RecyclerView, each showing a category name and icon, with no tap
 * handling. onCreateViewHolder inflates new_cat_main_layout and the holder finds its two views
 * once, then onBindViewHolder fills them from the list entry at the given position.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Category_main_adapter extends RecyclerView.Adapter<Category_main_adapter.MyViewHolder> {
    Context context;
    private ArrayList<list_response> list_response;

    /**
     * The list is kept by reference, so the caller must not pass null and must notify the adapter
     * after changing it.
     */
    public Category_main_adapter(Context context, ArrayList<list_response> list_response){
        this.context=context;
        this.list_response=list_response;
    }

    @Override
    public int getItemCount() {
        return list_response.size();
    }

    @Override
    public void onBindViewHolder(final Category_main_adapter.MyViewHolder holder, int listPosition) {
        final list_response category= list_response.get(listPosition);

        holder.categoryNameText.setText(category.getCategory_Name());

        // The icon is fitted inside the view, cached on disk in both original and resized form,
        // and replaced by default_brain if loading fails.
        Glide.with(context)
                .load(category.getCATEGORY_ICON())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_brain)
                .into(holder.categoryImage);

    }

    @Override
    public Category_main_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_cat_main_layout, parent, false);

        return new Category_main_adapter.MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView categoryNameText;
        ImageView categoryImage;


        /**
         * Finding the views here, once per holder, spares each later bind the lookup.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.categoryNameText=itemView.findViewById(R.id.txt_cat_name_main);
            this.categoryImage=itemView.findViewById(R.id.course_img_rec_main);

        }
    }
}
