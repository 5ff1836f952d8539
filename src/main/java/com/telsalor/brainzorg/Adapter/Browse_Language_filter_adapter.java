/*
 * Shows each language of the first FilterPojo data entry as a checkbox row in a RecyclerView and
 * keeps checked language ids in this adapter's own selectedId list. onCreateViewHolder inflates a
 * row and sets its font, and onBindViewHolder sets the label and attaches a listener that adds or
 * removes the id on toggle. Binding does not set the checkbox's checked state from selectedId.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Browse_Language_filter_adapter extends RecyclerView.Adapter<Browse_Language_filter_adapter.MyViewHolder> {
    Context context;
    FilterPojo filterPojo;
    public ArrayList<String> selectedId = new ArrayList<>();
    /**
     * Holds the checkbox of the most recently created row only; binding uses the passed holder's
     * own checkbox.
     */
    private CheckBox ckfilter;

    public Browse_Language_filter_adapter(Context ctx, FilterPojo filterPojos) {
        context = ctx;
        this.filterPojo = filterPojos;
        // Each new adapter begins with no selected languages.
        selectedId = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Assumes getData() is non-empty and its language list is non-null, as neither is checked.
        return filterPojo.getData().get(0).getLanguage().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position makes RecyclerView reuse a holder only for the same position,
        // keeping each row's checkbox on one language.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The checkbox is looked up from the holder on each bind; this local hides the field of
        // the same name.
        CheckBox ckfilter = (CheckBox) holder.itemView.findViewById(R.id.ck_filter);
        ckfilter.setText(""+filterPojo.getData().get(0).getLanguage().get(position).getName());

        // The listener closes over the bound position and reads the language id only when toggled.
        ckfilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (selectedId != null) {

                    String id = "" + filterPojo.getData().get(0).getLanguage().get(position).getId();
                    if (isChecked) {
                        if (!selectedId.contains("" + id)) {
                            selectedId.add("" + id);
                        } else {
                            selectedId.remove(id + "");
                        }
                    } else if (!isChecked) {
                        // An unchecked id is removed only if present, so a missing id is ignored.
                        if (selectedId.contains("" + id)) {
                            selectedId.remove(id + "");
                        }
                    }

                    System.out.println("THIS IS FILTER TOPIC ::: "+selectedId.toString());


                }

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_filter_adapter,
                parent,false);
        ckfilter = (CheckBox)v.findViewById(R.id.ck_filter);
        // The font is read from assets for every created row and set on that row's checkbox.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PoppinsRegular.otf");
        ckfilter.setTypeface(typeface);


        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
