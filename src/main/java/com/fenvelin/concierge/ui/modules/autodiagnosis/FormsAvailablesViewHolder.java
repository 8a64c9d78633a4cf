/*
 * Row of the available-forms list. bind shows the form's title, loads its image URL into the icon
 * with Glide, and remembers the form so a row tap hands it to the selection listener. Butter Knife
 * binds the row's views in the constructor.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.serviciosmunicipales.R;

public class FormsAvailablesViewHolder extends RecyclerView.ViewHolder {

  TextView tvTitleForm;

  ImageView ivForm;

  private FormsAvailablesAdapter.FormClickListener listener;

  private FormsByKeyResponse.FormData formData;

  private Context context;

  public FormsAvailablesViewHolder(
      View itemView, FormsAvailablesAdapter.FormClickListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.listener = listener;
    // Context of the row view, used for the Glide request and the error drawable.
    this.context = itemView.getContext();
  }

  public void bind(FormsByKeyResponse.FormData formDataState) {
    tvTitleForm.setText(formDataState.getTituloCuestionario());
    // Glide is tied to the row view's context; the cross drawable is meant to replace the icon
    // when loading fails.
    RequestBuilder<Drawable> imageRequest = Glide.with(context).load(formDataState.getImgUrl3x());
    imageRequest.dontAnimate();
    imageRequest.error(ContextCompat.getDrawable(context, R.drawable.cross));
    imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
    imageRequest.skipMemoryCache(false);
    imageRequest.into(ivForm);
    // Stored so onClick reports the form this row currently shows. Before the first bind it is
    // null, and a tap then passes null to the listener.
    this.formData = formDataState;
  }

  public void onClick(View view) {
    // Without a listener, a tap does nothing.
    if (listener != null) listener.onFormSelected(formData);
  }
}
