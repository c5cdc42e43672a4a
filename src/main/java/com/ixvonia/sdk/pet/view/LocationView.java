/*
 * Centers a Lottie animation on a screen point, clamps it to the screen edges, plays it, and
 * notifies an AnimationEndListener when the run finishes. prepare or prepareDuration must be
 * called first to bind the view and cache its size. prepare finishes on the Lottie's own end,
 * while prepareDuration finishes when a separate timer of the given length reaches its end. The
 * hasAnimation flag, set by start, gates every end notification and is cleared by each path that
 * finishes or cancels a run.
 */
package com.ixvonia.sdk.pet.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.ScreenUtils;

public class LocationView {


    private LottieAnimationView lottie;
    private int width;
    private int height;
    private boolean hasAnimation = false;
    private ValueAnimator mAnimator;

    public void prepare(LottieAnimationView lottie, AnimationEndListener animationEndListener) {
        this.lottie = lottie;

        // The size is read here, not in start, so it is 0 if the view has not been laid out yet,
        // and start then positions it as a zero-size view.
        width = lottie.getWidth();
        height = lottie.getHeight();
        ULog.INSTANCE.d(" width = " + width + ", height = " + height);

        this.lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottie.setVisibility(View.GONE);
                // The view is hidden on every Lottie end, but only a run launched by start is
                // reported.
                if(animationEndListener != null && hasAnimation) {
                    animationEndListener.onAnimationEnd();
                }
                hasAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void prepareDuration(LottieAnimationView lottie, int duration, AnimationEndListener animationEndListener) {
        this.lottie = lottie;

        width = lottie.getWidth();
        height = lottie.getHeight();
        ULog.INSTANCE.d(" width = " + width + ", height = " + height);
        // The timer starts as soon as prepareDuration runs, not when start is called; duration is
        // in milliseconds.
        mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        mAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            // The update carrying the final value 1 hides and stops the Lottie and reports the
            // end, so the run finishes after the given duration even if the Lottie is longer.
            if (animatedValue == 1f) {
                ULog.INSTANCE.d(" animatedValue = " + animatedValue);
                lottie.setVisibility(View.GONE);
                lottie.cancelAnimation();
                if (animationEndListener != null && hasAnimation) {
                    animationEndListener.onAnimationEnd();
                }
                hasAnimation = false;
            }
        });

        mAnimator.addListener(new AnimatorListenerAdapter() {
                                  @Override
                                  public void onAnimationEnd(Animator animation) {
                                      super.onAnimationEnd(animation);
                                      ULog.INSTANCE.d("mAnimator onAnimationEnd");
                                      // Acts only when the update listener above has not already
                                      // cleared hasAnimation, so the listener is not notified
                                      // twice.
                                      if(hasAnimation) {
                                          lottie.setVisibility(View.GONE);
                                          lottie.cancelAnimation();

                                          if(animationEndListener != null && hasAnimation) {
                                              animationEndListener.onAnimationEnd();
                                          }
                                          hasAnimation = false;
                                      }
                                  }

                                  @Override
                                  public void onAnimationCancel(Animator animation) {
                                      super.onAnimationCancel(animation);
                                      ULog.INSTANCE.d("mAnimator onAnimationCancel");
                                      // Hides the view without notifying the listener;
                                      // ValueAnimator then also calls onAnimationEnd, which finds
                                      // hasAnimation cleared and does nothing.
                                      lottie.setVisibility(View.GONE);
                                      hasAnimation = false;
                                  }
                              }
        );

        // These Lottie callbacks only log; in this mode the timer decides when the run finishes.
        this.lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ULog.INSTANCE.d("mAnimator lottie onAnimationEnd");

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ULog.INSTANCE.d("mAnimator lottie onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                ULog.INSTANCE.d("mAnimator lottie onAnimationRepeat");
            }
        });
        mAnimator.start();
    }

    public void start(Point corner, Point centerPiont) {
        if (lottie == null) {
            return;
        }
        //基准点位于中心点
        //左上角坐标
        int originalStartX = centerPiont.x - width / 2 + (corner.x - centerPiont.x);
        int originalStartY = centerPiont.y - height / 2 + (corner.y - centerPiont.y);


        ULog.INSTANCE.d("originalStartX = " + originalStartX + ", originalStartY = " + originalStartY + ",width = " + width + ",height = " + height);
        int startX;
        int startY;

        if (originalStartX < 0) {
            // Up to half the view may hang off the left edge: with width 60, -30 is kept, while
            // -31 snaps to 0.
            if (Math.abs(originalStartX) > width / 2) {
                startX = 0;
            } else {
                startX = originalStartX;
            }
        } else if (originalStartX > 0) {
            // On the right the whole view stays on screen: with a screen width of 1080 and width
            // 60, any start of 1020 or more becomes 1020.
            if (originalStartX >= ScreenUtils.getScreenWidth() - width) {
                startX = ScreenUtils.getScreenWidth() - width;

            } else {
                startX = originalStartX;
            }
        } else {
            startX = originalStartX;
        }


        // Vertical clamping follows the same rules, using height and screen height.
        if (originalStartY < 0) {
            if (Math.abs(originalStartY) > height / 2) {
                startY = 0;
            } else {
                startY = originalStartY;
            }
        } else if (originalStartY > 0) {
            if (originalStartY >= ScreenUtils.getScreenHeight() - height) {
                startY = ScreenUtils.getScreenHeight() - height;

            } else {
                startY = originalStartY;
            }
        } else {
            startY = originalStartY;
        }

        ULog.INSTANCE.d("startX = " + startX + ", startY = " + startY);

        // The computed values are applied as offsets from the view's laid-out position.
        lottie.setTranslationX(startX);
        lottie.setTranslationY(startY);


        lottie.setVisibility(View.VISIBLE);
        lottie.playAnimation();
        hasAnimation = true;
    }

    public void cancel() {
        ULog.INSTANCE.d("mAnimator cancel");
        if (lottie == null) {
            return;
        }

        // Cancelling the timer runs its cancel callback, which hides the view and clears
        // hasAnimation, so the Lottie cancel below is skipped in that mode.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

        if (hasAnimation) {
            lottie.cancelAnimation();
            hasAnimation = false;
        }
    }

    public boolean hasAnimation() {
        return hasAnimation;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
