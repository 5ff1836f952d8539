/*
 * Feeds a two-level expandable list: each group row shows a header string, a question and a date,
 * and each child row shows an answer text with a teacher name. Every child lookup starts from the
 * header list, because the header at a group position is the key into both child maps. The answer
 * map and the teacher-name map must therefore hold lists under the same header keys, with the
 * teacher list at least as long as the answer list. The question and date lists are read by group
 * position, so they must line up with the header list index for index.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalor.brainzorg.R;

import java.util.HashMap;
import java.util.List;

public class QuestionAnswerExpandbleAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;
	// Store title and date and teachername in time add content
	private List<String> listDataHeader_question;
	/**
	 * Date text for each group row, indexed by group position like listDataHeader_question.
	 */
	private List<String> listDataHeader_date;
	/**
	 * Teacher names keyed by header, read with the same key and child index as _listDataChild.
	 */
	private HashMap<String, List<String>> _listDataChild_tn;
	private List<String> child_list;
	/**
	 * Stores the caller's lists and maps by reference, so later changes the caller makes to them
	 * show up on the next layout pass.
	 */
	public QuestionAnswerExpandbleAdapter(Context context, List<String> listDataHeader,List<String> listDataHeader_question,
			HashMap<String, List<String>> listChildData,List<String> listDataHeader_date , HashMap<String,List<String>> listChildData_TN) {
		this._context = context;
		this.child_list = child_list;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.listDataHeader_question = listDataHeader_question;
		this.listDataHeader_date =listDataHeader_date;
		this._listDataChild_tn = listChildData_TN;

	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Resolves the header at groupPosition and uses it as the map key; a header with no entry
		// in the answer map makes get() return null, and the chained get() throws
		// NullPointerException.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so the same id repeats across groups;
		// hasStableIds reports false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);
		// Uses the same header key and child index as the answer text, so both values describe one
		// child row.
		String teacherName =(String)getChildteachername(groupPosition, childPosition);
		System.out.println("childText>>>" + childText);
		// Inflates only when the list offers no recycled row; the text views are looked up after
		// this block, so a reused row is filled again too.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.child_answer_qa_display, null);
			ImageView img_ra_sub = (ImageView) convertView.findViewById(R.id.iv_ans_qa_sub);

		}


		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.txt_ans_expan_sub);
		TextView txt_teacher_name = (TextView)convertView.findViewById(R.id.txt_teacher_name);
		// Concatenating with "" turns a null name into the text "null" instead of passing null to
		// setText.
		txt_teacher_name.setText(""+teacherName);
		
		// Three leading spaces indent the answer inside the row.
		txtListChild.setText("   "+childText);


		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Follows the same key path as getChild, so a header missing from the answer map throws
		// here as well.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}
	
	//Return teacher name of child
	public Object getChildteachername(int groupPostition, int childrenPosition) {
		return this._listDataChild_tn.get(this._listDataHeader.get(groupPostition)).get(childrenPosition);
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
		// Question and date come from their own lists by group position, not by header key.
		String questionTitle =(String)get_question(groupPosition);
		String dateTitle = (String)get_date(groupPosition);
		Log.d("headertitle", headerTitle);
		System.out.println("headertitle>>>" + headerTitle);
		// Inflates only when no recycled group row is given; the lookups below run for new and
		// reused rows alike.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.header_qa_display,
					null);


		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.txt_Que_title_header);
		TextView txt_date_head =(TextView) convertView.findViewById(R.id.txt_date_header);
		TextView txt_question_header = (TextView)convertView.findViewById(R.id.txt_Que_header);
		txt_date_head.setText(""+dateTitle);
		txt_question_header.setText(""+questionTitle);
		lblListHeader.setText("   "+headerTitle);

		ImageView iv_ans_qa_header = (ImageView)convertView.findViewById(R.id.iv_ans_qa_header);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report themselves selectable, so the list delivers clicks on them.
		return true;
	}
	
//Return question in view
	
		public Object get_question(int groupPostition) {
			return this.listDataHeader_question.get(groupPostition);
		}
		
//		 Return date and time in add content
		
		public Object get_date(int groupPostition) {
			return this.listDataHeader_date.get(groupPostition);
		}
		
	

}
