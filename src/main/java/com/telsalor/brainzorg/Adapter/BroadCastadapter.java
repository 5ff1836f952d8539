/*
 * Shows broadcast messages as list rows, each with a title, post date, detail text converted from
 * HTML and the sending teacher's name. All row data is read by position from the data list inside
 * one BroadCastPoJo.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.BroadCastPoJo;
import com.telsalor.brainzorg.R;

public class BroadCastadapter extends BaseAdapter {

    Context context;
    ViewHolder holder;
    BroadCastPoJo broadcasts;

    public BroadCastadapter(Context context, BroadCastPoJo broadcasts) {
        this.context = context;
        this.broadcasts = broadcasts;
    }

    @Override
    public int getCount() {
        return broadcasts.getData().size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A recycled row reuses the holder stored in its tag. A new row is inflated and its four
        // text views are cached once.
        if (view == null) {
            view = inflater.inflate(R.layout.news_adapter_layout_full, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.txt_header_news);
            holder.date = (TextView) view.findViewById(R.id.txt_date_news);
            holder.description = (TextView) view.findViewById(R.id.txt_decription_news);
            holder.teacherName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Concatenating with "" makes every value a String, and a null value shows as the text
        // "null".
        holder.title.setText("" + broadcasts.getData().get(i).getCb_title());
        holder.date.setText("" + broadcasts.getData().get(i).getPostDate());
        // The detail is parsed as HTML and then flattened to a plain String by the concatenation,
        // so tags disappear and formatting spans are dropped.
        holder.description.setText("" + Html.fromHtml("" + broadcasts.getData().get(i).getCb_detail()));
        holder.teacherName.setText("From :" + broadcasts.getData().get(i).getTeacher_name());

        return view;
    }

    class ViewHolder {
        TextView title, date,description,teacherName;
    }
}
