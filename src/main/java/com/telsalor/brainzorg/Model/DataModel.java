package com.telsalor.brainzorg.Model;

import com.telsalor.brainzorg.R;

/**
 * Holds three drawable ids in a package-private array whose index order sets the icon order.
 */
public class DataModel {

    static Integer[] categoryIcons = {
            R.drawable.category01, R.drawable.category02, R.drawable.category03};
}
