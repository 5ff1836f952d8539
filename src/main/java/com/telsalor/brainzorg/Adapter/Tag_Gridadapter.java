package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.R;

import java.util.ArrayList;

/**
 * Breadcrumb cells of the browse screen: one cell per clicked category or topic name. The ids run
 * parallel to the names; a click on a cell is handled by the grid's item listener with the
 * position.
 */
public class Tag_Gridadapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    ArrayList<String> names;
    ArrayList<String> ids;

    public Tag_Gridadapter(Context context, ArrayList<String> names, ArrayList<String> ids) {
        this.context = context;
        this.names = names;
        this.ids = ids;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tag_grid_cell, parent, false);
        }
        TextView tag = (TextView) convertView.findViewById(R.id.txt_tag_name);
        tag.setText("" + names.get(position));
        return convertView;
    }
}
