/*
 * Holds one row of the references list. bind shows either a title or an underlined link, with a
 * separator under each link except the last of its group. It keeps the item so onClick can pass
 * link rows to the listener supplied by the adapter. Title rows never reach the listener.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.data.models.ReferencesItem;

public class ReferencesViewHolder extends RecyclerView.ViewHolder {

    ImageView ivSeparator;
    TextView tvTitle;
    TextView tvLink;

    private ReferencesAdapter.ReferenceClickListener clickListener;

    private ReferencesItem item;

    public ReferencesViewHolder(View itemView, ReferencesAdapter.ReferenceClickListener clickListener) {
        super(itemView);
        // ButterKnife binds this holder's views from the row view.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    // Type 1 is a title row, type 2 an underlined link row
    public void bind(ReferencesItem item) {
        // Holders are reused for other positions, so every view is hidden first; otherwise a link
        // row could keep a title or separator from its previous item.
        tvTitle.setVisibility(View.GONE);
        tvLink.setVisibility(View.GONE);
        ivSeparator.setVisibility(View.GONE);
        switch (item.getType()) {
            case ReferencesItem.TYPE_TITLE:
                tvTitle.setText(item.getText());
                tvTitle.setVisibility(View.VISIBLE);
                break;
            case ReferencesItem.TYPE_LINK:
                SpannableString string = new SpannableString(item.getText());
                // The underline spans the whole text, from 0 to its length.
                string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
                tvLink.setText(string);
                tvLink.setVisibility(View.VISIBLE);

                if (!item.getLast()){
                    ivSeparator.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Kept for onClick, which reads its type.
        this.item = item;
    }

    public void onClick(View v) {
        // Only link rows are forwarded, and only when a listener was supplied.
        if (clickListener != null && item.getType() == ReferencesItem.TYPE_LINK) {
            clickListener.onReferenceClick(item);
        }
    }

}
