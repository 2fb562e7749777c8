package it.taldelix.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades and height animations for views that show and hide.
 */
public class AnimationUtils {

    private static final long DURATION = 250;

    /**
     * Fades the view to alpha; visibility is set before a fade in and after a fade out. A null view
     * is left alone.
     */
    public static void animateView(final View view, final int visibility, float alpha) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(alpha).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(visibility);
            }
        });
    }

    /** Grows the view from no height to its wrap_content height, then leaves it at wrap_content. */
    public static void expand(final View view) {
        int parentWidth = ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), View.VISIBLE);
    }

    /** Shrinks the view to no height, then hides it (GONE). */
    public static void collapse(final View view) {
        animateHeight(view, view.getHeight(), 0, View.GONE);
    }

    private static void animateHeight(final View view, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
                if (endVisibility == View.VISIBLE) {
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }
}
