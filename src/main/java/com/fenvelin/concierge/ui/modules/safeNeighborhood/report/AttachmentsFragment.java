/*
 * Shows a report's attached photos, videos and audio files in three tabs of a view pager, each tab
 * backed by a MediaFilesVisorFragment that receives lists set by the caller. The lists are handed
 * to the viewers only in onViewReady, so the setters must run before the view is built. The two
 * listener fields send viewer actions back here. Viewing a file stacks a preview over the activity
 * content. Deleting asks for confirmation, removes the file from disk and from the list of the
 * selected tab, and then refreshes that tab.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvelin.concierge.api.models.responses.MediaResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.attachments.PreviewAttachmentFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.detail.DetailPagerAdapter;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.detail.MediaFilesVisorFragment;
import com.fenvelin.concierge.utils.GenericDialog;
import com.fenvelin.serviciosmunicipales.R;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportPhotosAdapter.SaNeReportPhotosListener;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.SaNeReportVoiceAdapter.SaNeReportVoiceListener;

import java.io.File;
import java.util.ArrayList;

public class AttachmentsFragment extends BaseFragment {

    /**
     * These views are assigned by AttachmentsFragment_ViewBinding and set back to null by its
     * unbind, which is why they are not private.
     */
    TextView tvCorp;

    TabLayout tabLayout;

    ViewPager viewPager;

    /**
     * The caller's lists are kept by reference, so a confirmed deletion also removes the entry
     * from the list the caller passed in.
     */
    private ArrayList<MediaFile> photoFiles;
    private ArrayList<MediaFile> videoFiles;
    private ArrayList<MediaFile> audioFiles;

    /**
     * A new viewer is created each time onViewReady runs, and it is kept so confirmDelete can
     * refresh the page that matches the selected tab.
     */
    private MediaFilesVisorFragment photoFragment;
    private MediaFilesVisorFragment videoFragment;
    private MediaFilesVisorFragment audioFragment;

    /**
     * Starts as an empty string, so the no-argument constructor leaves the header label blank
     * rather than null.
     */
    private String corpName = "";

    public AttachmentsFragment(String corpName) {
        this.corpName = corpName;
    }

    public AttachmentsFragment() {
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_attachments;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View layoutView) {
        tvCorp.setText(corpName);
        tabLayout.setBackgroundColor(getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(getPrimaryColor());

        photoFragment = new MediaFilesVisorFragment();
        photoFragment.setMediaFiles(photoFiles);
        photoFragment.setMediaListener(visorListener);

        videoFragment = new MediaFilesVisorFragment();
        // Only the video viewer gets setMediaType(1); the photo viewer keeps the viewer's own
        // default.
        videoFragment.setMediaType(1);
        videoFragment.setMediaFiles(videoFiles);
        videoFragment.setMediaListener(visorListener);

        audioFragment = new MediaFilesVisorFragment();
        // The audio viewer runs in audio mode and takes deleteListener, which only handles
        // deletion, so audio files offer no preview here.
        audioFragment.setAudio(true);
        audioFragment.setMediaFiles(audioFiles);
        audioFragment.setAudioListener(deleteListener);

        // Pages are added in the order photo, video, audio, which gives tab positions 0, 1 and 2;
        // confirmDelete's switch depends on that order.
        DetailPagerAdapter adapter = new DetailPagerAdapter(getChildFragmentManager());
        adapter.addFragment(photoFragment);
        adapter.addFragment(videoFragment);
        adapter.addFragment(audioFragment);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page alive while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        // Icons are set after setupWithViewPager because that call builds the tabs from the
        // adapter; before it, getTabAt would have no tabs to return.
        tabLayout.getTabAt(0).setIcon(R.drawable.ico_report_camera);
        // The first child of TabLayout holds the tab views, and applyDividers acts only if that
        // child is a LinearLayout.
        applyDividers(tabLayout.getChildAt(0));

        tabLayout.getTabAt(1).setIcon(R.drawable.ico_report_video);
        tabLayout.getTabAt(2).setIcon(R.drawable.ico_report_audio);
        tabLayout.setSelected(true);
    }

    SaNeReportVoiceListener deleteListener = new SaNeReportVoiceListener() {
        @Override
        public void onFileDelete(MediaFile media) {
            confirmDelete(media);
        }
    };

    /**
     * Serves both the photo and video viewers; server-side responses are never deleted from this
     * screen, so onResponseDelete is empty.
     */
    SaNeReportPhotosListener visorListener =  new SaNeReportPhotosListener() {
        @Override
        public void onFileView(MediaFile file) {
            openPreview(file);
        }

        @Override
        public void onFileDelete(MediaFile file) {
            confirmDelete(file);
        }

        @Override
        public void onResponseDelete(MediaResponse response) {

        }
    };

    public void setPhotoFiles(ArrayList<MediaFile> photoFiles) {
        this.photoFiles = photoFiles;
    }

    public void setVideoFiles(ArrayList<MediaFile> videoFiles) {
        this.videoFiles = videoFiles;
    }

    public void setAudioFiles(ArrayList<MediaFile> audioFiles) {
        this.audioFiles = audioFiles;
    }

    /**
     * The binding class calls this for debounced clicks on the back icon.
     */
    public void onClick(View view) {
        int i = view.getId();
        if(i == R.id.iv_back){
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The dialog only acts on accept; cancel leaves the file and the lists unchanged.
     */
    private void confirmDelete(MediaFile file) {
        GenericDialog dialog = new GenericDialog(R.string.confirm_delete_title, R.string.confirm_delete_file,
                new GenericDialog.ActionListener() {
                    @Override
                    public void onAccept() {
                        // The URI string is used as a plain file path, and the result of delete is
                        // not checked, so the list entry is removed even if the file stays on
                        // disk.
                        if(new File(file.getUri()).exists()){
                            new File(file.getUri()).delete();
                        }
                        // The list to update is chosen by the selected tab, not by the file's
                        // type. For example, a delete while tab 1 is selected removes the file
                        // from videoFiles and refreshes videoFragment. If the file is not in that
                        // list, remove changes nothing, but the viewer is still refreshed.
                        switch (tabLayout.getSelectedTabPosition()){
                            case 0:
                                photoFiles.remove(file);
                                photoFragment.setMediaFiles(photoFiles);
                                photoFragment.updateEmptyState();
                                break;
                            case 1:
                                videoFiles.remove(file);
                                videoFragment.setMediaFiles(videoFiles);
                                videoFragment.updateEmptyState();
                                break;
                            case 2:
                                audioFiles.remove(file);
                                audioFragment.setMediaFiles(audioFiles);
                                audioFragment.updateEmptyState();
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        // The dialog is shown through the activity's fragment manager. Setting it non-cancelable
        // means back presses and outside touches cannot dismiss it, so the user must choose accept
        // or cancel.
        dialog.show(getActivity().getSupportFragmentManager(), null);
        dialog.setCancelable(false);
    }


    /**
     * Draws a 4 by 1 pixel white divider between tab views, with 10 pixels of padding at each end
     * of each divider.
     */
    private void applyDividers(View view){
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setSize(4, 1);
            layout.setDividerPadding(10);
            layout.setDividerDrawable(drawable);
        }
    }

    // abre la vista previa del archivo sobre el contenido de la actividad
    private void openPreview(MediaFile file){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out); // animaciones
        // add is used instead of replace, so the attachments screen stays underneath the preview.
        transaction.add(getActivity().findViewById(android.R.id.content).getId(),
                PreviewAttachmentFragment.newInstance(file),
                PreviewAttachmentFragment.TAG);
        // The back-stack entry lets a back press remove the preview, and the pop then plays the
        // third and fourth fade animations.
        transaction.addToBackStack(PreviewAttachmentFragment.TAG);
        transaction.commit();
    }
}
