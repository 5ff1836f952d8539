/*
 * Binds course rows in a list view: each row shows the course image, name, rating, price, a
 * wishlist heart, a share icon and an enroll button. The courses live in the static _listall, so
 * every adapter instance reads and changes one list. Row state comes from each course's own flags
 * together with the shared id lists DashBoard.WishListIDs and DashBoard.EnrollIDs. Taps on the
 * heart or enroll button call server endpoints through Volley, whose callbacks update those shared
 * lists and call notifyDataSetChanged so getView redraws from the new state. Users whose stored
 * learner id is empty or "0" are sent to the login screen instead.
 */
package com.telsalor.brainzorg.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.PaymentActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Activity.SubscribeActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.CommonCls.Varib;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.WishlistPojo;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.List;

public class Courses_Listadapter extends BaseAdapter {
    /**
     * Used to inflate rows, show toasts, start activities and give Volley and Glide their context.
     */
    Context context;
    /**
     * Static, so it is shared by every instance and outlives any one adapter: the five-argument
     * constructor replaces it, the two-argument one appends to it, and getView, getCount, the
     * share dialog and the wishlist callback all read it.
     */
    public  static  List<wishlistAllCourses.WishlistBean> _listall;
    /**
     * Reassigned on every getView call, so it holds the ViewHolder of the row most recently bound,
     * not of any fixed row.
     */
    ViewHolder holder;
    /**
     * Opened on the "Login_Detail" store in getView; the enroll click reads the learner id from
     * whichever instance was set last.
     */
    DataStorage dataStorage;
    /**
     * Overwritten on each getView from the stored learner id; an empty or "0" value marks a
     * logged-out user.
     */
    String learnerId;
    /**
     * Set from learner_id by the five-argument constructor, then overwritten with the stored id
     * each time getView runs, and passed to both API calls.
     */
    String userLearnerId;
    /**
     * Created only when the adapter is given an Activity; the share icon's first button shows link
     * content through it.
     */
    ShareDialog facebookShareDialog;
    AlertDialog alertDialog;
    /**
     * Not used: an enrolment made here is recorded in DashBoard.EnrollIDs, which getView reads.
     */
    public static ArrayList<String> EnrollIDs = new ArrayList<>();
    /**
     * True only when the five-argument constructor is told so; then removing a course from the
     * wishlist also removes its row, and enrolled rows keep the heart visible.
     */
    boolean isWishlistScreen;
    Activity activity;
    /**
     * Appends list to the shared list instead of replacing it; when _listall is still null nothing
     * is stored and no share dialog is created. context is cast to Activity here, so it must be
     * one.
     */
    public Courses_Listadapter(Context context, List<wishlistAllCourses.WishlistBean> list) {
        this.context = context;
        if(_listall!=null){
            facebookShareDialog = new ShareDialog((Activity) context);

            _listall.addAll(list);
            System.out.println("THIS IS ADDED "+_listall.size());

        }


    }
    /**
     * Replaces the shared list with the given one, so every other adapter instance now shows it
     * too.
     */
    public Courses_Listadapter(Context context, List<wishlistAllCourses.WishlistBean> _listall,boolean isWishlistScreen,String learner_id,Activity activity) {
        this.context = context;
         this.isWishlistScreen=isWishlistScreen;
        this._listall = _listall;
        this.userLearnerId = learner_id;
        this.activity=activity;
        facebookShareDialog = new ShareDialog(activity);
        System.out.println("listall size Courses_Listadapter???????????????>>>>>>>>>>>>>>>>>>>>>>>>>> "+_listall.size());
        System.out.println("listall size Learner_id???????????????>>>>>>>>>>>>>>>>>>>>>>>>>> "+learner_id);



    }
    /**
     * Enrolls the learner in a course on the server and routes by the returned status: "1" opens
     * the course, "2" opens the subscription screen, anything else only shows the server's
     * message.
     */
    private void AddEnrollAPI(final String enroll_course_id, final String enroll_learner_id,final String Enroll_Created_Ip,final String Key, final TextView txt_cnt) {
        if (Validations.haveNetworkConnection(context)) {
            // The S_Key sent comes from SplashActivity.MAP_ALL_KEYS under "AddEnroll_API"; when
            // that entry is absent the contact_ message is shown and no request is made.
            String key = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");
            if (key != null) {
                // A new request queue is created on every call.
                RequestQueue queue = Volley.newRequestQueue(context);
                System.out.println("URL.Enroll_URL "+ URL.Enroll_url);
                // Only spaces are escaped; course "12" and learner "7" with the empty IP getView
                // passes give Enroll_url followed by
                // &Enroll_Course_Id=12&Enroll_Learner_Id=7&Enroll_Created_Ip=&S_Key= and the key.
                final String url = (URL.Enroll_url  + "&Enroll_Course_Id=" + enroll_course_id+ "&Enroll_Learner_Id=" +enroll_learner_id+ "&Enroll_Created_Ip=" +Enroll_Created_Ip+"&S_Key="+key).replace(" ", "%20");
                System.out.println("URL.Enroll url url course list " + url);
                StringRequest request = new StringRequest(Request.Method.GET,
                        url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        String response = ""+s;

                        System.out.println("RESPONSE "+s);
                        Gson gson = new Gson();
                        EnrollPojo enrollPojo = gson.fromJson(response,EnrollPojo.class);
                        if(enrollPojo.getStatus().equals("1")){
                            Toast.makeText(context,enrollPojo.getMsg(),Toast.LENGTH_SHORT).show();
                            // The guarded add keeps ids unique; getView reads this list, so after
                            // the redraw the row shows "Go To Course" even if the course's own
                            // flag is still "0".
                            if(!DashBoard.EnrollIDs.contains(enroll_course_id)){
                                DashBoard.EnrollIDs.add(""+enroll_course_id);
                            }
                            Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                            intent.putExtra("ID", ""+enroll_course_id);
                            intent.putExtra("IS_ENROLL","1");
                            context.startActivity(intent);
                            // The label changes at once, before notifyDataSetChanged redraws the
                            // row.
                            txt_cnt.setText(" Go To Course ");
                        }else if(enrollPojo.getStatus().equals("2")){
                            // Status "2" sends the learner to subscribe, passing both the course
                            // and learner ids.
                            Intent intent = new Intent(context, SubscribeActivity.class);
                            intent.putExtra("ID", ""+enroll_course_id);
                            intent.putExtra("LEARNER_ID", enroll_learner_id);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context,enrollPojo.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every status, so the row is redrawn from the shared lists
                        // whatever the server answered.
                        notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and server errors are only printed; the user sees no message and
                        // the button keeps its label.
                        System.out.println("error ");
                        volleyError.printStackTrace();

                    }
                });
                queue.add(request);


            } else {
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }

        } else {
            DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }
    /**
     * Toggles the wishlist state of a course on the server. Status "1" means it was added: the
     * heart is filled and the id is recorded. Status "0" means it was removed: the id is dropped
     * and, on the wishlist screen, the course's row is removed.
     */
    private void AddToFavoriteAPICALL(final String cid, final String learnerId,final String Created_Ip,final String Key, final ImageView imagev,final wishlistAllCourses.WishlistBean wishlistBean) {
        if (Validations.haveNetworkConnection(context)) {
            // Same key scheme as enrolling, under "AddWishlist_API"; with no key the request is
            // skipped and the contact_ message shown.
            String key = SplashActivity.MAP_ALL_KEYS.get("AddWishlist_API");
            if (key != null) {
                RequestQueue queue = Volley.newRequestQueue(context);
                System.out.println("URL.WISHLIST_URL " + URL.wishlist_url);
                final String url = (URL.wishlist_url + "&wm_Course_Id=" + cid + "&wm_Learner_Id=" + learnerId + "&wm_Created_Ip=" + Created_Ip + "&S_Key=" + key).replace(" ", "%20");
                System.out.println("URL.WISHLIST_URL url url " + url);
                StringRequest request = new StringRequest(Request.Method.GET,
                        url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        String response = ""+s;

                        System.out.println("RESPONSE "+s);
                        Gson gson = new Gson();
                        WishlistPojo wishlistPojo = gson.fromJson(response,WishlistPojo.class);
                        if(wishlistPojo.getStatus().equals("1")){
                            Toast.makeText(context, wishlistPojo.getMsg(), Toast.LENGTH_LONG).show();
                            imagev.setImageResource(R.drawable.heart);
                            // Setting the course's flag to 1 keeps the sync loop in getView from
                            // treating it as not wishlisted on the next redraw.
                            wishlistBean.setIswishlist(1);
                            if(!DashBoard.WishListIDs.contains(cid)){
                                DashBoard.WishListIDs.add(""+cid);
                            }
                            System.out.println("");


                        }
                        if(wishlistPojo.getStatus().equals("0")){

                            Toast.makeText(context,wishlistPojo.getMsg(),Toast.LENGTH_LONG).show();
                            imagev.setImageResource(R.drawable.heart_light);
                            System.out.println("THIS SI ENROLL BEFORE >>>>>>>>>>>>>>> "+DashBoard.WishListIDs.toString());
                            System.out.println("THIS SI ENROLL BEFORE Enroll_Course_Id>>>>>>>>>>>>>>> "+cid);
                            // remove(Object) drops only the first match. The guarded add keeps ids
                            // unique, so one call is enough. The row's flag is cleared too, or the
                            // redraw below puts the id back.
                            wishlistBean.setIswishlist(0);
                            DashBoard.WishListIDs.remove(""+cid);
                            System.out.println("THIS SI ENROLL >>>>>>>>>>>>>>> "+DashBoard.WishListIDs.toString());

                            if(isWishlistScreen){

                                // The tapped course itself is removed, so a list that changed
                                // before the response arrived loses no other row.
                                _listall.remove(wishlistBean);

                            }

                        }

                        HomeFragment homeFragment = new HomeFragment();
                        homeFragment.refresh();
                        System.out.println("THIS IS DashBoard.WishListIDs "+DashBoard.WishListIDs.toString());
                        System.out.println("this is notifieddataset change??????????????????");
                        // The heart is redrawn from WishListIDs, and on the wishlist screen the
                        // removed course's row disappears because getCount reads the same list.
                        notifyDataSetChanged();


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        System.out.println("error ");
                        volleyError.printStackTrace();

                    }
                });
                queue.add(request);


            } else {
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }

        } else {
            DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }
    /**
     * Shows a custom share dialog for the course at position; an empty title falls back to the
     * app_name_n string.
     */
    public void dialogshare(Context context, String title, String message,final int position) {
        System.out.println("position>>>>>>>>>>>>>>> "+_listall.get(position).getCOURSE_NAME());
        String title_add = "" + title;
        if (title_add.contentEquals("")) {
            title_add = context.getResources().getString(R.string.app_name_n);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.share_dialog_custom, null);

        ImageView iv_share_fb = (ImageView) view.findViewById(R.id.iv_share_fb);
        iv_share_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the share SDK cannot show link content the tap does nothing.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    System.out.println("position ShareLinkContent>>>>>>>>>>>>>>> "+_listall.get(position).getCOURSE_NAME());
                    // The course is read from the shared list when the icon is tapped, using the
                    // position captured when the dialog opened.
                    String live_url = _listall.get(position).getLiveUrl();
                    System.out.println("url of live::::" + live_url);
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(""+_listall.get(position).getCOURSE_NAME())
                            .setImageUrl(Uri.parse(""+_listall.get(position).getCOURSE_IMAGE()))
                            .setContentDescription(""+_listall.get(position).getCOURSE_SHORT_DESCRIPTION())
                            .setContentUrl(Uri.parse(live_url))
                            .build();
                    facebookShareDialog.show(linkContent);


                }
            }
        });

        ImageView iv_share_gmail = (ImageView) view.findViewById(R.id.iv_share_gmail);
        iv_share_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView iv_share_twitter = (ImageView) view.findViewById(R.id.iv_share_twitter);

        iv_share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ImageView iv_share_link = (ImageView) view.findViewById(R.id.iv_share_link);
        iv_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.create();
        builder.setCancelable(true);
        builder.setView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show() builds the dialog from the builder, which now carries the inflated view, and
        // keeps it in the alertDialog field.
        this.alertDialog = builder.show();

    }
    @Override
    public int getCount() {
        _listall.size();
        System.out.println("list all size!!!!!!!!!!!!!!!!!!!!!!!!! "+_listall.size());

        return _listall.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the course; callers must index _listall to get the
        // course.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates only when no recycled view is passed; the view lookups are cached in a
        // ViewHolder stored as the view's tag.
        if (view == null) {


            view = layoutInflater.inflate(R.layout.category_caurse_layout, null);
             holder = new ViewHolder();
            // The store is opened only when a row is inflated; for recycled rows the field keeps
            // the instance from an earlier call.
            dataStorage = new DataStorage("Login_Detail", context);


            holder.txt_empty_course = (TextView) view.findViewById(R.id.txt_empty_tx);
            holder.courseName = (TextView) view.findViewById(R.id.course_name_browse_topics);
            holder.rate = (TextView) view.findViewById(R.id.tv_rate);
            holder.totalrate = (TextView) view.findViewById(R.id.tv_totalrate);
            holder.redirectLayout = (LinearLayout) view.findViewById(R.id.course_redirect_layout_lin);
            holder.txt_cnt = (TextView) view.findViewById(R.id.txt_start_cource);
            holder.feescourse = (TextView) view.findViewById(R.id.fees_course_topic_wise_browse_category);
            holder.likeimage = (ImageView) view.findViewById(R.id.iv_like);
            holder.courseimage = (ImageView) view.findViewById(R.id.img_cat_browse_rec);
            holder.shareimg = (ImageView) view.findViewById(R.id.iv_share);
            view.setTag(holder);


        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(_listall.size()==0){
            System.out.println("IS VISIBLE EMPTY TEXT @@@@@@@@@@@@@@");
            holder.txt_empty_course.setVisibility(View.VISIBLE);
            holder.redirectLayout.setVisibility(View.GONE);
        }

        // Captured as final so the click listeners below act on this row's course.
        final wishlistAllCourses.WishlistBean  wishlistBean  = _listall.get(position);

        // The stored id is turned into a string, so an absent value becomes a string rather than
        // null.
        learnerId = ""+String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));

        // Sync the shared wishlist / enrolled id lists with this item's flags
        for (int j=0;j<_listall.size();j++){
            // A course counts as wishlisted when its flag is not "0" or its id is already listed,
            // and its id is then added once: flag 1 with id "12" absent adds "12"; flag 0 with
            // "12" absent adds nothing.
            String is_wishlist = ""+wishlistBean.getIswishlist();
            String is_enroll = ""+wishlistBean.getIsEnroll();
            if (is_wishlist.contentEquals("0") && !DashBoard.WishListIDs.contains(""+wishlistBean.getCOURSE_ID())){

            }else {
                if(!DashBoard.WishListIDs.contains(""+wishlistBean.getCOURSE_ID())){
                    DashBoard.WishListIDs.add("" + wishlistBean.getCOURSE_ID());
                    System.out.println("this is to add ::::::::>>> "+DashBoard.WishListIDs.toString());
                }
            }
            if (!is_enroll.contentEquals("0")) {
                if (DashBoard.EnrollIDs.contains("" + wishlistBean.getCOURSE_ID())) {
                    if(!DashBoard.EnrollIDs.contains(""+wishlistBean.getCOURSE_ID())){
                        DashBoard.EnrollIDs.add("" + wishlistBean.getCOURSE_ID());
                        System.out.println("this is to addEnrollIDs ::::::::>>> "+DashBoard.EnrollIDs.toString());
                    }

                }
            }

        }

        // Loads the course image centred to fit, showing the loding drawable on failure and
        // caching both source and resized images on disk.
        Glide.with(context)
                .load(_listall.get(position).getCOURSE_IMAGE())
                .fitCenter()
                .error(R.drawable.loding)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.courseimage);
        holder.courseName.setText("" + _listall.get(position).getCOURSE_NAME());
        // An exact string match, so only "0.00" shows "No Reviews"; "4.50" with a total of "12"
        // shows "4.50 (12)".
        if(_listall.get(position).getRatingStar().equals("0.00")){
            holder.rate.setText("No Reviews");
        }else {
            holder.rate.setText(""+_listall.get(position).getRatingStar() + " (" + _listall.get(position).getTotal_Rate()+")");
        }
        // The price is shown as given, prefixed with "INR ".
        holder.feescourse.setText("INR "+_listall.get(position).getCoursePrice());

        holder.shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is passed so the dialog shares this course.
                dialogshare(context, "Share", "",position);
            }
        });

        String is_wishlist = ""+wishlistBean.getIswishlist();
        // Reopened here so the click handlers below read the current login data.
        dataStorage = new DataStorage("Login_Detail", context);
        userLearnerId = learnerId = ""+String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));

        System.out.println("Learner_id in courses adapter :::: "+userLearnerId);

        // The heart follows the shared WishListIDs list, not the course's flag, so a change made
        // from another row or screen shows up here.
        if (DashBoard.WishListIDs.contains(""+wishlistBean.getCOURSE_ID())){
            holder.likeimage.setImageResource(R.drawable.heart);
        }else {
            holder.likeimage.setImageResource(R.drawable.heart_light);
        }
        holder.redirectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the course detail screen in a new task with the course's commercial flag,
                // id and enroll flag.
                Intent intent = new Intent(context, CoursesDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("COURSE_COMMERCIAL", "" + _listall.get(position).getCOURSE_COMMERCIAL());
                intent.putExtra("ID", _listall.get(position).getCOURSE_ID());
                // Same key as the line above, so this string form replaces the first value.
                intent.putExtra("ID", ""+_listall.get(position).getCOURSE_ID());
                intent.putExtra("IS_ENROLL",""+_listall.get(position).getIsEnroll());
                System.out.println("IDCOURSES--->"+_listall.get(position).getCOURSE_ID());

                context.startActivity(intent);

            }
        });
        String is_enroll = ""+wishlistBean.getIsEnroll();
        // Default label, replaced below for enrolled courses; needed because recycled rows may
        // carry another label.
        holder.txt_cnt.setText("    Enroll    ");

        // Logged out: the button leads to login with the course's extras instead of enrolling.
        if(learnerId.contentEquals("") || learnerId.contentEquals("0")){
            holder.txt_cnt.setText("    Enroll    ");

            holder.txt_cnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets DashBoard.CURRENT_PG to 6 before login; the heart sets 8.
                    DashBoard.CURRENT_PG = 6;
                    Intent intent = new Intent(context, LoginActivity.class);

                    intent.putExtra("COURSE_COMMERCIAL", ""+ wishlistBean.getCOURSE_COMMERCIAL());
                    intent.putExtra("IS_ENROLL_POPULAR", ""+ wishlistBean.getIsEnroll());
                    intent.putExtra("ID", ""+ wishlistBean.getCOURSE_ID());
                    context.startActivity(intent);
                }
            });

        }else{

            // Enrolled when the course's flag is "1" or its id is already in EnrollIDs, for
            // example after enrolling from this adapter; the id is then recorded if missing.
            if(is_enroll.contentEquals("1") || DashBoard.EnrollIDs.contains(""+wishlistBean.getCOURSE_ID())){
                if(!DashBoard.EnrollIDs.contains(""+wishlistBean.getCOURSE_ID())){
                    DashBoard.EnrollIDs.add(""+wishlistBean.getCOURSE_ID());

                }

                holder.txt_cnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ID", ""+wishlistBean.getCOURSE_ID());
                        intent.putExtra("IS_ENROLL",""+wishlistBean.getIsEnroll());
                        context.startActivity(intent);

                    }
                });
                holder.txt_cnt.setText("    Go To Course   ");
                // Outside the wishlist screen the heart of an enrolled course is hidden but keeps
                // its space in the layout.
                if(!isWishlistScreen){

                    holder.likeimage.setVisibility(View.INVISIBLE);
                }else {
                    holder.likeimage.setVisibility(View.VISIBLE);
                }

            }else {

                // Made visible again because a recycled view may have been hidden by an enrolled
                // row.
                holder.likeimage.setVisibility(View.VISIBLE);
                System.out.println("THIS IS caurses_response.getIsEnroll() ID !!! "+wishlistBean.getIsEnroll());
                holder.txt_cnt.setText("    Enroll    ");
                holder.txt_cnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        String courseId = ""+wishlistBean.getCOURSE_ID();
                        // Read from the store at tap time and used only to build the payment URL.
                        String learnerId = ""+ dataStorage.read("Lerrner_Id", DataStorage.STRING);
                        String url = "https://www.learning-portal.example/paymentReq/index/"+courseId+"/"+learnerId;
                        // A paid course (COURSE_COMMERCIAL "1") that is not enrolled goes to the
                        // payment screen with a URL built from course and learner ids; any other
                        // course enrolls directly through AddEnrollAPI.
                        if (wishlistBean.getCOURSE_COMMERCIAL().compareToIgnoreCase("1") == 0 && wishlistBean.getIsEnroll().compareToIgnoreCase("0") == 0) {
                            System.out.println("calledd COURSE_COMMERCIAL courses adapter !!!!!!!!!!!!!!!!!!!!!"+courseId+"!!!!!!!!!!!!! "+learnerId);
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("url",url);
                            context.startActivity(intent);
                        } else {

                            // Passes the learner id from the field set in getView and an empty IP;
                            // the label TextView is handed over so a successful enroll can relabel
                            // it.
                            AddEnrollAPI(wishlistBean.getCOURSE_ID(), userLearnerId,"",Varib.KEY, holder.txt_cnt);
                        }




                    }
                });
            }



        }

        holder.likeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out: opens login with CURRENT_PG set to 8 and the course id, and returns
                // without calling the server.
                if(learnerId.contentEquals("") || learnerId.contentEquals("0")){
                    DashBoard.CURRENT_PG = 8;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("ID", ""+wishlistBean.getCOURSE_ID());

                    context.startActivity(intent);
                   return;
                }
                final ImageView imagev = holder.likeimage;
                // Toggles the wishlist on the server; the callback updates the heart, this
                // course's flag and the shared id list.
                AddToFavoriteAPICALL(wishlistBean.getCOURSE_ID(), userLearnerId,"",Varib.KEY,imagev,wishlistBean);
            }
        });


        return view;
    }

    /**
     * Caches one row's view lookups so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView courseName, rate, totalrate, txt_cnt, feescourse;
        LinearLayout redirectLayout;
        ImageView courseimage, likeimage, shareimg;
        TextView txt_empty_course;
    }
}
