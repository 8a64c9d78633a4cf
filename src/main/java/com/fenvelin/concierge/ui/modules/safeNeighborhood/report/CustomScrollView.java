package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{

    public CustomScrollView(Context context)
    {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Never intercepts, so children always get the gesture. DOWN and CANCEL are still fed to the
     * scroll view so its touch state starts and resets with each gesture. MOVE is not fed, so a
     * child's drag never scrolls this view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we have action down lets take a control
                super.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // if we have action move lets not take a control
                return false;
            case MotionEvent.ACTION_CANCEL:
                // if we have action CANCEL lets take a control again
                super.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_UP:
                // if we have action UP lets not take a control
                return false;
            default:
                return false;
        }
    }

    /**
     * Claims every event that reaches it directly, meaning no child took the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        return true;
    }
}
