/*
 * Feeds the topic names of the first data entry in a FilterPojo to a spinner. The base
 * ArrayAdapter is given no items; instead getCount reports the topic count, and both getView and
 * getDropDownView build their rows through createItemView from filterdata. Each row is inflated
 * from the resource passed in, which must contain a TextView with id ck_filter.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Browse_Topic_filter_Spinner_adapter extends ArrayAdapter<FilterPojo> {
    private TextView ckfilter;
    public FilterPojo filterdata;
    public ArrayList<String> selectedId = new ArrayList<>();

    private final LayoutInflater mInflater;
    private final int mResource;

    public Browse_Topic_filter_Spinner_adapter(@NonNull Context context, int resource,  FilterPojo filterdata) {
        // No object list reaches the superclass, so its own item storage stays empty and the row
        // count comes from getCount below.
        super(context, resource);
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.filterdata=filterdata;
    }
    /**
     * convertView is ignored, so every call inflates a new view; both the closed spinner and its
     * drop-down list go through this path.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        ckfilter=(TextView)view.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterdata.getData().get(0).getTopic().get(position).getName());
        System.out.println("this is items "+filterdata.getData().get(0).getTopic().get(position).getName());
        return view;
    }
    @Override
    public int getCount() {
        // Entry 0 of getData() must exist, otherwise get(0) throws as soon as the spinner asks for
        // its count.
        return filterdata.getData().get(0).getTopic().size();
    }
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
