/*
 * Shows the topic names of the first data entry in a FilterPojo, one text row per topic.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

public class FilterAdapter extends BaseAdapter {
    Context context;
    FilterPojo filterPojo;
    private LayoutInflater mInflater;

    public FilterAdapter(Context context, FilterPojo filterPojo) {

        this.context = context;
        this.filterPojo = filterPojo;
        mInflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Both the count and the rows read the first data entry, so getData() must hold at least
        // one element before the list is shown.
        return filterPojo.getData().get(0).getTopic().size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


        @Override
        public View getView ( int position, View convertView, ViewGroup parent){


            // A fresh row is inflated on every call and convertView is never reused; a null topic
            // name shows as the text null.
            View myView = mInflater.inflate(R.layout.filter_adapter, null);
            TextView tv = (TextView) myView.findViewById(R.id.tv);
            tv.setText(filterPojo.getData().get(0).getTopic().get(position).getName()+"");
            return myView;
        }

    }
