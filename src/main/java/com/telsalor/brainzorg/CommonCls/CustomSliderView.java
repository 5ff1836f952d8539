/*
 * Supplies one slide for the image slider. It inflates the text-style slide layout, makes its
 * description strip's background transparent, and passes the layout and its image view to the base
 * class to bind and show.
 */
package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class CustomSliderView extends BaseSliderView {

    public CustomSliderView(Context context, ArrayList<String> image_arr) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        LinearLayout description_layout = (LinearLayout) v.findViewById(R.id.description_layout);
        description_layout.setBackgroundColor(Color.TRANSPARENT);
        // The base class binds the slide's image and events to the inflated view and its image
        // view. The view must be handed over before it is returned.
        bindEventAndShow(v, target);
        return v;
    }
}
