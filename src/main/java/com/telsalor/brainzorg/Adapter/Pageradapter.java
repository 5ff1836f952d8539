/*
 * Pages through a list of image URLs in a ViewPager, one slide layout per page, with Glide loading
 * each URL into its ImageView and caching it on disk. instantiateItem returns the page view itself
 * as the key, which isViewFromObject compares and destroyItem removes.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Pageradapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> images;


    public Pageradapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every page has moved, so notifyDataSetChanged
        // destroys and rebuilds all current pages from the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.slide, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        Glide.with(this.context).load(this.images.get(position)).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved and restoreState ignores its input, so pages are always rebuilt from
        // the images list.
        return null;
    }
}
