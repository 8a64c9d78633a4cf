/*
 * Drives swipe gestures on contact rows for an ItemTouchHelper. Each drawing and selection hook
 * hands only the row's rlForeground layout to the default UI helper, so that layer slides with the
 * finger while the rest of the row stays in place underneath. A finished swipe is passed on to the
 * SwipeListener with the row's adapter position. Every hook casts the holder to
 * ContactAdapter.ContactViewHolder, so this callback fits only that adapter.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ContactSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private SwipeListener callback;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags handed to SimpleCallback, and
     * callback receives each finished swipe.
     */
    public ContactSwipeCallback(int dragDirs, int swipeDirs, SwipeListener callback) {
        super(dragDirs, swipeDirs);
        this.callback = callback;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is read at swipe time so the listener gets the row's current index,
        // which is NO_POSITION if the adapter has just changed.
        callback.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts every move without reordering anything, and a drag can start only if dragDirs
        // allows it.
        return true;
    }

    @Override
    public int convertToAbsoluteDirection(int dragDirs, int swipeDirs) {
        return super.convertToAbsoluteDirection(dragDirs, swipeDirs);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the gesture returns to idle, and then there is
        // no foreground to select.
        if (viewHolder != null) {
            RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder holder, int direction, int position);
    }
}
