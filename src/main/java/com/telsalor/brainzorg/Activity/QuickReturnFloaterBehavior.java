/*
 * Slides the attached view off the bottom of the screen when the user scrolls down and back into
 * place when they scroll up. Only vertical nested scrolls are accepted. Each pre-scroll adds dy to
 * a running total, but only while the scroll moves toward the other state. Once the total passes
 * 20 pixels, the view's translationY is animated and the total is reset. The visibility flag and
 * the total belong to each behavior instance.
 */
package com.telsalor.brainzorg.Activity;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class QuickReturnFloaterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private int mDySinceDirectionChange;
    private boolean mIsHiding, mIsShowing;
    /**
     * Positive while the view is visible and the user scrolls down, negative while it is hidden
     * and they scroll up.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    private static final int HIDE_THRESHOLD = 20;


    public QuickReturnFloaterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true only for the vertical axis means onNestedPreScroll is called only for
        // vertical scrolls.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The threshold is tested before this event's dy is added, so the switch happens on the
        // event after the total crosses it. For example, dy of 15 and then 10 makes the total 25,
        // and the third event hides the view and resets the total to 0.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            hideViews(child);
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            showViews(child);
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Scrolling in the direction of the current state is ignored, so the total never builds
        // toward the state the view is already in; for example, scrolling up while the view is
        // visible adds nothing.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    private void hide(final View view) {

        mIsHiding = true;
        ViewPropertyAnimator animator = view.animate().translationY(view.getHeight()).setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsHiding = false;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsHiding = false;
                if (!mIsShowing) {
                    show(view);
                }
            }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animator.start();
    }

    private void show(final View view) {
        mIsShowing = true;

        ViewPropertyAnimator animator = view.animate().translationY(0).setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsShowing = false;
                if (!mIsHiding) {
                    hide(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animator.start();
    }

    private void hideViews(View view) {
        // Moves the view down by its height plus 20; for example, a 56-pixel view ends at 76. The
        // accelerating curve starts slowly and speeds up.
        view.animate().translationY(view.getHeight() + HIDE_THRESHOLD).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void showViews(View view) {
        // Returns the view to its laid-out position, with a curve that starts fast and slows at
        // the end.
        view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

}
