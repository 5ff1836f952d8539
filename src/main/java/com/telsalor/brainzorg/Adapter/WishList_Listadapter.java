/*
 * Shows wishlist courses as rows of wishlist_activity_adpater, each with the course name, short
 * description and an image that Glide loads from the course's image value. getView inflates a row
 * only when no recycled view is given, and it keeps the row's views in a ViewHolder stored as the
 * tag.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;

import java.util.List;

public class WishList_Listadapter extends BaseAdapter {
    Context context;
    List<wishlistAllCourses.WishlistBean> items;
    ViewHolder holder;

    public WishList_Listadapter(Context context, List<wishlistAllCourses.WishlistBean> item) {
        this.context = context;
        this.items = item;
    }

    @Override
    public int getCount() {
        // There is one row per WishlistBean in the list from the constructor.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the WishlistBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {

            // The layout is inflated without a parent, so no parent-based layout parameters are
            // applied to the row.
            view = inflater.inflate(R.layout.wishlist_activity_adpater, null);
            holder = new ViewHolder();
            holder.courseName = view.findViewById(R.id.wishlist_course_txt);
            holder.courseDescription = view.findViewById(R.id.wishlist_decsription);
            holder.icon = view.findViewById(R.id.iv_wishlist);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Null fields display as "null" because of the empty-string concatenation.
        holder.courseName.setText("" + items.get(position).getCOURSE_NAME());
        holder.courseDescription.setText("" + items.get(position).getCOURSE_SHORT_DESCRIPTION());

        // Each bind starts a new Glide load into the reused ImageView. Glide replaces any earlier
        // request on that view, so a recycled row does not keep loading the old image.
        Glide.with(context)
                .load(items.get(position).getCOURSE_IMAGE())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.icon);
        return view;
    }


    class ViewHolder {
        TextView courseName;
        TextView courseDescription;
        ImageView icon;
    }
}
