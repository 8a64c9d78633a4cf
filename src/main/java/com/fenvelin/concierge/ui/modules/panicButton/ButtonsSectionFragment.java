/*
 * Shows a tabbed pager whose pages depend on two menu flags in the stored config. The personal
 * button page and the physical button page are each added only when their flag is set. Back
 * handling first asks the personal button page whether it can step back inside itself.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.api.models.responses.MenuResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.physicalButton.PhysicalButtonFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.detail.DetailPagerAdapter;
import com.fenvelin.serviciosmunicipales.R;

public class ButtonsSectionFragment extends BaseFragment {

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.pager)
  ViewPager viewPager;
  private FlicFragment flicFragment;

  @Override
  public int getLayoutView() {
    return R.layout.fragment_buttons_sections;
  }

  @Override
  protected void injectApplicationComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }


  @Override
  public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    // The stored config and its menu must be non-null here.
    MenuResponse menu=preference.getConfig().getMenu();
    // Created whether or not its page is added, so the back handlers below always have an
    // instance.
    flicFragment= new FlicFragment();
    DetailPagerAdapter adapter = new DetailPagerAdapter(getChildFragmentManager());
    if(menu.isBotonPersonalDisponible())
      adapter.addFragment(flicFragment);
    if(menu.isBotonFisicoDisponible())
      adapter.addFragment(new PhysicalButtonFragment());

    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    // A limit of 2 keeps both possible pages alive while switching tabs.
    viewPager.setOffscreenPageLimit(2);
    // Titles follow the same flags as the pages. When only the physical flag is set, its page sits
    // at index 0, so the index is chosen from the personal flag.
    if(menu.isBotonPersonalDisponible())
      tabLayout.getTabAt(0).setText("BOTÓN PERSONAL");
    if(menu.isBotonFisicoDisponible())
      tabLayout.getTabAt(menu.isBotonPersonalDisponible()?1:0).setText("ALARMA VECINAL");

    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        ContextCompat.getColor(getContext(), R.color.white);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        ContextCompat.getColor(getContext(), R.color.gray);
      }
    });
    tabLayout.setSelected(true);
    ContextCompat.getColor(getContext(), R.color.white);
  }

 /**
  * When backToList returns true the page has handled the step, and false is returned without
  * deferring to the superclass.
  */
 public boolean onBackPressed(){
    if (flicFragment.backToList()) return false;
    else return super.onBackPressed();
  }

  @OnClick(R.id.iv_back)
  public void onClick(View view) {
    // The fragment back stack is popped only when the personal page did not take the back step.
    if(view.getId()==R.id.iv_back && !flicFragment.backToList()){
      getFragmentManager().popBackStack();

    }
  }
}
