/*
 * Dragging is handed to a ViewDragHelper. The callback limits drags to the front child and clamps
 * them between the closed and open positions. On release it settles the row open or shut. The
 * touch overrides feed events to the helper, and computeScroll drives the settle frame by frame.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose front view (the last child) can be dragged to the left to reveal the view behind it
 * (the first child); released past half way it stays open, otherwise it slides back.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Created in the constructor and kept for the view's lifetime, because touch handling, close
     * and computeScroll all share its drag state.
     */
    private final ViewDragHelper dragHelper;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1f keeps the platform's normal touch slop before a drag starts.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == front();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Limits left to the range from -revealWidth to 0. With a 200 px back view, a drag
                // to -250 stops at -200 and a drag to 30 stops at 0.
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero range lets the helper claim horizontal drags that start over clickable
                // content. With fewer than two children the range is 0 and the row cannot move.
                return revealWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Integer half of the reveal width is the threshold. With a width of 200, release
                // at -120 is below -100 and opens to -200, while release at -80 closes to 0.
                boolean open = child.getLeft() < -revealWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? -revealWidth() : 0, child.getTop());
                // Starts the frame loop so computeScroll keeps moving the view toward the settle
                // target.
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        });
    }

    public void close(boolean animation) {
        View front = front();
        if (front == null) {
            return;
        }
        // smoothSlideViewTo returns false when nothing needs to move, and then the else branch
        // shifts by zero. Without animation, the else branch jumps the front child straight back
        // to left 0.
        if (animation && dragHelper.smoothSlideViewTo(front, 0, front.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            front.offsetLeftAndRight(-front.getLeft());
        }
    }

    private View front() {
        // In a FrameLayout the last child is drawn on top, so that child is the one that slides.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        // With a single child there is nothing to reveal, which pins the clamp at 0.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the stream of move and up events coming, which the helper needs in
        // order to finish a drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // Called on each animation frame. It posts another frame until continueSettling reports
        // that the settle is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
