/*
 * Shows one neighborhood notice: its category icon, date, title, description, its distance from
 * the neighborhood, and a three-tab pager of photo, video and audio attachments. The caller must
 * set the neighborhood and the notice before the view is built, because onViewReady reads both.
 * distributeMedia sorts attachments into the lists handed to the tabs. All three tabs are
 * MediaFilesVisorFragments that share one listener, whose response callback opens a preview.
 * Tapping the distance opens a map dialog with the notice and the neighborhood.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.attachments.PreviewAttachmentFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportPhotosAdapter;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SaNeDetailFragment extends BaseFragment {

  // Views
  ImageView ivIcon;
  TextView tvDate;
  TextView tvUploader;
  TextView tvTitle;
  TextView tvDesc;
  LinearLayout lyDistance;
  TextView tvDistance;
  ViewPager viewPager;
  TabLayout tabLayout;

  // Parameters
  private NeighborhoodResponse.Neighborhood neighborhood;
  private NoticeListResponse.NoticeList notice;
  /**
   * In kilometres, rounded to at most two decimals in onViewReady.
   */
  private float distance;

  // Media by type
  private ArrayList<MediaResponse> photos = new ArrayList<>();
  private ArrayList<MediaResponse> videos = new ArrayList<>();
  private ArrayList<MediaResponse> audios = new ArrayList<>();

  SaNeReportPhotosAdapter.SaNeReportPhotosListener mediaListener =
      new SaNeReportPhotosAdapter.SaNeReportPhotosListener() {
        // Opens PreviewAttachmentFragment for the tapped response over the activity's content
        // view, with fades, and adds it to the back stack so Back closes it.
        @Override public void onResponseDelete(MediaResponse response) {
          FragmentTransaction transaction = getFragmentManager().beginTransaction();
          transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
          transaction.add(getActivity()
              .findViewById(android.R.id.content)
              .getId(), PreviewAttachmentFragment.newInstance(response),
              PreviewAttachmentFragment.TAG);
          transaction.addToBackStack(PreviewAttachmentFragment.TAG);
          transaction.commit();
        }

        // Left empty because every tab here is built from server responses, not local files.
        @Override public void onFileDelete(MediaFile mediaFile) {

        }

        @Override public void onFileView(MediaFile mediaFile) {

        }
      };

  public void setNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
    this.neighborhood = neighborhood;
  }

  public void setNotice(NoticeListResponse.NoticeList notice) {
    this.notice = notice;
  }

  @Override public int getLayoutView() {
    return R.layout.fragment_sa_ne_detail;
  }

  public void onClick(View v) {
    // Only the back button id is handled, by popping the fragment manager's back stack; any other
    // id is ignored.
    switch (v.getId()) {
      case R.id.iv_back:
        getFragmentManager().popBackStack();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Only a LinearLayout gets dividers: 4 by 1 px white bars between its children, with 10 px of
   * divider padding.
   */
  private void setupDividers(View layout) {
    if (layout instanceof LinearLayout) {
      LinearLayout linearLayout = (LinearLayout) layout;
      linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
      GradientDrawable dividerDrawable = new GradientDrawable();
      dividerDrawable.setColor(getResources().getColor(R.color.white));
      dividerDrawable.setSize(4, 1);
      linearLayout.setDividerPadding(10);
      linearLayout.setDividerDrawable(dividerDrawable);
    }
  }

  @Override
  @SuppressLint("StringFormatMatches")
  public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    String icon = "";
    ArrayList<RemoteConfigResponse.IncidentesVecindario> incidents =
        preference.getRemoteConfig().getIncidentesVecindario();
    // The loop has no break, so when several entries share a category, the last one's icon is
    // used. The notice's category must not be null.
    for (RemoteConfigResponse.IncidentesVecindario incident : incidents) {
      if (notice.getCategoria().equals(incident.getCategoria())) {
        icon = incident.getIcono2x();
      }
    }

    RequestBuilder<Drawable> request = Glide.with(getContext()).load(icon);
    request.dontAnimate();
    request.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.cross));
    // Disk caching is off for the icon, while the memory cache stays on.
    request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    request.skipMemoryCache(false);
    request.into(ivIcon);

    tvDate.setText(new DateFormatter().format(getContext(), notice.getFechaRegistro()));
    tvTitle.setText(notice.getTitulo());
    tvDesc.setText(notice.getDescripcion());

    // Get neighborhood distance
    Location neighborhoodLocation = new Location("");
    neighborhoodLocation.setLatitude(neighborhood.getLatitud());
    neighborhoodLocation.setLongitude(neighborhood.getLongitud());
    Location noticeLocation = new Location("");
    noticeLocation.setLatitude(notice.getLatitud());
    noticeLocation.setLongitude(notice.getLongitud());
    // distanceTo returns metres, so dividing by 1000 gives kilometres; for example, 1234.5 m
    // becomes 1.2345 km.
    distance = neighborhoodLocation.distanceTo(noticeLocation) / 1000;
    // Fixed symbols so the rounded text can always be parsed back
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    // Formatting and parsing again keeps at most two decimals: 1.2345 becomes "1.23" and then
    // 1.23f, and 2.0 prints as "2".
    distance = Float.valueOf(df.format(distance));
    String format = getString(R.string.to_distance);
    tvDistance.setText(String.format(format, distance));
    // The map dialog opens only when isClickable allows it, through a child-manager transaction
    // that is on the back stack.
    lyDistance.setOnClickListener(v -> {
      if (isClickable()) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        new NeighborhoodMapDialog(getActivity().getSupportFragmentManager(), notice, neighborhood)
            .show(transaction, "dialog");
      }
    });

    // The pages are added in a fixed order: photos with the default type, videos with type 1, then
    // audio with the audio flag. The tab icons set below depend on this order.
    MediaFilesVisorFragment mediaFiles = new MediaFilesVisorFragment();
    mediaFiles.setMediaResponses(photos);
    mediaFiles.setMediaListener(mediaListener);

    MediaFilesVisorFragment mediaFiles1 = new MediaFilesVisorFragment();
    mediaFiles1.setMediaType(1);
    mediaFiles1.setMediaResponses(videos);
    mediaFiles1.setMediaListener(mediaListener);

    MediaFilesVisorFragment mediaFiles2 = new MediaFilesVisorFragment();
    mediaFiles2.setAudio(true);
    mediaFiles2.setMediaResponses(audios);
    mediaFiles2.setMediaListener(mediaListener);

    DetailPagerAdapter adapter = new DetailPagerAdapter(getChildFragmentManager());
    adapter.addFragment(mediaFiles);
    adapter.addFragment(mediaFiles1);
    adapter.addFragment(mediaFiles2);
    viewPager.setAdapter(adapter);

    // setupWithViewPager creates the tabs from the adapter, so every getTabAt call must come after
    // it.
    tabLayout.setupWithViewPager(viewPager);
    // With three pages, this keeps all of them alive, so switching tabs never rebuilds a page.
    viewPager.setOffscreenPageLimit(3);
    tabLayout.getTabAt(0).setIcon(R.drawable.ico_photo);
    // Child 0 of the TabLayout goes through setupDividers, which styles it only if it is a
    // LinearLayout.
    setupDividers(tabLayout.getChildAt(0));
    tabLayout.getTabAt(1).setIcon(R.drawable.ico_add_video);
    tabLayout.getTabAt(2).setIcon(R.drawable.ico_add_audio);
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabReselected(TabLayout.Tab tab) {

      }

      // The selected tab's icon is tinted white and an unselected one dark gray.
      @Override public void onTabSelected(TabLayout.Tab tab) {
        int color = ContextCompat.getColor(getContext(), R.color.white);
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        int color = ContextCompat.getColor(getContext(), R.color.dark_gray);
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }
    });
    tabLayout.setSelected(true);
    int color = ContextCompat.getColor(getContext(), R.color.white);
    // The first tab is already selected when the listener is attached, so its white tint has to be
    // set by hand.
    tabLayout.getTabAt(0).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  /**
   * Sorts each response into photos, videos or audios by exact content type and drops any other
   * type. Calls append to the lists, so passing the same responses twice duplicates them, and a
   * null content type throws in the switch.
   */
  public void distributeMedia(List<MediaResponse> responses) {
    for (MediaResponse response : responses) {
      switch (response.getMediaContentType()) {
        case "data:image/jpeg":
          photos.add(response);
          break;
        case "data:video/mp4":
          videos.add(response);
          break;
        case "data:audio/mp4":
          audios.add(response);
          break;
      }
    }
  }
}
