/*
 * Base view that drives its drawing from a linear ValueAnimator running from 0 to 1. Every frame
 * is forwarded to onUpdate and every repeat to onRepeat. playAnimation stops the previous animator
 * before building a new one. Subclasses choose the repeat count, repeat mode and loop mode through
 * abstract getters.
 */
package app.panel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 设定一些公共的操作作为基类
 */
public abstract class LoopAnimationView extends View {

    public LoopAnimationView(Context context) {
        this(context, null);
    }
    public LoopAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * All constructors funnel here. setup runs inside this superclass constructor, so subclass
     * fields with initializers still hold their default values when it executes.
     */
    public LoopAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }
    //初始化
    public abstract void setup();


    /*
     * 开始循环播放动画
     */
    public void playAnimation(int duration) {
        //取消动画
        cancelAnimation();
        //开始动画
        startAnimation(0, 1,duration);
        return;
    }

    //取消动画
    public void cancelAnimation() {
        // animator is null until the first playAnimation, so cancelling earlier does nothing.
        if (null != animator) {
            // clearAnimation only clears a view Animation set on this view; the ValueAnimator is
            // stopped by the calls that follow.
            clearAnimation();
            //结束动画
            animator.setRepeatCount(0);
            animator.cancel(); //中断动画
            animator.end();    //到达动画结束
            {
                if (getLoopMode() == 0) {
                    animator.setRepeatCount(0);
                    animator.cancel(); //中断动画
                    animator.end();    //到达动画结束
                }
            }
        }
    }
    //处理动画开始时
    public abstract void onStart();
    public abstract void onUpdate(ValueAnimator animator);
    public abstract void onRepeat(Animator animation);
    //创建并启动动画
    private ValueAnimator startAnimation(float start, float end,long duration) {
        // A fresh animator replaces the field on each call. This private startAnimation overloads
        // View.startAnimation(Animation) and does not call it.
        animator = ValueAnimator.ofFloat(start, end);
        // duration is in milliseconds, as ValueAnimator expects.
        animator.setDuration(duration);
        // 设置循环插入器(线性循环)
        animator.setInterpolator(new LinearInterpolator());
        // 设置动画属性
        animator.setRepeatCount(getRepeatCount());
        // getRepeatCount goes straight to setRepeatCount, where ValueAnimator.INFINITE (-1) loops
        // until cancelled and 0 plays once. Repeat mode 1 selects RESTART and 2 selects REVERSE;
        // any other value keeps ValueAnimator's default, RESTART. With REVERSE, alternate cycles
        // run the value from 1 back to 0.
        if (1 == getRepeatMode())
            animator.setRepeatMode(ValueAnimator.RESTART);
        else if (2 == getRepeatMode())
            animator.setRepeatMode(ValueAnimator.REVERSE);
        // 注册动画更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the linear interpolator the value equals the elapsed fraction of a forward
                // cycle, e.g. 250 ms into a 1000 ms cycle gives 0.25.
                onUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // onRepeat fires once per repetition, so it never fires when the repeat count is
                // 0.
                onRepeat(animation);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        // 开始动画
        if (!animator.isRunning()) {
            // A newly created animator is not running, so onStart runs just before start on every
            // call.
            onStart();
            animator.start();
        }
        return animator;
    }

    public abstract int getRepeatMode();//获取动画启动的模式
    public abstract int getRepeatCount();//获取循环次数
    public abstract int getLoopMode();//获取循环模式

    /**
     * Null until the first playAnimation; each later call cancels the old animator and then
     * replaces it.
     */
    public ValueAnimator animator;//动画信息
}
