/*
 * Lists categories and topics as icon-and-name rows in a RecyclerView and lets the user drill down
 * through them. Tapping a topic records it in a click path kept in static lists on
 * BrowseFragment_Duplicate and starts a course search. Tapping a category that has children
 * fetches them with Retrofit through CHILDAPICALL. The children are then shown in
 * BrowseFragment_Duplicate.browsecatrec through a new instance of this adapter, and the category
 * is appended to the same path. The path is three parallel lists of ids, names and a flag that is
 * true for topics and false for categories.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Courses_Listadapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.CategoryPojo;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Sub_cat_topics_Adapter extends RecyclerView.Adapter<Sub_cat_topics_Adapter.MyViewHolder> {

    /**
     * Holds the last child list received by CHILDAPICALL; the rows shown come from
     * sub_cat_topics_response instead.
     */
    ArrayList<list_response> topics;
    /**
     * Static fields are shared by every instance, so each new adapter replaces the context used by
     * all the others; the queue is made once and shared.
     */
    public static Context context;
    public static RequestQueue queue;
    /**
     * Set only by the category constructor.
     */
    CategoryPojo category;

    public wishlistAllCourses wishlistAllCourses = new wishlistAllCourses();
    public static Courses_Listadapter adapter;

    DataStorage dataStorage;
    String learnerId;
    /**
     * Rows to display; the two three-argument constructors set it, and getItemCount and
     * onBindViewHolder read it.
     */
    private ArrayList<list_response> sub_cat_topics_response;

    /**
     * Adapter built for the latest child list; each successful child fetch replaces it.
     */
    Sub_cat_topics_Adapter childAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout categoryLayout;
        ImageView iconView;
        TextView nameView;

        public MyViewHolder(View view) {
            super(view);

            // Each view holder reads the stored learner id again, writing it into a field shared
            // across the adapter; the shared request queue is made only if none exists yet.
            if (queue == null) queue = Volley.newRequestQueue(context);
            dataStorage = new DataStorage("Login_Detail", context);
            categoryLayout = (LinearLayout) view.findViewById(R.id.linear_browse_cat);
            iconView = (ImageView) view.findViewById(R.id.img_cat_browse_rec);
            nameView = (TextView) view.findViewById(R.id.txt_cat_browse_rec);
            learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));
        }
    }

    /**
     * The only constructor that makes DataStorage and reads the learner id itself. The others
     * leave both to the view holder constructor, so on those instances dataStorage is set once the
     * first row is created.
     */
    public Sub_cat_topics_Adapter(Context context) {
        Sub_cat_topics_Adapter.context = context;
        if (queue == null) queue = Volley.newRequestQueue(context);
        dataStorage = new DataStorage("Login_Detail", context);
        learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));
    }

    /**
     * This constructor starts with an empty item list; the category's entries are not copied in.
     */
    public Sub_cat_topics_Adapter(Context context, CategoryPojo category, String learnerIdDefault) {
        Sub_cat_topics_Adapter.context = context;
        this.category = category;
        sub_cat_topics_response = new ArrayList<list_response>();
        System.out.println("learner ID=== Sub_cat_topics_Adapter " + learnerId);
    }

    /**
     * learnerIdDefault is not stored; learnerId is filled in later, when a view holder is created.
     */
    public Sub_cat_topics_Adapter(Context context, ArrayList<list_response> sub_cat_topics_response, String learnerIdDefault) {
        Sub_cat_topics_Adapter.context = context;
        this.sub_cat_topics_response = sub_cat_topics_response;
        System.out.println("learner ID=== Sub_cat_topics_Adapter " + learnerId);
    }


    /**
     * Fetches the children of category cat_id and, if there are any, swaps them into
     * BrowseFragment_Duplicate's browse RecyclerView and records the category in the click path.
     * It needs a network connection and the "Get_category_data" key from
     * SplashActivity.MAP_ALL_KEYS, and shows a toast instead of calling when either is missing.
     * The progress dialog opened before the call is hidden on every response and failure path.
     */
    public void CHILDAPICALL(final String cat_id, final String cat_name) {
        if (Validations.haveNetworkConnection(context)) {
            String S_KEY = SplashActivity.MAP_ALL_KEYS.get("Get_category_data");
            if (S_KEY != null) {
                System.out.println("CHILD API CALLED ?????????????????????? ..... " + cat_id);
                Api_interface apiService = Api_client.getClient().create(Api_interface.class);
                Call<ArrayList<list_response>> call = apiService.get_category_data_dashboard(cat_id, S_KEY);
                DialogUtils.showProgressDialog(context, "");
                call.enqueue(new Callback<ArrayList<list_response>>() {
                    @Override
                    public void onResponse(Call<ArrayList<list_response>> call, Response<ArrayList<list_response>> response) {
                        DialogUtils.hideProgressDialog();
                        if (response.isSuccessful()) {
                            DialogUtils.hideProgressDialog();

                            topics = new ArrayList<list_response>();


                            // A null body and an empty list are treated alike and end in the
                            // no-records toast.
                            if (response.body() != null && response.body().size() >= 1) {
                                topics = response.body();

                                // The children get their own adapter instance, which is then
                                // attached to the shared browse RecyclerView.
                                childAdapter = new Sub_cat_topics_Adapter(context, topics, learnerId);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                                BrowseFragment_Duplicate.browsecatrec.setLayoutManager(mLayoutManager);
                                BrowseFragment_Duplicate.browsecatrec.setAdapter(childAdapter);
                                BrowseFragment_Duplicate.browsecatrec.setVisibility(View.VISIBLE);
                                // The list view is hidden so only the RecyclerView of children
                                // shows.
                                BrowseFragment_Duplicate.lv_browse_cat_rec_.setVisibility(View.GONE);


                                // With no name, the children are shown but the path and the stored
                                // institute value stay as they were.
                                if (cat_name == null || cat_name.contentEquals("")) {

                                } else {

                                        // Removing before adding moves a repeated id or name (and
                                        // its flag) to the end, so neither appears twice in the path.
                                        if (BrowseFragment_Duplicate.CLICKED_CAT_ID.contains("" + cat_id)) {
                                            // indexOf returns an int, so this removes by position,
                                            // dropping the flag at the id's index and keeping the
                                            // three lists aligned. It must run before the id is
                                            // removed, or the index could no longer be found.
                                            BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.remove(BrowseFragment_Duplicate.CLICKED_CAT_ID.indexOf("" + cat_id));
                                        }
                                        BrowseFragment_Duplicate.CLICKED_CAT_ID.remove("" + cat_id);
                                        BrowseFragment_Duplicate.CLICKED_CAT_NAME.remove("" + cat_name);


                                        // For example, ids ["5","9"] with flags [false,true] and a
                                        // tap on "5": the flag at index 0 is dropped to give
                                        // [true], the ids become ["9"], and these adds give
                                        // ["9","5"] with [true,false].
                                        BrowseFragment_Duplicate.CLICKED_CAT_ID.add("" + cat_id);
                                        BrowseFragment_Duplicate.CLICKED_CAT_NAME.add("" + cat_name);
                                        BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.add(false);
                                        dataStorage.write("IS_Institute", "0");
                                        // refresh is called on a newly created
                                        // BrowseFragment_Duplicate, not on an instance already on
                                        // screen.
                                        new BrowseFragment_Duplicate().refresh();
                                }


                            } else {
                                System.out.println("called no data founds in sub cat " +
                                        "topic adapter !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                DialogUtils.hideProgressDialog();
                                DialogUtils.Show_Toast(context, "No records Found");
                            }

                        } else {
                            DialogUtils.hideProgressDialog();
                            DialogUtils.Show_Toast(context, "Please Try Again Later");
                        }
                    }


                    @Override
                    public void onFailure(Call<ArrayList<list_response>> call, Throwable t) {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(context, "Please Try Again Later");
                    }
                });
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("Get_category_data");
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }


    @Override
    public int getItemCount() {
        // Requires sub_cat_topics_response to be set, which the three-argument constructors do.
        return sub_cat_topics_response.size();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int positionFromParent) {


        final list_response item = sub_cat_topics_response.get(positionFromParent);

        // Glide shows default_brain while the icon loads and when loading fails, and caches the
        // image on disk.
        Glide.with(context)
                .load(item.getCATEGORY_ICON())
                .placeholder(R.drawable.default_brain)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_brain)
                .into(holder.iconView);

        holder.nameView.setText(item.getCategory_Name());
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic check comes first, so an item marked both as a topic and as having
                // children is handled as a topic.
                if (item.getIs_topic().equals("1")) {
                    System.out.println("call getIs_topic IS 1 **********************");
                    if (BrowseFragment_Duplicate.CLICKED_CAT_ID.contains("" + item.getTopic_Id())) {
                        BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.remove(BrowseFragment_Duplicate.CLICKED_CAT_ID.indexOf("" + item.getTopic_Id()));
                    }
                    BrowseFragment_Duplicate.CLICKED_CAT_ID.remove("" + item.getTopic_Id());
                    BrowseFragment_Duplicate.CLICKED_CAT_NAME.remove("" + item.getCategory_Name());
                    BrowseFragment_Duplicate.CLICKED_CAT_ID.add("" + item.getTopic_Id());
                    BrowseFragment_Duplicate.CLICKED_CAT_NAME.add("" + item.getCategory_Name());
                    // Topics get the flag true; categories added in CHILDAPICALL get false.
                    BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.add(true);
                    dataStorage.write("IS_Institute", "0");

                    // The search runs on a newly created BrowseFragment_Duplicate, given the topic
                    // id and name.
                    new BrowseFragment_Duplicate().CourseSearch("",item.getTopic_Id(),"","","","","",1,"0",""+item.getCategory_Name());


                    System.out.println("THIS IS FROM CLICK ::::::::::::::: " + item.getTopic_Id());

                    // The shared search results list is replaced by an empty one after the search
                    // call.
                    BrowseFragment_Duplicate.listall_search = new ArrayList<>();
                    BrowseFragment_Duplicate.listall_search.clear();


                } else if (item.getCategory_has_child().equals("1")) {
                    dataStorage.write("IS_Institute", "0");
                    System.out.println("call getCategory_has_child IS 1 **********************");

                    // Adding "" turns a null name into the text "null", so CHILDAPICALL's
                    // empty-name check does not skip the path update for it.
                    CHILDAPICALL(item.getCategory_ID(), "" + item.getCategory_Name());


                } else {
                    System.out.println("called when no data in topic and category " +
                            "!!!!!!!!!!!!!!!!!! ************************ >>>>>>>>>>>>>>>>>>");
                    // Items that are neither topics nor categories with children only show this
                    // toast.
                    DialogUtils.Show_Toast(context, "No Records Found");

                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.browse_cat_layout, parent, false);

        return new MyViewHolder(itemView);
    }
}
