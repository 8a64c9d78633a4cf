/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, checks its type and stores it in the fragment's fields. Clicks on sixteen of those views go
 * to the fragment's single onClick(View), and those sixteen views are also kept here so unbind can
 * detach their listeners. unbind clears all 28 fragment fields it set, detaches the listeners and
 * then lets BaseFragment_ViewBinding release its own bindings. It may run only once per binding,
 * since a second call throws.
 */
package com.fenvelin.concierge.ui.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {

	/**
	 * Null after unbind, which is how a second unbind is detected and rejected.
	 */
	private HomeFragment target;

	/**
	 * The same View objects as the fragment's clickable fields, held separately because unbind
	 * nulls the fragment fields before it detaches the listeners.
	 */
	private View alarmActiveView;
	private View mainView;
	private View buttonsView;
	private View chatView;
	private View notificationsView;
	private View profileView;
	private View municipalServicesView;
	private View policeView;
	private View firemanView;
	private View medicalView;
	private View transitView;
	private View contactsView;
	private View autodiagnosisView;
	private View homeView;
	private View callView;
	private View helpView;

	/**
	 * The base binding runs first, so its fields are bound before these. If any required id is
	 * missing from source, a lookup throws partway through, and only the fields assigned before
	 * that point are set.
	 */
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType combines lookup and cast. The quoted text only names the field in
		// the exception message when the id is absent or the view has a different type.
		target.lyPanicButton = Utils.findRequiredViewAsType(source, R.id.ly_panicbutton, "field 'lyPanicButton'", LinearLayout.class);
		View view;
		// For clickable views the lookup and cast are split so the plain View can be kept for
		// unbind and given a listener. The description names both the field and onClick because
		// both depend on this id.
		view = Utils.findRequiredView(source, R.id.ly_alarmactive, "field 'lyAlarmActive' and method 'onClick'");
		target.lyAlarmActive = Utils.castView(view, R.id.ly_alarmactive, "field 'lyAlarmActive'", LinearLayout.class);
		alarmActiveView = view;
		// Every listener calls the same onClick with the tapped view, so the fragment must tell
		// the sixteen views apart from that argument. ButterKnife's debouncing listener shares one
		// enabled flag across all its instances, so a second tap on any of these views before the
		// first is handled is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_main, "field 'ivMain' and method 'onClick'");
		// Cast to TextView, not ImageView, so the layout must declare a TextView or a subclass at
		// this id, or castView throws.
		target.ivMain = Utils.castView(view, R.id.iv_main, "field 'ivMain'", TextView.class);
		mainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_button, "field 'ivButtons' and method 'onClick'");
		target.ivButtons = Utils.castView(view, R.id.iv_button, "field 'ivButtons'", ImageView.class);
		buttonsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
		target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
		chatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_notifications, "field 'ivNotifications' and method 'onClick'");
		target.ivNotifications = Utils.castView(view, R.id.iv_notifications, "field 'ivNotifications'", ImageView.class);
		notificationsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onClick'");
		target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
		profileView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// These are display-only views, bound without a listener and not stored here, so unbind
		// only nulls their fragment fields.
		target.ivPanic = Utils.findRequiredViewAsType(source, R.id.iv_panic, "field 'ivPanic'", ImageView.class);
		target.rvToDo = Utils.findRequiredViewAsType(source, R.id.rv_todo, "field 'rvToDo'", RecyclerView.class);
		target.tvTagTODO = Utils.findRequiredViewAsType(source, R.id.tv_tag_todo, "field 'tvTagTODO'", TextView.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo_bar, "field 'ivLogo'", ImageView.class);
		target.ivPanicText = Utils.findRequiredViewAsType(source, R.id.iv_panictext, "field 'ivPanicText'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_serviciosmunicipales, "field 'ivServiciosMunicipales' and method 'onClick'");
		target.ivServiciosMunicipales = Utils.castView(view, R.id.iv_serviciosmunicipales, "field 'ivServiciosMunicipales'", ImageView.class);
		municipalServicesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_police, "field 'ivPolice' and method 'onClick'");
		target.ivPolice = Utils.castView(view, R.id.iv_police, "field 'ivPolice'", ImageView.class);
		policeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Each service tile pairs a clickable image with a label that gets no listener, so only
		// the image triggers onClick.
		target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tvPolice, "field 'tvPolice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_fireman, "field 'ivFireman' and method 'onClick'");
		target.ivFireman = Utils.castView(view, R.id.iv_fireman, "field 'ivFireman'", ImageView.class);
		firemanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvFireman = Utils.findRequiredViewAsType(source, R.id.tvFireman, "field 'tvFireman'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_medical, "field 'ivMedical' and method 'onClick'");
		target.ivMedical = Utils.castView(view, R.id.iv_medical, "field 'ivMedical'", ImageView.class);
		medicalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvMedicals = Utils.findRequiredViewAsType(source, R.id.tvMedicals, "field 'tvMedicals'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_transit, "field 'ivTransit' and method 'onClick'");
		target.ivTransit = Utils.castView(view, R.id.iv_transit, "field 'ivTransit'", ImageView.class);
		transitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvTransit = Utils.findRequiredViewAsType(source, R.id.tvTransit, "field 'tvTransit'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onClick'");
		// This view and the next four clickable views are cast to TextView. Giving any of them a
		// layout type outside TextView's hierarchy makes binding throw.
		target.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", TextView.class);
		contactsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_autodiagnosis, "field 'ivAutodiagnosis' and method 'onClick'");
		target.ivAutodiagnosis = Utils.castView(view, R.id.iv_autodiagnosis, "field 'ivAutodiagnosis'", TextView.class);
		autodiagnosisView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
		target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", TextView.class);
		homeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
		target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", TextView.class);
		callView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
		target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", TextView.class);
		helpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This is the last lookup. Once the constructor returns without throwing, all 28 fragment
		// fields are non-null.
		target.tvNotifCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvNotifCounter'", TextView.class);
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		// The first call nulls target, so a repeated unbind throws IllegalStateException instead
		// of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields drops the fragment's references to the views.
		target.lyPanicButton = null;
		target.lyAlarmActive = null;
		target.ivBar = null;
		target.ivMain = null;
		target.ivButtons = null;
		target.ivChat = null;
		target.ivNotifications = null;
		target.ivProfile = null;
		target.ivPanic = null;
		target.rvToDo = null;
		target.tvTagTODO = null;
		target.ivLogo = null;
		target.ivPanicText = null;
		target.ivServiciosMunicipales = null;
		target.ivPolice = null;
		target.tvPolice = null;
		target.ivFireman = null;
		target.tvFireman = null;
		target.ivMedical = null;
		target.tvMedicals = null;
		target.ivTransit = null;
		target.tvTransit = null;
		target.ivContacts = null;
		target.ivAutodiagnosis = null;
		target.ivHome = null;
		target.ivCall = null;
		target.ivHelp = null;
		target.tvNotifCounter = null;

		// Removing each listener drops the listener's reference to the fragment. The views come
		// from this binding's own fields because the fragment fields are already null here.
		alarmActiveView.setOnClickListener(null);
		alarmActiveView = null;
		mainView.setOnClickListener(null);
		mainView = null;
		buttonsView.setOnClickListener(null);
		buttonsView = null;
		chatView.setOnClickListener(null);
		chatView = null;
		notificationsView.setOnClickListener(null);
		notificationsView = null;
		profileView.setOnClickListener(null);
		profileView = null;
		municipalServicesView.setOnClickListener(null);
		municipalServicesView = null;
		policeView.setOnClickListener(null);
		policeView = null;
		firemanView.setOnClickListener(null);
		firemanView = null;
		medicalView.setOnClickListener(null);
		medicalView = null;
		transitView.setOnClickListener(null);
		transitView = null;
		contactsView.setOnClickListener(null);
		contactsView = null;
		autodiagnosisView.setOnClickListener(null);
		autodiagnosisView = null;
		homeView.setOnClickListener(null);
		homeView = null;
		callView.setOnClickListener(null);
		callView = null;
		helpView.setOnClickListener(null);
		helpView = null;

		// The base class unbinds last, after this subclass has released everything it bound.
		super.unbind();
	}
}
