/*
 * Lists question-and-answer entries, with each row showing the date, title, question text, teacher
 * short name and answer, and narrows them by question title through Filterable. originalList keeps
 * the full list passed in, while getCount, getItem and getView read filteredList. ItemFilter
 * builds a new list from originalList, and publishResults swaps it into filteredList and notifies
 * the ListView. Android runs performFiltering on a worker thread and publishResults on the main
 * thread, so only the main thread changes what the list shows.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.QuestionAnsPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnsAdapterListView extends BaseAdapter implements Filterable {

    Context context;

    /**
     * Reassigned on every getView call; it only carries the views of the row being bound at that
     * moment.
     */
    ViewHolder holder;
    private LayoutInflater mInflater;
    ItemFilter filter = new ItemFilter();


    List<QuestionAnsPojo.QuestionsBean> originalList = null;
    List<QuestionAnsPojo.QuestionsBean> filteredList = null;

    public QuestionAnsAdapterListView(Context context,List<QuestionAnsPojo.QuestionsBean>filteredList) {

        this.context=context;
        this.filteredList=filteredList;
        System.out.println("filterdataSize IN Cunstroctor>>>>>>" +filteredList.size());
        // Both fields start as the same list. Filtering replaces filteredList but never
        // originalList, so clearing the filter brings back every entry.
        this.originalList = this.filteredList;
        System.out.println("originalData IN Cunstroctor>>>>>>" +originalList.size());
        mInflater = LayoutInflater.from(context);


    }


    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return filteredList.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // A new row looks up its views once and stores them as the tag; a recycled row takes them
        // back from the tag.
        if (view == null) {

            view = inflater.inflate(R.layout.header_qa_display, null);
            holder = new ViewHolder();

            holder.dateText = (TextView) view.findViewById(R.id.txt_date_header);
            holder.questionTitleText = (TextView) view.findViewById(R.id.txt_Que_title_header);
            holder.questionText = (TextView) view.findViewById(R.id.txt_Que_header);
            holder.teacherNameText = (TextView) view.findViewById(R.id.txt_ans_teacher_name);
            holder.answerText = (TextView) view.findViewById(R.id.txt_ans_by_teacher);

            view.setTag(holder);

        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.dateText.setText(filteredList.get(position).getQa_created_date());
        holder.questionTitleText.setText(filteredList.get(position).getQa_question_title());
        holder.questionText.setText(filteredList.get(position).getQa_question_detail());
        // The teacher name is padded and followed by " : ", so the answer text reads after it.
        holder.teacherNameText.setText("  " + filteredList.get(position).getTeacherShortName() + " : ");
        holder.answerText.setText(filteredList.get(position).getQa_question_answer());


        return view;
    }

    class ViewHolder {
        TextView dateText;
        TextView questionTitleText;
        TextView questionText;
        TextView teacherNameText;
        TextView answerText;

    }

    private class ItemFilter extends Filter{
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // matches the constraint against the question titles

            FilterResults results = new FilterResults();

            // A null or empty constraint restores the whole originalList.
            if ((constraint != null && constraint.length() > 0)) {

                // Matching is a case-insensitive substring test on the title: "java" matches
                // "Intro to Java".
                String filterString=constraint.toString().toLowerCase();

                List<QuestionAnsPojo.QuestionsBean> list = originalList;

                int count = list.size();

                // The capacity is the full count, which is the most entries a match can keep.
                final ArrayList<QuestionAnsPojo.QuestionsBean> filterlist = new ArrayList<>(count);

                String filterableString;

                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).getQa_question_title();
                    if(filterableString.toLowerCase().contains(filterString)){
                        final QuestionAnsPojo.QuestionsBean dataSetModel1=new QuestionAnsPojo.QuestionsBean();

                        filterlist.add(list.get(i));
                        System.out.println("filterableString>>>>>>"+filterableString);
                        System.out.println("FILTERDATABYFILTERLIST>>>>>>>>"+filterlist.size());

                    }


                }

                results.values = filterlist;

                results.count = filterlist.size();

            } else {

                results.count = originalList.size();
                results.values =originalList;

                System.out.println("ORIGIONALVALUESINLIST>>>>"+results.values.toString());
            }
            return results;
        }





        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The results are read back as an ArrayList and replace the list that getView reads.
            filteredList = (ArrayList<QuestionAnsPojo.QuestionsBean>) results.values;

            System.out.println("filterLISTTTTTTTTTTTTTTTT>>>>>" + filteredList.toString());

            notifyDataSetChanged();
        }
    }
}
