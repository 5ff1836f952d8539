/*
 * Adapts a list of topics for a spinner, using one custom layout for both the closed view and the
 * dropdown rows. Both getView and getDropDownView call getCustomView. That method inflates the
 * layout given to the constructor only when no recycled view is supplied, and keeps the row's
 * TextView in a ViewHolder stored as the view's tag. Only the three-argument constructor sets the
 * layout id and the topic list, and getCustomView reads both.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.List;

/**
 * Text comes from topics by position; topics is also ArrayAdapter's own list, so the count the
 * spinner asks for is the number of topics.
 */
public class SpinnerCustomAdapter extends ArrayAdapter<FilterPojo.DataBean.TopicBean> {
    private int mResourceId;
    List<FilterPojo.DataBean.TopicBean> topics;
    public SpinnerCustomAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    /**
     * Keeps the layout id and list for getCustomView, and also passes the list to ArrayAdapter,
     * which takes the item count from it.
     */
    public SpinnerCustomAdapter(@NonNull Context context, int resource, List<FilterPojo.DataBean.TopicBean> topics){
        super(context, resource, topics);
        this.mResourceId = resource;
        this.topics = topics;
    }

    /**
     * Makes a new view only when convertView is null. Otherwise it reads the ViewHolder back from
     * the tag set at inflation, so findViewById runs once per view and not once per bind.
     */
    private View getCustomView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // attachToRoot is false because the spinner adds the returned view to its parent
                // itself.
                convertView = layoutInflater.inflate(this.mResourceId, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder != null && viewHolder.topicNameTextView != null) {
            // The empty-string concatenation turns a null name into the text "null" instead of
            // throwing.
            viewHolder.topicNameTextView.setText(topics.get(position).getName()+"");
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    static class ViewHolder {

        private TextView topicNameTextView;

        public ViewHolder(View view) {
            // The layout passed as resource needs a TextView with id text_view; without it the
            // field is null and the check before setText skips the text.
            topicNameTextView = (TextView) view.findViewById(R.id.text_view);
        }
    }
}
