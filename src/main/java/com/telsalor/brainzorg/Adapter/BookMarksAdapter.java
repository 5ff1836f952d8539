/*
 * Lists bookmark texts in rows and, when a text is tapped, seeks a video player to that bookmark's
 * stored time. One BookMarksDisplayPOJO list backs both the row count and each row's text. The
 * seek goes through the player field reached from a GoToCoursesDetailActivity instance.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.BookMarksDisplayPOJO;
import com.telsalor.brainzorg.R;

public class BookMarksAdapter extends BaseAdapter {
    Context context;
    ViewHolder holder;
    BookMarksDisplayPOJO bookmarks;

    public BookMarksAdapter(Context context,BookMarksDisplayPOJO bookmarks) {
        this.context = context;
        this.bookmarks=bookmarks;
    }

    @Override
    public int getCount() {
        // The row count is the size of the bookmark list, so the POJO and its list must be
        // non-null.
        return bookmarks.getBOOKMARKSDISPLAY().size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_bookmarks_layout, null);
            holder = new ViewHolder();
            holder.layout=view.findViewById(R.id.ll_bookmarks_adapter);
            holder.text=view.findViewById(R.id.tv_bookmarks_desplay);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The "" + prefix makes the value a String, and a null text shows as "null".
        holder.text.setText(""+bookmarks.getBOOKMARKSDISPLAY().get(position).getBm_bookmark_text());

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored video time is read as text so Validations.isNumeric can check it
                // before parsing.
                String seconds="" + bookmarks.getBOOKMARKSDISPLAY().get(position).getBm_videotime();
                System.out.println("seconds>>>"+seconds);
                if (Validations.isNumeric(seconds) ){

                    // The time is parsed as a double so fractional values are accepted, then
                    // truncated toward zero. For example, "75.9" becomes 75 and 75000 is passed to
                    // seekTo.
                    double value= Double.parseDouble(seconds);
                    System.out.println("value of double:::::"+value);
                    int time=(int)value;
                    System.out.println("value of time after integer conversation::::"+ time);
                    GoToCoursesDetailActivity goToAllCaourses;
                    goToAllCaourses=new GoToCoursesDetailActivity();

                    goToAllCaourses.player.seekTo(time*1000,true);
                    System.out.println("value OF Sring::::::"+time);
                }else {
                    System.out.println("value is not numeric");
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView text;
        LinearLayout layout;
    }
}
