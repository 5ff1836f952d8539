/*
 * Shows one row per review title from a GetReview response, each with a star bar and a comment
 * box, and submits the whole form from a button on the last row. Typed text and chosen stars are
 * kept per position in reviewTexts and ratings and mirrored into the caller's title-keyed maps,
 * which also seed each row on every bind. Submitting checks the connection and that some star is
 * set, then calls the remove endpoint with a key from SplashActivity.MAP_ALL_KEYS. Only when that
 * reply parses does it send one add request per row. Every request goes through the same Volley
 * queue and reports back through DialogUtils.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.EditreviewPojo;
import com.telsalor.brainzorg.Model.GetReview;
import com.telsalor.brainzorg.Model.MsgPojo;
import com.telsalor.brainzorg.Model.RemoveReviews;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Review_ListAdapter extends BaseAdapter {

    /**
     * Static, so every adapter instance shares the context passed to the most recently built one.
     */
    public static Context ctx;
    private LayoutInflater mInflater;
    /**
     * One queue per adapter; the remove, add and detail requests are all added to it.
     */
    public RequestQueue queue;
    String courseId, learnerId;

    GetReview reviewResponse;
    /**
     * Comment text per row position, sized to the data list in the constructor; getView and the
     * submit loop index it by the same positions.
     */
    String[] reviewTexts;
    /**
     * Star value per row position, same size and indexing as reviewTexts.
     */
    float[] ratings;
    ArrayList<String> pendingReviews;
    /**
     * Caller's map from review title (RT_name) to star value as text; read on each bind and
     * written by the rating listener. It may be null.
     */
    HashMap<String, String> ratingsByName;
    /**
     * Caller's map from review title to comment text, read on each bind and written by the text
     * watcher. It may be null, in which case rows rely on the arrays alone.
     */
    HashMap<String, String> reviewsByName;

    public Review_ListAdapter(String courseId, String learnerId, Context ctx, GetReview getReview, HashMap<String, String> rating_hashmap,
                              HashMap<String, String> review_hashMap) {
        this.ctx = ctx;
        pendingReviews = new ArrayList<>();
        queue = Volley.newRequestQueue(ctx);
        this.reviewResponse = getReview;
        this.courseId = courseId;
        this.learnerId = learnerId;
        mInflater = LayoutInflater.from(ctx);
        // Both arrays start as empty text and zero stars, so noRatings reports true until some
        // star is set.
        reviewTexts = new String[getReview.getData().size()];
        ratings = new float[getReview.getData().size()];
        for (int i = 0; i < getReview.getData().size(); i++) {
            reviewTexts[i] = "";
            ratings[i] = 0;
        }
        this.ratingsByName = rating_hashmap;
        this.reviewsByName = review_hashMap;
        // The maps are only logged here; getView is where their values reach the rows.
        if (rating_hashmap != null) {
            for (String keyRate : rating_hashmap.keySet()) {
                System.out.println("key of rating hashmap!!!!!!!!!!!" + keyRate);
                System.out.println("value of rating hashmap!!!!!!" + rating_hashmap.get(keyRate));
            }
        }
        if (review_hashMap != null) {
            for (String keyReview : review_hashMap.keySet()) {
                System.out.println("key of review_hashmap hashmap!!!!!!!!!!!" + keyReview);
                System.out.println("value of review_hashmap hashmap!!!!!!" + review_hashMap.get(keyReview));
            }
        }
    }

    @Override
    public int getCount() {
        // Row count is the number of review titles, which matches the array sizes set in the
        // constructor.
        return this.reviewResponse.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.review_adapter, null, true);
            holder.submitButton = (Button) convertView.findViewById(R.id.btn_submit);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
            holder.reviewEdit = (EditText) convertView.findViewById(R.id.edt_comment);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // only the last row shows the submit button
        if (position == reviewResponse.getData().size() - 1) {
            holder.submitButton.setVisibility(View.VISIBLE);
        } else {
            holder.submitButton.setVisibility(View.GONE);
        }

        // The holder keeps its watcher so it can be detached here; otherwise a recycled EditText
        // would keep the watcher of its old position, and the setText calls below would overwrite
        // that position's text.
        if (holder.textWatcher != null) {
            holder.reviewEdit.removeTextChangedListener(holder.textWatcher);
        }

        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().equals("")) {
                    reviewTexts[position] = "";
                } else {
                    reviewTexts[position] = s.toString();

                    System.out.println("after text change!!!!!!! " + s.toString());
                }
                // The map fills the box on every bind, so it follows what the learner types.
                if (reviewsByName != null) reviewsByName.put(reviewResponse.getData().get(position).getRT_name(), reviewTexts[position]);
            }
        };
        // Fills the box from the array while no watcher is attached, so this setText changes no
        // stored text.
        holder.reviewEdit.setText("" + reviewTexts[position]);
        holder.titleText.setText("" + reviewResponse.getData().get(position).getRT_name());
        if (reviewsByName != null) {
            // A title missing from the map makes get() return null, and setText(null) clears the
            // box; the watcher puts what the learner types into the map, so only an untouched row
            // is cleared.
            holder.reviewEdit.setText(reviewsByName.get(reviewResponse.getData().get(position).getRT_name()));

        }
        // Syncs the array with whatever the box now shows: the map value when a map is given, or
        // an empty string when the title was missing from it.
        reviewTexts[position] = holder.reviewEdit.getText().toString();
        // Attached only after every programmatic setText, so afterTextChanged fires for the
        // learner's typing alone.
        holder.reviewEdit.addTextChangedListener(holder.textWatcher);

        // The old listener is removed before setRating, so a recycled row does not write this
        // rating into the previous position's slot.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        try {
            System.out.println("getReview.getData().get(position).getRT_name()   " + reviewResponse.getData().get(position).getRT_name());
            if (ratingsByName != null) {
                System.out.println("rating_hashmap.get(getReview.getData().get(position).getRT_name())!!!!!    " + ratingsByName.get("" + reviewResponse.getData().get(position).getRT_name()));
                // Parses the stored text, so "3.5" gives 3.5 stars; a title missing from the map
                // yields null, parseFloat throws, and the catch below logs it while
                // ratings[position] keeps its earlier value.
                holder.ratingBar.setRating(Float.parseFloat(ratingsByName.get("" + reviewResponse.getData().get(position).getRT_name())));
                ratings[position] = holder.ratingBar.getRating();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("error in set ratings !!!!!!!!!!! " + e.getMessage());
        }

        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println("this is rating " + position + "  >>> " + rating);
                // Runs whether or not fromUser is set, so any change to the bar updates this
                // position's slot and the title-keyed map.
                ratings[position] = rating;
                if (ratingsByName != null) ratingsByName.put("" + reviewResponse.getData().get(position).getRT_name(), "" + rating);
            }
        });

        final ViewHolder finalHolder = holder;
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the connection before anything else; without one, a toast is shown and no
                // request is queued.
                if (!Validations.haveNetworkConnection(ctx)) {
                    DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    return;
                }
                // Checked before the old reviews are deleted, so a form without stars loses nothing.
                if (noRatings()) {
                    DialogUtils.showDialog(ctx, "", "Please Add Ratings");
                    return;
                }
                // The remove key must be both present and non-null; either miss ends in the same
                // toast and no request is sent.
                if (SplashActivity.MAP_ALL_KEYS.containsKey("remove_Learner_Rating_review_API")) {
                    String key = SplashActivity.MAP_ALL_KEYS.get("remove_Learner_Rating_review_API");
                    if (key != null) {
                        removeReviews(key, "" + courseId, finalHolder);
                    } else {
                        DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
                    }
                } else {
                    DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
                }

            }
        });

        return convertView;
    }

    /**
     * True when no row has a star yet.
     */
    private boolean noRatings() {
        // A slot counts as rated once it holds anything other than the constructor's 0.
        for (float rating : ratings) {
            if (rating != 0) return false;
        }
        return true;
    }

    private class ViewHolder {

        /**
         * Kept so getView can detach it before the holder is bound to another position.
         */
        public TextWatcher textWatcher;
        EditText reviewEdit;
        RatingBar ratingBar;
        Button submitButton;
        TextView titleText;
    }

    /**
     * Sends one review as a GET query string; the review text is URL-encoded.
     */
    private void addReview(final int position, final String course_id, final String rating, final String RT_id, final String review, final String key) {
        System.out.println("learner_id " + learnerId);
        // Only the review passes through Uri.encode; the key, ids and rating are appended as they
        // are, and ip is sent empty.
        String csAddReviewAPI = (URL.ADD_LEARNER_RATING_REVIEW_API + "&S_Key=" + key + "&LR_LearnerId=" + learnerId + "&LR_rtid=" + RT_id +
                "&LR_Rating=" + rating + "&LR_Review=" + Uri.encode(review) + "&course_id=" + course_id + "&ip=");
        // Turns any space left in the key, ids or rating into %20; the encoded review has no
        // spaces by this point.
        csAddReviewAPI = csAddReviewAPI.replace(" ", "%20");
        // Masks the key in the log; replace is literal, so every occurrence of the key text is
        // hidden.
        System.out.println("addReview API FINAL " + csAddReviewAPI.replace(key, "****"));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, csAddReviewAPI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String responseStr = "" + response;
                DialogUtils.hideProgressDialog();
                System.out.println("THIS IS RESPONSE " + responseStr);
                System.out.println("THIS IS RESPONSE " + responseStr);
                // Bodies of five characters or fewer are dropped without any dialog.
                if (responseStr.length() > 5) {
                    Gson gson = new Gson();
                    MsgPojo response_single = gson.fromJson(responseStr, MsgPojo.class);
                    boolean isResponse = false;
                    if (response_single != null) {
                        isResponse = true;
                    }
                    // show the server message once, after the last review
                    if (position == reviewResponse.getData().size() - 1 & isResponse) {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.showDialog(ctx, "", "" + response_single.getMsg());
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed add request closes the progress dialog and shows no message.
                DialogUtils.hideProgressDialog();

            }
        });
        queue.add(stringRequest);
    }

    private void removeReviews(final String key, String course_id, final ViewHolder finalHolder) {

        // Builds the remove URL from the constructor's learner id and the course id passed in from
        // the click handler, with the key appended last.
        String csRemoveReview = (URL.remove_Learner_Rating_review_API + "&LR_LearnerId=" + learnerId + "&course_id=" + course_id + "&S_Key=" + key);
        System.out.println("remove_Learner_Rating_review_API API " + csRemoveReview.replace(key, "****"));
        csRemoveReview = csRemoveReview.replace(" ", "%20");
        System.out.println("remove_Learner_Rating_review_API API FINAL " + csRemoveReview.replace(key, "****"));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, csRemoveReview, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String responseStr = "" + response;
                DialogUtils.hideProgressDialog();
                System.out.println("THIS IS RESPONSE " + responseStr);
                System.out.println("THIS IS RESPONSE " + responseStr);
                // Any non-empty body that Gson turns into an object counts as success; no field of
                // RemoveReviews is checked before the adds start.
                if (responseStr.length() > 0) {
                    Gson gson = new Gson();
                    RemoveReviews response_single = gson.fromJson(responseStr, RemoveReviews.class);
                    if (response_single == null) {
                        return;
                    }
                    // old reviews removed: submit the current ones
                    if (Validations.haveNetworkConnection(ctx)) {
                        String add_Key = SplashActivity.MAP_ALL_KEYS.get("Add_Learner_Rating_Review_API");
                        if (add_Key != null) {

                            pendingReviews = new ArrayList<>();
                            // The progress dialog opened here is followed by hideProgressDialog
                            // calls in each add reply and add error.
                            DialogUtils.showProgressDialog(ctx, "");
                            // Every row is checked, whatever the number of review titles.
                            if (noRatings()) {
                                System.out.println("sizeStar>>>>>>>" + ratings.length);
                                System.out.println("csArrayRatings>>>>>>>>>>>" + Arrays.toString(ratings));
                                DialogUtils.hideProgressDialog();
                                DialogUtils.showDialog(ctx, "", "Please Add Ratings");
                            } else {

                                // Sends one add request per title, including rows left at zero
                                // stars or with empty text; ratings {4, 0, 0} send "4.0", "0.0"
                                // and "0.0".
                                for (int i = 0; i < reviewResponse.getData().size(); i++) {


                                    System.out.println("THIS IS STORED=>>>>>  " + reviewTexts[i]);
                                    System.out.println("THIS IS STORED RATING =>>>>>  " + ratings[i]);

                                    addReview(i, "" + course_id, "" + ratings[i], "" + reviewResponse.getData().get(i).getRT_id(), "" + reviewTexts[i], add_Key);
                                }
                            }
                        } else {
                            if (!SplashActivity.MAP_ALL_KEYS.containsKey("Add_Learner_Rating_Review_API")) {

                            }
                            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
                        }
                    } else {
                        DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.hideProgressDialog();

            }
        });
        queue.add(stringRequest);
    }

    /**
     * Fetches the saved reviews for this learner and course and fills the given holder with the
     * entry at position, provided the reply has that many entries.
     */
    public void EditReviewsAPiCall(String key, final ViewHolder holder, final int position) {
        String getreviewDetailsApi = "";
        getreviewDetailsApi = (URL.get_learner_rating_review_detail + "&learner_id=" + learnerId + "&course_id=" + courseId + "&S_Key=" + key);
        getreviewDetailsApi = getreviewDetailsApi.replace(" ", "%20");
        System.out.println("get_learner_rating_review_detail API " + getreviewDetailsApi.replace(key, "****"));

        StringRequest strRequest = new StringRequest(Request.Method.GET, getreviewDetailsApi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String json = "" + response;
                System.out.println("THIS IS get_learner_rating_review_detail RESPONSE " + json);
                // wrap the bare array so it parses into EditreviewPojo
                json = "{\"Data\":" + json + "}";
                System.out.println("THIS IS get_learner_rating_review_detail RESPONSE " + json);
                if (json.length() > 1) {
                    Gson gson = new Gson();
                    EditreviewPojo reponse_review = gson.fromJson(json, EditreviewPojo.class);
                    System.out.println("size of editreviewPojo!!!!!!!!!!!!" + reponse_review.getData().size());
                    System.out.println("position of editreviewPojo!!!!!!!!!!!!" + reponse_review.getData().size());
                    if (reponse_review != null) {
                        // The position must be below the entry count; with 3 entries, positions 0
                        // to 2 are filled and position 3 is left as it is.
                        if (reponse_review.getData().size() > 0 && reponse_review.getData().size() > position) {
                            holder.reviewEdit.setText("" + reponse_review.getData().get(position).getLR_Review());
                            // LR_Rating arrives as text and is parsed; a non-numeric value throws
                            // NumberFormatException inside the Volley callback.
                            holder.ratingBar.setRating(Float.parseFloat(reponse_review.getData().get(position).getLR_Rating()));

                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(strRequest);
    }

}
