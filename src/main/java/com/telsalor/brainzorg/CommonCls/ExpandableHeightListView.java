/*
 * A ListView that, once setExpanded(true) is called, measures tall enough to lay out every row. It
 * then fixes that height in its layout params, so the whole list can sit inside a scrolling
 * parent. When not expanded it measures exactly like a normal ListView.
 */
package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView {

    /**
     * Starts false and is read on every measure pass. setExpanded does not request a layout, so a
     * change applies on the next measure.
     */
    boolean expanded = false;


    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded())
        {
            // Measure with a very large height hint so that every row is laid out,
            // then take the measured height as the fixed layout height.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured height is written into the layout params, so the parent gives the list
            // its full height on later layout passes too.
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
