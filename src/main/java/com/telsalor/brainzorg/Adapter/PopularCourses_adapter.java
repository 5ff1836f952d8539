/*
 * Binds popular-course entries to dashboard cards in a RecyclerView: each bind loads the course
 * image with Glide, fills the price, category, topic, name and rating text, then chooses the
 * enroll button's action and the heart icon. That choice depends on the learner id read from
 * DataStorage, the course's own enroll and wishlist flags, and the static DashBoard.EnrollIDs and
 * DashBoard.WishListIDs collections. Binding and the service callbacks both add to those
 * collections, so the state is shared with other screens. Clicks open login, detail, payment or
 * course screens, or send Volley GET requests to the wishlist and enroll services, whose responses
 * update the icon, the button text and the shared collections.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.telsalor.brainzorg.Model.DataModel;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.WishlistPojo;
import com.telsalor.brainzorg.Model.popularcoursespojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class PopularCourses_adapter extends RecyclerView.Adapter<PopularCourses_adapter.MyViewHolder> {
    private ArrayList<DataModel> dataSet;
    Context context;

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount; the adapter
     * keeps the reference it was given rather than a copy.
     */
    private ArrayList<popularcoursespojo> caurse_list;
    /**
     * Created by each new MyViewHolder, so it exists before the first bind reads the learner id
     * from it.
     */
    DataStorage dataStorage;
    /**
     * Shared by every row: each bind overwrites it, and the heart click listener reads it only
     * when tapped, so it holds the id from the most recent bind rather than one captured per row.
     */
    String learnerId;

    public PopularCourses_adapter(Context context, ArrayList<popularcoursespojo> caurse_list) {

        this.context = context;
        this.caurse_list = caurse_list;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only recycles a
     * holder back into the same position; onCreateViewHolder does not use the viewType argument.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView courseImage, favoriteIcon;
        TextView courseName, categoryName, reviewText, topicName, priceText, enrollButton;
        RelativeLayout courseLayout;

        public MyViewHolder(View view) {
            super(view);
            // Every holder creation replaces the adapter-level dataStorage with one opened on
            // "Login_Detail", the store that onBindViewHolder and the click handlers read
            // "Lerrner_Id" from.
            dataStorage = new DataStorage("Login_Detail", context);
            courseImage = (ImageView) view.findViewById(R.id.course_img_rec_main);
            courseName = (TextView) view.findViewById(R.id.Course_name_description);
            categoryName = (TextView) view.findViewById(R.id.cat_name_main_dashboard_course);
            reviewText = (TextView) view.findViewById(R.id.course_review_txt);
            topicName = (TextView) view.findViewById(R.id.topic_name_course_main);
            priceText = (TextView) view.findViewById(R.id.price_txt_on_image);
            enrollButton = (TextView) view.findViewById(R.id.enroll_main_dsh);
            favoriteIcon = (ImageView) view.findViewById(R.id.favorite_main_dsh);
            courseLayout = (RelativeLayout) view.findViewById(R.id.rl_course_popular);
        }
    }

    @Override
    public PopularCourses_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.courses_list_dashboard_layout, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        final popularcoursespojo course = caurse_list.get(listPosition);
        // The loding drawable shows while the image loads and default_brain shows if the load
        // fails; DiskCacheStrategy.ALL keeps the downloaded image in Glide's disk cache for later
        // binds.
        Glide.with(context).load(course.getCourse_image()).fitCenter().placeholder(R.drawable.loding).error(R.drawable.default_brain).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.courseImage);
        holder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursesDetailActivity.class);
                // Extras are built with "" + value so every one is a String; a null getter value
                // arrives as the text "null".
                intent.putExtra("ID", "" + course.getCOURSE_ID());
                intent.putExtra("COURSE_COMMERCIAL", "" + course.getCOURSE_COMMERCIAL());
                intent.putExtra("IS_ENROLL", "" + course.getIsEnroll());

                // The static course id is set before the screen starts, so any code that reads
                // DataStorage.Course_ID sees this course.
                DataStorage.Course_ID = course.getCOURSE_ID();
                System.out.println("Course_ID::::" + DataStorage.Course_ID);
                System.out.println("IS_ENROLL::::" + course.getIsEnroll());

                // Starting an activity from a Context that is not an Activity requires NEW_TASK,
                // or Android throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.priceText.setText("INR " + course.getCourse_fee());
        holder.categoryName.setText("" + course.getCATEGORY_NAME());
        holder.topicName.setText("" + course.getTOPIC_NAME());
        holder.courseName.setText("" + course.getCOURSE_NAME());

        // Only the exact text "0.00" counts as unrated. For example, a rating of "4.50" with a
        // total of 12 shows "4.50 Reviews (12)", while "0" or "0.0" would still show as reviews.
        if (course.getRatingStar().equals("0.00")) {
            holder.reviewText.setText("No Reviews");
        } else {
            holder.reviewText.setText(course.getRatingStar() + " Reviews (" + course.getTotalRating() + ")");
        }
        // Converting the flag to text turns a null flag into "null", which the next check treats
        // as wishlisted.
        String wishList = "" + course.getIswishlist();
        learnerId = "" + (dataStorage.read("Lerrner_Id", DataStorage.STRING));

        // The light heart shows only when the server flag is "0" and the id is not already in
        // WishListIDs. Otherwise the id is recorded there and the filled heart shows, so a
        // wishlist made earlier in the session wins over a stale "0" flag.
        if (wishList.contentEquals("0") && DashBoard.WishListIDs.contains("" + course.getCOURSE_ID()) == false) {
            holder.favoriteIcon.setImageResource(R.drawable.heart_light);
        } else {
            if (DashBoard.WishListIDs.contains("" + course.getCOURSE_ID()) == false) {
                DashBoard.WishListIDs.add("" + course.getCOURSE_ID());
            }
            holder.favoriteIcon.setImageResource(R.drawable.heart);
        }


        String isEnroll = "" + course.getIsEnroll();

        // An empty or "0" learner id means no one is logged in, so Enroll goes to LoginActivity
        // with CURRENT_PG set to 6 and the course's id, price and flags as extras.
        if (learnerId.contentEquals("") || learnerId.contentEquals("0")) {
            holder.enrollButton.setText(" Enroll ");
            holder.enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashBoard.CURRENT_PG = 6;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("COURSE_COMMERCIAL", "" + course.getCOURSE_COMMERCIAL());
                    intent.putExtra("IS_ENROLL_POPULAR", "" + course.getIsEnroll());
                    intent.putExtra("PRICE", "" + course.getCourse_fee());
                    intent.putExtra("IS_ENROLL_PRICE", "" + course.getIsEnroll());
                    intent.putExtra("ID", "" + course.getCOURSE_ID());
                    context.startActivity(intent);
                }
            });
        } else {
            // A course counts as enrolled when its server flag is "1" or its id is already in
            // EnrollIDs. An enrollment made earlier in this session therefore shows "Go To Course"
            // before the list reloads, and the heart is hidden for enrolled courses.
            if (isEnroll.contentEquals("1") || DashBoard.EnrollIDs.contains("" + course.getCOURSE_ID())) {
                holder.enrollButton.setText(" Go To Course ");
                if (DashBoard.EnrollIDs.contains("" + course.getCOURSE_ID()) == false)
                    DashBoard.EnrollIDs.add("" + course.getCOURSE_ID());
                holder.enrollButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                        intent.putExtra("ID", "" + course.getCOURSE_ID());
                        intent.putExtra("IS_ENROLL", "" + course.getIsEnroll());
                        context.startActivity(intent);
                    }
                });
                holder.favoriteIcon.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set in both branches because a reused holder keeps whatever its
                // previous bind left.
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.enrollButton.setText(" Enroll ");
                holder.enrollButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment page URL carries the course id and the stored learner id as
                        // path segments.
                        String course_id = "" + course.getCOURSE_ID();
                        String url = "https://www.courses.example/paymentReq/index" +
                                "/" + course_id + "/" + dataStorage.read("Lerrner_Id", DataStorage.STRING);
                        // A commercial course ("1") that is not enrolled ("0") opens
                        // PaymentActivity with that URL; any other combination enrolls directly
                        // through AddEnrollAPI, using the learner id read again from storage at
                        // click time.
                        if (course.getCOURSE_COMMERCIAL().compareToIgnoreCase("1") == 0 && course.getIsEnroll().compareToIgnoreCase("0") == 0) {
                            System.out.println("calledd COURSE_COMMERCIAL popular adapter !!!!!!!!!!!!!!!!!!!!!");

                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);

                        } else {
                            AddEnrollAPI(course.getCOURSE_ID(), "" + dataStorage.read("Lerrner_Id", DataStorage.STRING), "", Varib.KEY, holder.enrollButton);
                        }
                    }
                });
            }
        }
        // When no one is logged in, a tap goes to LoginActivity with CURRENT_PG 8. Otherwise the
        // wishlist service is called, and its returned status repaints this icon.
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (learnerId.contentEquals("") || learnerId.contentEquals("0")) {
                    DashBoard.CURRENT_PG = 8;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("ID", "" + course.getCOURSE_ID());
                    context.startActivity(intent);
                } else {
                    System.out.println("LERNER ID IN POPULAR COURSE ADAPTER ********* " + learnerId);
                    AddToFavoriteAPICALL(course, "" + dataStorage.read("Lerrner_Id", DataStorage.STRING), "", Varib.KEY, holder.favoriteIcon);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return caurse_list.size();
    }

    /**
     * Sends a wishlist request for the course. It needs a network connection and a key named
     * "AddWishlist_API" in SplashActivity.MAP_ALL_KEYS, and shows a toast instead when either is
     * missing. A progress dialog stays up until the response or the error arrives.
     */
    private void AddToFavoriteAPICALL(final popularcoursespojo course, final String learner_id, String createIp, final String sKey, final ImageView favoriteIcon) {
        final String course_id = course.getCOURSE_ID();
        if (Validations.haveNetworkConnection(context)) {
            String get_s_key = SplashActivity.MAP_ALL_KEYS.get("AddWishlist_API");
            if (get_s_key != null) {
                RequestQueue queue = Volley.newRequestQueue(context);
                DialogUtils.showProgressDialog(context, "");
                System.out.println("URL.WISHLIST_URL " + URL.wishlist_url);
                // Parameters are joined with "&", so they extend the query that URL.wishlist_url
                // already carries; with an empty createIp the request contains
                // "&wm_Created_Ip=&S_Key=" followed by the key.
                final String url = URL.wishlist_url + "&wm_Course_Id=" + course_id +
                        "&wm_Learner_Id=" + learner_id + "&wm_Created_Ip=" + createIp + "&S_Key=" + get_s_key;

                // Only spaces are encoded: a value "a b" becomes "a%20b", while other characters
                // pass through as given.
                String removeSpace = url.replace(" ", "%20");
                // the service key is left out of the log
                System.out.println("URL.WISHLIST_URL url url " + removeSpace.substring(0, removeSpace.lastIndexOf("&S_Key=")));

                StringRequest postRequest = new StringRequest(Request.Method.GET, removeSpace,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                DialogUtils.hideProgressDialog();
                                // Prefixing "" turns a null response into the text "null" before
                                // Gson parses it.
                                String json = "" + response;
                                System.out.println("RESPONSE " + json);
                                Gson gson = new Gson();
                                WishlistPojo wishlist_data = gson.fromJson(json, WishlistPojo.class);
                                // Status "1" marks the course as wishlisted and "0" clears it, in
                                // the card's flag too, or the next bind puts the id back. Any
                                // other status leaves the icon and the shared set as they were.
                                if (wishlist_data.getStatus().equals("1")) {
                                    favoriteIcon.setImageResource(R.drawable.heart);
                                    course.setIswishlist("1");
                                    if (!DashBoard.WishListIDs.contains(course_id))
                                        DashBoard.WishListIDs.add("" + course_id);
                                }
                                if (wishlist_data.getStatus().equals("0")) {
                                    favoriteIcon.setImageResource(R.drawable.heart_light);
                                    course.setIswishlist("0");
                                    DashBoard.WishListIDs.remove("" + course_id);
                                }
                                System.out.println("DashBoard.WishListIDs POPULAR::::::::::::::::::::::::  " + DashBoard.WishListIDs.toString());
                                new HomeFragment().refresh();
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the dialog closes, and the icon, the course flag and
                                // WishListIDs stay as they were.
                                DialogUtils.hideProgressDialog();
                                System.out.println("error ");
                                error.printStackTrace();
                            }
                        }
                );
                queue.add(postRequest);
            } else {
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }
        } else DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
    }

    /**
     * Enrolls the learner in a course directly. Like the wishlist call, it needs a network
     * connection and the "AddEnroll_API" key from SplashActivity.MAP_ALL_KEYS, but it shows no
     * progress dialog. The passed TextView is relabelled from the response callback, some time
     * after the click that started the request.
     */
    private void AddEnrollAPI(final String course_id, final String learner_id, String ip, final String sKey, final TextView EnrollButton) {
        if (Validations.haveNetworkConnection(context)) {
            String get_s_key = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");
            if (get_s_key != null) {
                RequestQueue queue = Volley.newRequestQueue(context);
                System.out.println("URL.Enroll_URL " + URL.Enroll_url);
                final String url = URL.Enroll_url + "&Enroll_Course_Id=" + course_id +
                        "&Enroll_Learner_Id=" + learner_id + "&Enroll_Created_Ip=" + ip + "&S_Key=" + get_s_key;

                String removeSpace = url.replace(" ", "%20");
                // the service key is left out of the log
                System.out.println("URL.Enroll url url " + removeSpace.substring(0, removeSpace.lastIndexOf("&S_Key=")));

                StringRequest postRequest = new StringRequest(Request.Method.GET, removeSpace,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                String json = "" + response;
                                System.out.println("RESPONSE " + json);
                                Gson gson = new Gson();
                                EnrollPojo enroll_data = gson.fromJson(json, EnrollPojo.class);

                                // Status "1" records the enrollment in EnrollIDs, relabels the
                                // button and opens the course with IS_ENROLL "1". Status "2" opens
                                // SubscribeActivity with the learner id. Any other status, and any
                                // network error, shows "Please try again later".
                                if (enroll_data.getStatus().equals("1")) {
                                    Toast.makeText(context, "Course Enrolled Successfully..!!", Toast.LENGTH_SHORT).show();
                                    if (!DashBoard.EnrollIDs.contains(course_id)) DashBoard.EnrollIDs.add("" + course_id);
                                    EnrollButton.setText(" Go To Course ");
                                    Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                                    intent.putExtra("ID", "" + course_id);
                                    intent.putExtra("IS_ENROLL", "1");
                                    context.startActivity(intent);
                                } else if (enroll_data.getStatus().equals("2")) {
                                    Intent intent = new Intent(context, SubscribeActivity.class);
                                    intent.putExtra("ID", "" + course_id);
                                    intent.putExtra("LEARNER_ID", learner_id);
                                    context.startActivity(intent);
                                } else {
                                    DialogUtils.Show_Toast(context, "Please try again later");
                                }

                            }

                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println("error ");
                                DialogUtils.Show_Toast(context, "Please try again later");
                                error.printStackTrace();
                            }
                        }
                );
                queue.add(postRequest);
            } else {
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }
        } else DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
    }
}
