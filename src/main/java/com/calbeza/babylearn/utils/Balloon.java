package com.calbeza.babylearn.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbeza.babylearn.R;

/**
 * One balloon of the balloon game, tinted with the colour it is given. It follows its animator
 * upwards, and tells the listener once whether it was popped by a tap or got away.
 */
public class Balloon extends ImageView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    private BalloonListener listener;
    private boolean popped;

    public Balloon(Context context, int color) {
        super(context);
        // The context is the game screen, which listens for the result.
        listener = (BalloonListener) context;
        setImageResource(R.drawable.balloon);
        setColorFilter(color);
        setLayoutParams(new ViewGroup.LayoutParams(150, 200));
    }

    public void setPopped(boolean popped) {
        this.popped = popped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            performClick();
        }
        return true;
    }

    /**
     * A tap pops the balloon, once.
     */
    @Override
    public boolean performClick() {
        if (!popped) {
            popped = true;
            animator.cancel();
            listener.onBalloonPopped(this, true);
        }
        return super.performClick();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setY((float) animation.getAnimatedValue());
    }

    /**
     * A balloon that got away is marked popped too, so a late tap does not report it again.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!popped) {
            popped = true;
            listener.onBalloonPopped(this, false);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public interface BalloonListener {
        void onBalloonPopped(Balloon balloon, boolean popped);
    }
}
