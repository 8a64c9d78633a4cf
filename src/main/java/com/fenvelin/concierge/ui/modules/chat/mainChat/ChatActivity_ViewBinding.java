/*
 * Connects ChatActivity's layout to its fields and handlers. The constructor looks up each view by
 * id and stores it on the activity, then routes clicks on the reopen, photo, video, close, send
 * and back views to target.onClick and touches on the audio view to target.onTouch. unbind undoes
 * this in order: it clears the activity's fields, detaches each listener it set, and only then
 * lets the base binding clear its own.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseActivity_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity. It is set to null at the start of unbind, so a second
     * unbind throws.
     */
    private ChatActivity target3;

    /**
     * Each of these View fields keeps a view that got a listener, so unbind can detach it even
     * after the activity's fields are cleared.
     */
    private View btnReOpenView;

    private View ivPhotoView;

    private View ivVideoView;

    private View rlCloseView;

    private View ivAudioView;

    private View ivSendView;

    private View ivBackView;

    @SuppressLint("ClickableViewAccessibility")
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        // Base class bindings are done before this class adds its own.
        super(target, source);

        target3 = target;

        // Required lookups throw IllegalStateException naming the field when the id is missing or
        // the view has another type, so a layout without one of these views fails here rather than
        // later.
        target.ivRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
        target.lyRecording = Utils.findRequiredViewAsType(source, R.id.ly_recording, "field 'lyRecording'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_reopen, "field 'btnReOpen' and method 'onClick'");
        target.btnReOpen = Utils.castView(view, R.id.btn_reopen, "field 'btnReOpen'", Button.class);
        btnReOpenView = view;
        // DebouncingOnClickListener drops quick repeat taps. All these views share target.onClick,
        // so onClick must tell them apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        ivPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onClick'");
        target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onTouch'");
        target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
        ivAudioView = view;
        // A touch listener instead of a click listener, so onTouch sees both press and release;
        // its return value decides whether the view consumes the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rvRecycler, "field 'rvRecycler'", RecyclerView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onClick'");
        target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
        ivSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view only gets a listener; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = target3;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target3 = null;

        target.ivRecording = null;
        target.lyRecording = null;
        target.tvTime = null;
        target.btnReOpen = null;
        target.ivPhoto = null;
        target.ivVideo = null;
        target.rlClose = null;
        target.ivAudio = null;
        target.rvRecycler = null;
        target.etMessage = null;
        target.ivSend = null;

        // Listeners are removed so the views no longer hold the anonymous handlers, which
        // reference the activity.
        btnReOpenView.setOnClickListener(null);
        btnReOpenView = null;
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        ivAudioView.setOnTouchListener(null);
        ivAudioView = null;
        ivSendView.setOnClickListener(null);
        ivSendView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Called last, after this class has cleared everything it set.
        super.unbind();
    }
}
