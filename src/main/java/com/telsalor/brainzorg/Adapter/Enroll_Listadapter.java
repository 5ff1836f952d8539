/*
 * Binds a list of enrolled courses to rows showing the course name, a completion bar with its
 * percentage, and the course image loaded with Glide. Rows are reused through a ViewHolder kept in
 * each view's tag, and tapping a row opens GoToCoursesDetailActivity for that course, marked as
 * enrolled.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Model.MyEnrolledCourses;
import com.telsalor.brainzorg.R;

import java.util.List;

public class Enroll_Listadapter extends BaseAdapter {
    Context context;
    MyEnrolledCourses enrolledCourses;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call, so it
     * is only meaningful within that call.
     */
    ViewHolder holder;

    LayoutInflater inflater;
    List<MyEnrolledCourses.EnrollBean> enrollBeans;

    public Enroll_Listadapter(Context context, MyEnrolledCourses enrolledCourses, List<MyEnrolledCourses.EnrollBean> enrollBeans) {
        this.context = context;
        this.enrolledCourses = enrolledCourses;
        this.enrollBeans = enrollBeans;
    }

    @Override
    public int getCount() {
        return enrollBeans.size();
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

        inflater = LayoutInflater.from(context);
        // A new row is inflated and its views looked up once; recycled rows get their holder back
        // from the tag instead.
        if (view == null) {

            view = inflater.inflate(R.layout.enroll_activity_adapter, null);
            holder = new ViewHolder();
            holder.progressBar = view.findViewById(R.id.progress);
            holder.container = view.findViewById(R.id.lin);
            holder.shareImage = view.findViewById(R.id.iv_share);
            holder.likeImage = view.findViewById(R.id.iv_like);
            holder.examText = view.findViewById(R.id.txt_exam_cource);
            holder.noteText = view.findViewById(R.id.txt_note_cource);
            holder.lectureText = view.findViewById(R.id.txt_lecture_cource);
            holder.instituteText = view.findViewById(R.id.txt_institue_name);
            holder.progressText = view.findViewById(R.id.txt_progress);
            holder.nameText = view.findViewById(R.id.txt_name);
            holder.courseImage = view.findViewById(R.id.iv_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameText.setText(enrollBeans.get(i).getCOURSE_NAME() + "");
        try{
            // Completion is turned into text and parsed as an int, e.g. 72 gives progress 72 and
            // the text 72 % . A value that is not a whole number, such as 72.5 or null, throws and
            // is ignored, so a recycled row keeps the progress it showed before.
            holder.progressBar.setProgress(Integer.parseInt(enrollBeans.get(i).getCourse_Complite() + ""));
            holder.progressText.setText(Integer.parseInt(enrollBeans.get(i).getCourse_Complite() + "") + " % ");

        }catch (Exception e){

        }


        // The listener is replaced on every bind, so a recycled row opens the course now at
        // position i rather than the one it first showed.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                intent.putExtra("ID", enrollBeans.get(i).getCOURSE_ID() + "");
                intent.putExtra("IS_ENROLL", 1 + "");
                // Starting an activity from a context that is not an Activity requires a new task,
                // so this flag lets the call work with any context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        // Glide keeps both the source and the transformed image in its disk cache, so scrolling
        // back to a row does not fetch the image again.
        Glide.with(context).load(enrollBeans.get(i).getCOURSE_IMAGE()).
                fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.courseImage);

        return view;
    }

    class ViewHolder {
        TextView examText;
        TextView lectureText;
        TextView progressText;
        TextView instituteText;
        TextView nameText;
        TextView noteText;

        ProgressBar progressBar;
        LinearLayout container;
        ImageView shareImage;
        ImageView likeImage;
        ImageView courseImage;

    }
}
