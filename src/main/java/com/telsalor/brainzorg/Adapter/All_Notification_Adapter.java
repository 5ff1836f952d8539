/*
 * Binds notification entries into list rows. Each row shows the title, the detail text converted
 * from HTML and the duration. A row is styled as read or unread by checking the static
 * DisplayAllNotification._Readed id list, and tapping it opens Notification_Detail. Course
 * notifications also get a link that opens CoursesDetailActivity. getView both reads _Readed and
 * adds to it, so the read set grows as rows are bound and is shared with that activity.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.DisplayAllNotification;
import com.telsalor.brainzorg.Activity.Notification_Detail;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.Model.NotificationAll;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class All_Notification_Adapter extends BaseAdapter {

    FilterPojo filter;
    public ArrayList<String> selectedId = new ArrayList<>();
    String learnerId = "0";
    DataStorage storage;

    Context context;
    ViewHolder holder;
    ArrayList<NotificationAll.DataBean.NotificationBean> notifications;
    /**
     * This queue is static, so each construction replaces the single queue shared by all instances
     * with one built from the given context.
     */
    public static RequestQueue queue;

    public All_Notification_Adapter(Context context, ArrayList<NotificationAll.DataBean.NotificationBean> notifications) {
        this.context = context;
        this.filter = filter;
        this.notifications = notifications;
        storage = new DataStorage("Login_Detail", context);
        queue = Volley.newRequestQueue(context);
        // Reads the learner id from the "Login_Detail" store. The "" + prefix turns a null read
        // into the text "null".
        learnerId = "" + storage.read("Lerrner_Id", DataStorage.STRING);

    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the notification, so getItem hands back an Integer
        // index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null view means there is no row to recycle, so a new one is inflated and its child
        // views are cached in a ViewHolder tag. Otherwise the cached holder is reused, which
        // avoids repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_allnotification_adapter, null);

            holder = new ViewHolder();
            holder.rateName = view.findViewById(R.id.txt_name_rate_rv_adapter);
            holder.title = view.findViewById(R.id.txt_notification_name);
            holder.description = view.findViewById(R.id.txt_desc);
            holder.courseDetail = view.findViewById(R.id.tv_CourseDetail);
            holder.mainLayout = view.findViewById(R.id.lin_main);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        System.out.println("_allNoti.get(i).getRead_status() " + notifications.get(i).getRead_status());

        // Only a type equal to "Course", ignoring case, shows the course link, and getType must
        // not be null or this call throws. The listener is set again on every bind, so a recycled
        // row opens the course for its current position.
        if (notifications.get(i).getType().compareToIgnoreCase("Course") == 0) {
            holder.courseDetail.setVisibility(View.VISIBLE);
            holder.courseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CoursesDetailActivity.class);
                    intent.putExtra("ID", "" + notifications.get(i).getType_id());
                    intent.putExtra("IS_ENROLL", "");
                    // DataStorage.Course_ID is a static value set alongside the extra, so code
                    // that reads it sees the last course opened from here.
                    DataStorage.Course_ID = "" + notifications.get(i).getType_id();

                    System.out.println("Course_IDaaaaaaaa::::" + DataStorage.Course_ID + " TYPE ID :::::::: " + notifications.get(i).getType_id());
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not
                    // be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout. Resetting
            // visibility matters because a recycled row may have shown the link before.
            holder.courseDetail.setVisibility(View.INVISIBLE);
        }

        // Adds server-read notifications to the shared list once, and the contains check keeps ids
        // unique. For example, id 42 with status "1" is added on its first bind and skipped on
        // later binds.
        if (notifications.get(i).getRead_status().compareToIgnoreCase("1") == 0 && !DisplayAllNotification._Readed.contains("" + notifications.get(i).getNotification_id())) {
            DisplayAllNotification._Readed.add("" + notifications.get(i).getNotification_id());
        }
        System.out.println("THIS IS ALL READED " + DisplayAllNotification._Readed.toString());
        // An id present in _Readed counts as read, whether it was added above or by other code.
        // Both branches set text colour, typeface and background, so a recycled row never keeps
        // the style of the notification it showed before.
        if (DisplayAllNotification._Readed.contains("" + notifications.get(i).getNotification_id())) {

            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsRegular.otf");
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.border_cat_main_noti));
            holder.title.setTypeface(font);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.OFFWHITE));
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsBold.otf");
            holder.title.setTypeface(font);
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.border_cat_main));
        }

        holder.title.setText(notifications.get(i).getTitle()+"  ");
        // Html.fromHtml parses the detail markup, and concatenating with "" turns the result into
        // a plain String. Tags are removed, but no styling spans are kept.
        holder.description.setText("" + Html.fromHtml("" + notifications.get(i).getDetail()));
        holder.rateName.setText(""+notifications.get(i).getDuration());

        // Tapping anywhere on the row opens the detail screen, with the notification id passed as
        // a string extra.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Notification_Detail.class);
                intent.putExtra("NOTIFICATION_ID", "" + notifications.get(i).getNotification_id());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView
                title, description,courseDetail,
                rateName;
        LinearLayout mainLayout;
    }


}
