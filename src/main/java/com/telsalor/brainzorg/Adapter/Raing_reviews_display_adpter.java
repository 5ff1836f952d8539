/*
 * Binds a list of learner reviews to rows that show a name, a time, a star rating and zero or more
 * titled review details. Each row's views are found once and cached in a ViewHolder stored as the
 * view's tag, so a recycled row skips the lookups. The detail section is rebuilt on every bind:
 * its child views are cleared and one title view and one detail view are added per entry. When the
 * entry list is null or empty, the section is hidden instead.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsalor.brainzorg.Model.rating_reviews_pojo;
import com.telsalor.brainzorg.R;

import java.util.List;

public class Raing_reviews_display_adpter extends BaseAdapter {

	Context context;
	List<rating_reviews_pojo.DataBean> reviews;

	public Raing_reviews_display_adpter(Context context, List<rating_reviews_pojo.DataBean> reviews) {
		this.context = context;
		this.reviews = reviews;
	}

	@Override
	public int getCount() {
		return this.reviews.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the review object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rating_review_cd_adapter, null, true);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name_rate_rv_adapter);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_time_rating_rv_adapter);
			holder.reviewContainer = (LinearLayout) convertView.findViewById(R.id.ll_review_display);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_rate_rv_adapter);
			// The holder rides on the view's tag, so the else branch can reuse it when the list
			// hands back this row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText("" + reviews.get(position).getLearner_Name());
		holder.timeText.setText("" + reviews.get(position).getPostago());

		// The star value is turned into text and parsed back; for example a star of 4 becomes "4"
		// and then 4.0f, while text that is not a number makes Float.valueOf throw
		// NumberFormatException.
		holder.ratingBar.setRating(Float.valueOf("" + reviews.get(position).getStar()));

		if (reviews.get(position).getReview_Detail_Array() != null) {
			System.out.println("Review_Detail_Array>>>" + reviews.get(position).getReview_Detail_Array().size());
			if (reviews.get(position).getReview_Detail_Array().size() > 0) {

				// Clearing first matters because a recycled row still holds the detail views of
				// the review it showed before; without it they would pile up.
				holder.reviewContainer.removeAllViews();
				holder.reviewContainer.setVisibility(View.VISIBLE);
				for (int i = 0; i < reviews.get(position).getReview_Detail_Array().size(); i++) {
					TextView reviewTitle = new TextView(context);
					TextView reviewDetail = new TextView(context);

					// The font is loaded from the app's assets on each pass of the loop and shared
					// by the title and detail views.
					Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsRegular.otf");
					reviewTitle.setTypeface(typeface);
					reviewTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					reviewTitle.setTextSize(14);
					// setPadding takes pixels, while setTextSize with one argument takes scaled
					// pixels.
					reviewTitle.setPadding(10, 0, 0, 0);

					reviewDetail.setTextColor(context.getResources().getColor(R.color.black));
					reviewDetail.setTextSize(13);
					reviewDetail.setTypeface(typeface);
					reviewDetail.setPadding(10, 0, 0, 0);

					reviewTitle.setText("" + reviews.get(position).getReview_Detail_Array().get(i).getRT_name());
					reviewDetail.setText("" + reviews.get(position).getReview_Detail_Array().get(i).getLR_Review());
					holder.reviewContainer.addView(reviewTitle);
					holder.reviewContainer.addView(reviewDetail);
				}
			} else {
				// Empty list: the section is hidden, so a recycled row shows no details from
				// another review.
				holder.reviewContainer.setVisibility(View.GONE);
			}
		} else {
			holder.reviewContainer.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView nameText, timeText;
		RatingBar ratingBar;
		LinearLayout reviewContainer;
	}
}
