/*
 * Lists institutes with name, course count and star rating, and turns a tap into a choice of
 * institute. getView reuses a recycled row through the ViewHolder kept in its tag, then fills it
 * from the bean at that position. A tap writes the choice into the DataStorage opened on
 * "Login_Detail", switches DashBoard's pager to page 1 and finishes the given activity.
 */
package com.telsalor.brainzorg.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.InstitutePojo;
import com.telsalor.brainzorg.R;

import java.util.List;

public class InstituteAdapter extends BaseAdapter {
    /**
     * Stored as passed, not copied; getCount, getView and each click read the list as it is at
     * that moment.
     */
    List<InstitutePojo.InstituteBean> institutes;
    Context context;
    Activity activity ;
    /**
     * Reassigned on every getView call, so it only refers to the row bound most recently.
     */
    ViewHolder holder ;
    DataStorage storage;
    public InstituteAdapter(Context context,List<InstitutePojo.InstituteBean> institute,Activity activity) {
        this.context=context;
        this.institutes=institute;
        this.activity=activity;
        storage=new DataStorage("Login_Detail",context);

    }


    @Override
    public int getCount() {
        return institutes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean; the bean comes from
        // institutes.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(context);
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.institute_activity_adapter, null);
            holder=new ViewHolder();
            holder.layout=convertView.findViewById(R.id.institute_ll);
            holder.nameText=convertView.findViewById(R.id.txt_institute_name);
            holder.courseCountText=convertView.findViewById(R.id.txt_total_course);
            holder.ratingText=convertView.findViewById(R.id.txt_rating_institute);
            holder.ratingBar=convertView.findViewById(R.id.ratingbar_institute);
            // The tag carries the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Concatenation makes each value text; a null field shows as "null".
        holder.nameText.setText(""+institutes.get(position).getInstitute_name());
        holder.courseCountText.setText(""+institutes.get(position).getTotalCourse());
        holder.ratingText.setText(""+institutes.get(position).getStarRating());
        holder.ratingBar.setRating(Float.valueOf(institutes.get(position).getStarRating()));

        // A new listener replaces the old one on each bind, so a recycled row acts on its current
        // position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both keys are written before the page switch, so they are already stored by the
                // time page 1's fragment is told it is visible.
                storage.write("IS_Institute","1");
                storage.write("INSTITUTE_CODE",""+institutes.get(position).getInstitute_code());
                // Static pager on DashBoard; page 1 is selected, then this activity closes to
                // reveal it. A page 1 that shows already is not shown again, so its fragment is
                // told here that it is visible, and loads the institute's courses.
                if (DashBoard.viewpager.getCurrentItem() == 1) {
                    ((Fragment) DashBoard.viewpager.getAdapter().instantiateItem(DashBoard.viewpager, 1)).setUserVisibleHint(true);
                }
                DashBoard.viewpager.setCurrentItem(1);
                activity.finish();

            }
        });

        return convertView;
    }

    class  ViewHolder {
        LinearLayout layout;
        TextView nameText, courseCountText,ratingText;
        RatingBar ratingBar;

    }
}
