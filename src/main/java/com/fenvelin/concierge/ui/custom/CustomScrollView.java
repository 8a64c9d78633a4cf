/*
 * ScrollView that never intercepts touches meant for its children but still passes each gesture's
 * down and cancel events to its own scrolling logic, and always consumes any touch that reaches it
 * directly.
 */
package com.fenvelin.concierge.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// clase la cual sobreescribe los aspectos del evento touch de ScrollView

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //ACTION_DOWN y ACTION_CANCEL se pasan a onTouchEvent; el evento nunca se intercepta
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                super.onTouchEvent(ev);
                return false;
            }
            case MotionEvent.ACTION_UP: {
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                super.onTouchEvent(ev);
            }
            // ACTION_CANCEL has no return of its own, so after scrolling handles it, control falls
            // into this case and returns false.
            case MotionEvent.ACTION_MOVE: {
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning true keeps the rest of a gesture coming to this view even when the ScrollView
        // itself would not consume it.
        return true;
    }
}
