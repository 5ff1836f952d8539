/*
 * Shows list_response entries as rows of browse_cat_layout, each with the bundled default image
 * and the category name. onCreateViewHolder inflates a row, and MyViewHolder caches its image,
 * text and clickable container. onBindViewHolder then fills the holder from the item at that
 * position. An item whose ID is "0", whose name is empty and whose has-child and is-topic flags
 * are both "0" marks an empty result. For that item a "No Records Found" toast is shown and the
 * row is not filled.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Sub_sub_cat_topics_Adapter extends RecyclerView.Adapter<Sub_sub_cat_topics_Adapter.MyViewHolder> {
    private ArrayList<list_response> SUB_CATEGORY_DETAIL_ARRAY;
    Context context;

    public Sub_sub_cat_topics_Adapter(Context context, ArrayList<list_response> SUB_CATEGORY_DETAIL_ARRAY) {
        this.context = context;
        this.SUB_CATEGORY_DETAIL_ARRAY = SUB_CATEGORY_DETAIL_ARRAY;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list handed to the constructor; that list is held by
        // reference and not copied.
        return SUB_CATEGORY_DETAIL_ARRAY.size();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final list_response item = SUB_CATEGORY_DETAIL_ARRAY.get(position);
        // All four conditions must hold for the empty-result case. For example, ID "0", name "",
        // flags "0" and "0" gives the toast, while ID "0" with name "Math" gives a normal row.
        // "".equals puts the literal first, so a null name is handled, but a null ID or null flag
        // would throw here.
        if (item.getCategory_ID().equals("0") &&
                "".equals(item.getCategory_Name()) &&
                item.getCategory_has_child().equals("0") &&
                item.getIs_topic().equals("0")) {

            // RecyclerView binds again whenever this row scrolls back into view, so the toast can
            // show more than once.
            Toast.makeText(context, "No Records Found", Toast.LENGTH_LONG).show();
        } else {
            // The image is always the bundled default_brain drawable, and the same drawable is the
            // error fallback, so no per-item image is loaded.
            Glide.with(context)
                    .load(R.drawable.default_brain)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_brain)
                    .into(holder.imageView);
            holder.textView.setText(item.getCategory_Name());
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.getIs_topic().equals("1")) {
                    if (item.getCategory_has_child().equals("1")) {

                    }
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.browse_cat_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_cat_browse_rec);
            textView = view.findViewById(R.id.txt_cat_browse_rec);
            layout = view.findViewById(R.id.linear_browse_cat);

        }
    }
}
