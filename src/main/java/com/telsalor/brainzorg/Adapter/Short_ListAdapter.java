/*
 * Lists the sort options found in the first data entry of a SortList_pojo, one text row per
 * option.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.SortList_pojo;
import com.telsalor.brainzorg.R;

public class Short_ListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater mInflater;
	SortList_pojo sortList;

	public Short_ListAdapter(Context ctx, SortList_pojo sortList) {
		this.context = ctx;
		mInflater = LayoutInflater.from(ctx);
		this.sortList = sortList;
	}

	@Override
	public int getCount() {

		// Only entry 0 of getData() is read; an empty data list makes this throw
		// IndexOutOfBoundsException.
		return this.sortList.getData().get(0).getSortBy().size();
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
		// Inflates a fresh row on every call and ignores convertView, so rows are never reused.
		convertView = mInflater.inflate(R.layout.filter_adapter, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		// Concatenating with "" turns a null label into the text "null".
		tv.setText("" + sortList.getData().get(0).getSortBy().get(position).getSortby());
		return convertView;
	}

}
