/*
 * Shows a fixed announcement screen by inflating its layout into the container without attaching
 * it, and keeps no state of its own.
 */
package com.telsalor.brainzorg.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsalor.brainzorg.R;

public class Announcement extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_announcement, container, false);
    }

}
