/*
 * Displays the lecture details layout and nothing else; this activity holds no state or logic.
 */
package com.telsalor.brainzorg.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telsalor.brainzorg.R;

public class LecturesdetailsPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturesdetails_page);
    }
}
