/*
 * Wraps one slider image value, read either from the "Slider_img" key or given directly to the
 * constructor.
 */
package com.telsalor.brainzorg.Model;

import com.google.gson.annotations.SerializedName;

public class slider_response {


    public slider_response(String slider_img) {

        Slider_img  = slider_img;
    }


    @SerializedName("Slider_img")
    private String Slider_img;


    public String getSlider_img() {
        return Slider_img;
    }


}
