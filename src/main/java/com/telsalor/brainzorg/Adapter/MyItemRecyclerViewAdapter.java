/*
 * Shows one image per entry of a list of drawable resource ids, each in a main_rec_layout row. The
 * list given to the constructor sets the item count and is indexed directly at bind time.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsalor.brainzorg.Model.DataModel;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.MyViewHolder> {

    private ArrayList<DataModel> dataSet;
    private List<list_response> moviesList;
    Context context;
    /**
     * A raw list whose elements must be Integer resource ids; binding casts each one to int, so
     * any other element type throws ClassCastException.
     */
    ArrayList imageResources;

    public MyItemRecyclerViewAdapter(Context context,ArrayList imageResources) {
this.context=context;
this.imageResources=imageResources;
    }

    @Override
    public int getItemCount() {
        return imageResources.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The element at the bound position picks the image; position 2 shows the third id in the
        // list.
        holder.courseImage.setImageResource((int)imageResources.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_rec_layout, parent,false);
        return new MyViewHolder(rowItem);


    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView courseImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            courseImage = (ImageView) itemView.findViewById(R.id.course_img_rec_main);


        }

    }


}
