/*
 * Feeds an ExpandableListView from a list of question strings and a map from each question string
 * to its answers. Group position indexes the list, and child position indexes the answer list
 * found by that group's text. Both row kinds reuse recycled views and inflate a layout only when
 * none is given. Answers are rendered as HTML and questions as plain text.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import com.telsalor.brainzorg.R;

/**
 * FAQ list: one group per question, its children being the answers stored under that question's
 * text in answersByQuestion.
 */
public class Faqs_adapter_expandable extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Group order is this list's order; its entries are the keys into _listDataChild.
     */
    private List<String> _listDataHeader;
    /**
     * Keyed by question text, so two equal questions share one answer list.
     */
    private HashMap<String, List<String>> _listDataChild;

    public Faqs_adapter_expandable(Context context, List<String> listDataHeader,
                                   HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A question without a map entry makes get return null, and this line then throws
        // NullPointerException; getChildrenCount behaves the same.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds below returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout_ attributes of the row's root view.
            convertView = infalInflater.inflate(R.layout.faqs_child_row, null);
        }
        TextView txtListChild = (TextView) convertView.findViewById(R.id.txt_faqs_answer);
        // Answers come from the server as HTML, like the other content texts.
        txtListChild.setText(Html.fromHtml("" + childText));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.faqs_group_row, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.txt_faqs_question);
        // The "" + prefix makes a null question show as the text "null" instead of failing.
        lblListHeader.setText("" + headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets answer rows receive clicks from the list's child click listener.
        return true;
    }
}
