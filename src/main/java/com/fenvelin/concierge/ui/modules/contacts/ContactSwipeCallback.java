package com.fenvelin.concierge.ui.modules.contacts;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every holder it receives must be a ContactAdapter.ContactViewHolder; the drawing and clearing
 * hooks use only its rlForeground, and any other holder type throws ClassCastException.
 */
public class ContactSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private SwipeListener callback;

    public ContactSwipeCallback(int dragDirs, int swipeDirs, SwipeListener callback) {
        super(dragDirs, swipeDirs);
        this.callback = callback;
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.d().b(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes and may be RecyclerView.NO_POSITION if the
        // item has already left the adapter.
        callback.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returns true for every pair of holders.
        return true;
    }

    @Override
    public int a(int dragDirs, int swipeDirs) {
        return super.a(dragDirs, swipeDirs);
    }

    @Override
    public void b(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.d().a(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
        ItemTouchHelper.Callback.d().a(foregroundView);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A null holder is accepted here and skipped, unlike in the other hooks.
        if (viewHolder != null) {
            RelativeLayout foregroundView = ((ContactAdapter.ContactViewHolder) viewHolder).rlForeground;
            ItemTouchHelper.Callback.d().b(foregroundView);
        }
    }

    /**
     * Receives the swiped holder, the swipe direction and its adapter position.
     */
    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder holder, int direction, int position);
    }
}
