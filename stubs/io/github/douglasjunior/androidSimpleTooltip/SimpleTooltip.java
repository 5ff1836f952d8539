// Stand-in for android-simple-tooltip's SimpleTooltip (io.github.douglasjunior, not served at a usable
// version): a PopupWindow that shows a content layout (or, without one, the text) next to an anchor view,
// with an arrow in the arrow colour pointing at the anchor.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The whole popup is built once, in the constructor, and show() only measures it, positions it and
 * moves the arrow over the anchor's centre. This stub places the tooltip only above or below the
 * anchor, unlike the library, which can also place it at the anchor's start, end or centre.
 */
public class SimpleTooltip {

    private final View anchorView;
    private final int gravity;
    private final LinearLayout root;
    private final ArrowView arrow;
    private final PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        Context context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View content;
        if (builder.contentViewId != 0) {
            content = LayoutInflater.from(context).inflate(builder.contentViewId, root, false);
        } else {
            TextView text = new TextView(context);
            text.setText(builder.text);
            content = text;
        }
        float density = context.getResources().getDisplayMetrics().density;
        arrow = new ArrowView(context, builder.arrowColor, gravity != Gravity.TOP);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                Math.round(16 * density), Math.round(8 * density));
        if (gravity == Gravity.TOP) {
            root.addView(content);
            root.addView(arrow, arrowParams);
        } else {
            root.addView(arrow, arrowParams);
            root.addView(content);
        }

        popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Modal: touches outside close the tooltip instead of reaching the views behind it.
        popup.setFocusable(builder.modal);
        popup.setOutsideTouchable(builder.modal);
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    /** Shows the tooltip under the anchor (above it for Gravity.TOP), centred on it as far as the screen allows. */
    public void show() {
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = root.getMeasuredWidth();
        int height = root.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorCentre = location[0] + anchorView.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCentre - width / 2, screenWidth - width));
        int y = gravity == Gravity.TOP ? location[1] - height : location[1] + anchorView.getHeight();

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        arrowParams.leftMargin = Math.max(0, Math.min(anchorCentre - x - arrowParams.width / 2, width - arrowParams.width));
        arrow.setLayoutParams(arrowParams);

        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /** A triangle in the arrow colour, pointing up (tooltip under the anchor) or down. */
    private static final class ArrowView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean pointsUp;
        private final Path path = new Path();

        ArrowView(Context context, int color, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (pointsUp) {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean modal;
        private int arrowColor = Color.BLACK;
        private String text;
        private int contentViewId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** Gravity.TOP puts the tooltip above the anchor; any other value puts it below. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /** Shown when no content layout is given. */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder contentView(int layoutId) {
            this.contentViewId = layoutId;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
