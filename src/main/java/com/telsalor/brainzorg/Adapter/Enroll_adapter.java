/*
 * Drives a RecyclerView of enrollment rows as a fixed list of 100 placeholders, where each row
 * shows its own position number in the name view. Tapping any row opens LecturesActivity with no
 * extras.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telsalor.brainzorg.Activity.LecturesActivity;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.Model.MyEnrolledCourses;
import com.telsalor.brainzorg.R;

public class Enroll_adapter extends RecyclerView.Adapter<Enroll_adapter.MyViewHolder> {

    Context context;
    private ProgressBar progress;

    MyEnrolledCourses enrolledCourses;
    private LinearLayout lin;
    private ImageView ivshare;
    private ImageView ivlike;
    private CustomTextView txtexamcource;
    private CustomTextView txtnotecource;
    private CustomTextView txtlecturecource;
    private CustomTextView txtinstituename;
    private CustomTextView txtprogress;
    private CustomBoldTextView txtname;
    private ImageView ivimg;

    public Enroll_adapter(Context context, MyEnrolledCourses enrolledCourses) {
        this.context=context;
        this.enrolledCourses=enrolledCourses;
    }

    @Override
    public int getItemCount() {
        // Always reports 100 rows, whatever the enrolled courses passed to the constructor hold.
        return 100;
    }

    @Override
    public long getItemId(int i) {
        // Defers to RecyclerView.Adapter, whose default returns RecyclerView.NO_ID.
        return super.getItemId(i);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Set on each bind; the intent carries only the target class, so every row starts the same
        // activity.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,LecturesActivity.class);
                context.startActivity(intent);
            }
        });

        // Writes to the bound holder's own name view, not to the last created row's.
        CustomBoldTextView txtname = holder.itemView.findViewById(R.id.txt_name);
        // For example, the row at position 7 shows 7.
        txtname.setText(position+"");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enroll_activity_adapter, viewGroup, false);

        // These fields are overwritten on every call and end up pointing at the views of the
        // newest row only.
        progress = view.findViewById(R.id.progress);
        lin = view.findViewById(R.id.lin);
        ivshare = view.findViewById(R.id.iv_share);
        ivlike = view.findViewById(R.id.iv_like);
        txtexamcource = view.findViewById(R.id.txt_exam_cource);
        txtnotecource = view.findViewById(R.id.txt_note_cource);
        txtlecturecource = view.findViewById(R.id.txt_lecture_cource);
        txtinstituename = view.findViewById(R.id.txt_institue_name);
        txtprogress = view.findViewById(R.id.txt_progress);
        txtname = view.findViewById(R.id.txt_name);
        ivimg = view.findViewById(R.id.iv_img);


        return  new MyViewHolder(view);

    }


    /**
     * Keeps only the click container; other row views are looked up from itemView when bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lin);

        }

    }
}
