/*
 * Extends the base fragment binding to fill the carousel's pager, counter text and close image
 * from the fragment's view, and clears them on unbind.
 */
package com.fenvelin.concierge.ui.modules.cameras.filesCameras;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.concierge.ui.custom.imageView.PressableImageView;
import com.fenvelin.serviciosmunicipales.R;

public class CarrouselFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CarrouselFragment target;

  public CarrouselFragment_ViewBinding(CarrouselFragment target, View source) {
    // The base binding's constructor runs before these lookups.
    super(target, source);

    this.target = target;

    target.vpVisor = Utils.findRequiredViewAsType(source, R.id.vp_visor, "field 'vpVisor'", ViewPager.class);
    target.tvSecuence = Utils.findRequiredViewAsType(source, R.id.tv_secuence, "field 'tvSecuence'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", PressableImageView.class);
  }

  @Override
  public void unbind() {
    CarrouselFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpVisor = null;
    target.tvSecuence = null;
    target.ivClose = null;

    // This class's fields are cleared before the base binding clears its own part, and the null
    // check above makes a second unbind throw before it reaches this line.
    super.unbind();
  }
}
