/*
 * Shows a fixed run of 32 numbered lecture rows built from position alone, with no data source.
 * onCreateViewHolder inflates lecturefragment_adapter, and onBindViewHolder finds the bound row's
 * number, name and title views again through holder.itemView before setting text, colour and title
 * visibility.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.R;

public class Lecture_adapter extends RecyclerView.Adapter<Lecture_adapter.MyViewHolder> {


    /**
     * These views live on the adapter, not the holder, so they always point at the most recently
     * inflated row; binding looks up the bound holder's own views.
     */
    private LinearLayout lin, lin_title;

    private ImageView ivlessondownload, ivlike, ivdownload;

    private CustomTextView txtlessondesc;

    private CustomBoldTextView txtlessonname, txtsectionname,tv_no;
    Context context;
    public Lecture_adapter(Context context) {
        this.context = context;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Each position is its own view type, so a holder is only reused for the same position, and
     * every position inflates its own row at least once.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed at 32, so positions run from 0 to 31.
        return 32;
    }
    @Override
    public void onBindViewHolder(Lecture_adapter.MyViewHolder holder, final int position) {
        CustomBoldTextView tv_no = (CustomBoldTextView) holder.itemView.findViewById(R.id.tv_no);
        CustomBoldTextView txtlessonname = (CustomBoldTextView) holder.itemView.findViewById(R.id.txt_lesson_name);
        LinearLayout lin_title = (LinearLayout) holder.itemView.findViewById(R.id.lin_title);
        // One-based: position 0 shows "1" and position 31 shows "32".
        tv_no.setText((position + 1) + "");
        // Only position 3, labelled 4, is red; all other rows are set to black explicitly.
        txtlessonname.setTextColor(position == 3 ? Color.RED : Color.BLACK);
        tv_no.setTextColor(position == 3 ? Color.RED : Color.BLACK);
        if (position == 0) {

            lin_title.setVisibility(View.VISIBLE);

        }
        // Titles show at positions 0, 5, 10, 15, 20, 25 and 30, so rows 1, 6, 11 and so on open a
        // section; all other rows hide the title with GONE.
        if (position % 5 == 0) {

            lin_title.setVisibility(View.VISIBLE);

        } else {
            lin_title.setVisibility(View.GONE);


        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });

    }
    @Override
    public Lecture_adapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lecturefragment_adapter, viewGroup,false);
        lin = (LinearLayout) rowItem.findViewById(R.id.lin);
        lin_title = (LinearLayout) rowItem.findViewById(R.id.lin_title);
        ivlessondownload = (ImageView) rowItem.findViewById(R.id.iv_lesson_download);
        ivlike = (ImageView) rowItem.findViewById(R.id.iv_like);
        txtlessondesc = (CustomTextView) rowItem.findViewById(R.id.txt_lesson_desc);
        txtlessonname = (CustomBoldTextView) rowItem.findViewById(R.id.txt_lesson_name);
        tv_no = (CustomBoldTextView) rowItem.findViewById(R.id.tv_no);
        ivdownload = (ImageView) rowItem.findViewById(R.id.iv_download);
        txtsectionname = (CustomBoldTextView)rowItem.findViewById(R.id.txt_section_name);

        return  new MyViewHolder(rowItem);

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The holder keeps only the root container; the other views are looked up during
            // binding.
            container = (LinearLayout) itemView.findViewById(R.id.lin);


        }

    }

}
