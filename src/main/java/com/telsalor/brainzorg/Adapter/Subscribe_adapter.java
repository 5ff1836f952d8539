/*
 * Lists subscription packages from a SubscribePojo. Each row is tinted with its package's colour
 * code and has a subscribe button. The constructor reads the learner ID from the "Login_Detail"
 * storage once. A button click checks connectivity, then looks up the API key in
 * SplashActivity.MAP_ALL_KEYS and calls Insert_Lerner_Subscribe_Details. That method shows a
 * progress dialog and sends a Volley GET. It wraps the reply so Gson can read it as a
 * SubScribePackPoJo. If the first entry's status is "1", it shows the returned message, and
 * pressing OK finishes the hosting activity. Every request outcome hides the progress dialog
 * first.
 */
package com.telsalor.brainzorg.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.SubScribePackPoJo;
import com.telsalor.brainzorg.Model.SubscribePojo;
import com.telsalor.brainzorg.R;

public class Subscribe_adapter extends BaseAdapter {
    Context context;
    SubscribePojo pojo;
    ViewHolder holder;
    Activity activity;
    DataStorage storage;
    String learnerId = "0";
    public Subscribe_adapter(Context context, SubscribePojo pojo, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.pojo = pojo;
        storage = new DataStorage("Login_Detail", context);
        // Concatenating with "" makes learnerId a String even when the stored value is null, in
        // which case it becomes "null".
        learnerId = "" + storage.read("Lerrner_Id", DataStorage.STRING);
    }


    /**
     * Builds the request URL from the learner ID, package ID and service key, then queues a GET
     * whose callbacks close the progress dialog shown here. Results arrive on Volley's callbacks
     * after this method returns.
     */
    public void Insert_Lerner_Subscribe_Details(String leranerId, String subscribe_id, String skey) {

        // A new RequestQueue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(context);
        DialogUtils.showProgressDialog(context, "");
        System.out.println("URL.Subscribe NOw " + URL.Insert_lerner_subscribe_details);
        // ls_created_ip is always sent as "1". The values are appended as given.
        String req = URL.Insert_lerner_subscribe_details + "&ls_learner_id=" + leranerId + "&ls_subscribe_id=" + subscribe_id +
                "&ls_created_ip=" + "1" + "&S_Key=" + skey;
        // Only spaces are escaped: a value "a b" is sent as "a%20b", and other characters pass
        // through unchanged.
        String url = req.replace(" ", "%20");
        // the service key is left out of the log
        System.out.println("URL.Subscribe NOw url url " + url.substring(0, url.lastIndexOf("&S_Key=")));
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DialogUtils.hideProgressDialog();
                String prev_res = "" + response;
                System.out.println("RESPONSE " + response);
                Gson gson = new Gson();
                // The body is placed as the value of a "Subscribe" key, so {"Subscribe": body}
                // maps onto SubScribePackPoJo's list field.
                String new_res = "{ \"Subscribe\":" + prev_res + "}";
                System.out.println("responseeeeeeeeeeeeeeeeeeeeeeeeeeeeee" + new_res);
                SubScribePackPoJo subscribeReply = gson.fromJson(new_res, SubScribePackPoJo.class);
                if (subscribeReply != null && subscribeReply.getSubscribe() != null) {
                    {
                        // Only the first entry is read. Any status other than "1" shows nothing
                        // more, since the progress dialog is already hidden.
                        if (subscribeReply.getSubscribe().get(0).getStatus().equals("1")) {
                            DialogUtils.showDialog4Yes(context, "", "" + subscribeReply.getSubscribe().get(0).getColumn1(), new DialogUtils.DailogCallBackOkButtonClick() {
                                @Override
                                public void onDialogOkButtonClicked() {
                                    System.out.println("subscribe sucess ok clicked");
                                   if(activity!=null)
                                   {
                                       // Finishing the activity closes the screen that hosts this
                                       // list. The null check covers an adapter built without an
                                       // activity.
                                       activity.finish();
                                   }
                                }
                            });
                        }

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hiding the dialog before the toast keeps a failed request from leaving the
                // progress dialog on screen.
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(context, "Please try again later");
                error.printStackTrace();
            }
        });
        queue.add(strReq);
    }


    @Override
    public int getCount() {
        // There is one row per entry in the pojo's subscribe list.
        return pojo.getSubscribe().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself and not the package; the package is read from pojo by
        // position.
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
            view = inflater.inflate(R.layout.subscribe_activity, null);
            holder = new ViewHolder();
            holder.subscribe = (TextView) view.findViewById(R.id.tv_subscribe);
            holder.description = (TextView) view.findViewById(R.id.tv_desc);
            holder.name = (TextView) view.findViewById(R.id.tv_subscribe_name);
            holder.fee = (TextView) view.findViewById(R.id.tv_subscribe_fee);
            holder.icon = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Color.parseColor accepts forms such as "#FF5722" or a colour name; any code it refuses,
        // including "null" from a null field, takes the default colours as an empty code does.
        String color_code = "" + pojo.getSubscribe().get(position).getSp_color_code();
        // Parsing here only tests the code. The result is dropped, and each use below parses
        // again.
        try {
            Color.parseColor(color_code);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            color_code = "";
        }
        if (!color_code.equals("")) {
            holder.icon.setBackgroundColor(Color.parseColor(color_code));
            holder.subscribe.setBackgroundColor(Color.parseColor(color_code));
            holder.name.setTextColor(Color.parseColor(color_code));
            holder.subscribe.setTextColor(Color.WHITE);
        } else {
            holder.icon.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.subscribe.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.subscribe.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Null fields display as "null" because of the empty-string concatenation.
        holder.description.setText("" + pojo.getSubscribe().get(position).getSp_detail());
        holder.name.setText("" + pojo.getSubscribe().get(position).getSp_name());
        holder.fee.setText("" + pojo.getSubscribe().get(position).getAmount());
        // A new listener replaces the old one on each bind, so a recycled button always refers to
        // its current position.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("THIS IS SUBSCRIBE ID :::: " + pojo.getSubscribe().get(position).getSp_id());
                if (Validations.haveNetworkConnection(context)) {
                    // A missing key and a key mapped to null both lead to the same contact_ toast
                    // below.
                    String keys = SplashActivity.MAP_ALL_KEYS.get("Insert_Learner_Wise_Subscribe_package_API");
                    if (keys != null) {
                        Insert_Lerner_Subscribe_Details(learnerId, "" + pojo.getSubscribe().get(position).getSp_id(), keys);

                    } else if (SplashActivity.MAP_ALL_KEYS.containsKey("Insert_Learner_Wise_Subscribe_package_API")) {
                        DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
                    } else {
                        DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
                    }
                } else {
                    DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }

            }
        });
        return view;
    }


    class ViewHolder {
        TextView subscribe;
        TextView description;
        TextView name;
        TextView fee;
        ImageView icon;

    }
}
