/*
 * Shows each key of a string map as one text row, with underscores removed; the map's values are
 * not displayed.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.R;

import java.util.HashMap;

public class Quality_ListAdapter extends BaseAdapter {
    Context context;
    HashMap<String, String> qualityMap;
    private LayoutInflater mInflater;
    private String[] mKeys;

    public Quality_ListAdapter(Context context, HashMap<String, String> qualityMap) {
        this.context=context;
        this.qualityMap = qualityMap;
        mInflater = LayoutInflater.from(context);
        // Keys are copied once into an array, so row i shows the i-th key in the map's iteration
        // order at the time of construction.
        mKeys = qualityMap.keySet().toArray(new String[qualityMap.size()]);
    }

    @Override
    public int getCount() {
        return qualityMap.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused.
        convertView = mInflater.inflate(R.layout.filter_adapter, null);
        String key = mKeys[position];
        String value = getItem(position).toString();

        TextView title = (TextView) convertView.findViewById(R.id.tv);
        // Every underscore is removed, so a key "full_hd" is shown as "fullhd".
        if (key.contains("_"))
            key=key.replace("_","");
        else
            key=key;
        key = key + "".toUpperCase();
        title.setText("" + key);


        return convertView;
    }
}
