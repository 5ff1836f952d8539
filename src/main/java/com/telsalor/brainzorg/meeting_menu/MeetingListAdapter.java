/*
 * Turns the meeting list into rows showing each meeting's name and detail. Tapping a row starts
 * MeetingDetailsWebViewActivity with that meeting's id. The list is held by reference, so its
 * contents at bind time decide what each row shows.
 */
package com.telsalor.brainzorg.meeting_menu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.MyViewHolder>{

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<GetMeetingListPojo> getMeetingListPojoArrayList;



    /**
     * The inflater is built from the given context once and reused for every row.
     */
    public MeetingListAdapter(Context context, ArrayList<GetMeetingListPojo> getMeetingListPojoArrayList) {
        this.context = context;
        this.getMeetingListPojoArrayList = getMeetingListPojoArrayList;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return getMeetingListPojoArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.titleText.setText(getMeetingListPojoArrayList.get(position).getMName());
        holder.descriptionText.setText(getMeetingListPojoArrayList.get(position).getMDetail());

        // A new listener is attached on each bind, replacing the one left by the row's previous
        // item.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,MeetingDetailsWebViewActivity.class);
                // The id travels as a string extra, which MeetingDetailsWebViewActivity reads back
                // with getStringExtra. String.valueOf turns a null id into the text null.
                intent.putExtra(IntentConstants.MEETING_ID,String.valueOf(getMeetingListPojoArrayList.get(position).getMId()));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.inflater_meeting_list, parent, false);

        return new MyViewHolder(v);
    }




    /**
     * Holds the row's clickable container and its two text views, so binding does not look them up
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layoutMain;
        AppCompatTextView titleText,descriptionText;

        public MyViewHolder(View itemView) {
            super(itemView);

            layoutMain = itemView.findViewById(R.id.llMeetingListMain);
            titleText = itemView.findViewById(R.id.tvMeetingTitleMeetingList);
            descriptionText = itemView.findViewById(R.id.tvMeetingDiscriptionMeetingList);


        }
    }
}
