/*
 * Feeds a list of ReferencesItem entries into a RecyclerView: each row is inflated from
 * item_references and wrapped in a ReferencesViewHolder that gets the one click listener passed to
 * the constructor. The adapter stores the caller's list reference and reads it on each bind and
 * count.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.data.models.ReferencesItem;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ReferencesAdapter extends RecyclerView.Adapter<ReferencesViewHolder> {
  private ArrayList<ReferencesItem> items;
  private ReferenceClickListener listener;

  public ReferencesAdapter(ArrayList<ReferencesItem> items, ReferenceClickListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(ReferencesViewHolder holder, int position) {
    // Reads the list by position, so removing items without notifying the adapter makes get()
    // throw for rows still on screen.
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ReferencesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_references, parent, false);
    return new ReferencesViewHolder(view, listener);
  }

  /**
   * Receives the item of the tapped row; a single instance serves every row.
   */
  public interface ReferenceClickListener {
    void onReferenceClick(ReferencesItem link);
  }
}
