/*
 * Presents a form for a contact's name and phone plus a relationship picker, asks a
 * SelectContactPresenter to save it, and pops itself off the back stack when the presenter reports
 * completion. Text watchers refresh character counters and enable the floating button only when
 * the name is non-blank and the phone is exactly 10 characters. onCreate builds the presenter from
 * the injected repository and retrofit, so they must be set by then, and onViewReady uses the view
 * fields, so binding must precede it. A contact set before the view is ready prefills the form and
 * retitles it for editing.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import app.core.data.network.repository.ContactRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class NewContactFragment extends BaseFragment implements SelectContactView {

    public interface ContactSaveListener {
        void saveContact(ContactBody contact);
    }

    @Inject
    ContactRepository repository;
    @Inject
    Retrofit retrofit;

    TextView tvTitle;

    TextView tvCountName;
    EditText etName;
    TextView tvCountPhone;
    EditText etPhone;

    AutoCompleteTextView actvRelationship;

    FloatingActionButton fab;

    private ContactSaveListener saveListener;

    private String prefilledPhone;
    private String prefilledName;

    private SelectContactPresenter presenter;

    private ContactBody contact;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_new_contact;
    }

    @Override
    public void onAlertSent() {

    }

    /**
     * Dispatches clicks from the four views wired to this method by their id; import pushes a
     * SelectContactFragment built with an empty list onto the back stack.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.actv_relationship:
                actvRelationship.showDropDown();
                break;
            case R.id.iv_import:
                pushFragment(new SelectContactFragment(new ArrayList<>()), true);
                break;
            case R.id.fab:
                // The progress dialog shows first; an existing contact object is reused so an
                // edited contact keeps its id, and the presenter is only asked to add when that id
                // is non-null.
                showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
                if (contact == null) {
                    contact = new ContactBody();
                }
                contact.setNombre(etName.getText().toString());
                contact.setTelefono(etPhone.getText().toString());
                contact.setIdCitizen(preference.getIdCitizen());
                if (contact.getId() != null) {
                    presenter.addContact(contact);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SelectContactPresenter(this, repository, preference, gson, retrofit);
    }

    @Override
    public void onViewReady(LayoutInflater layoutInflater, ViewGroup container, Bundle savedIntanceState, View rootView) {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 100, e.g. "7/100", refreshed after
                // each edit.
                tvCountName.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone counter uses 10 as its limit, the exact length validateForm demands.
                tvCountPhone.setText(s.length() + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });

        // contact is only assigned in onClick, so a non-null value here came from a previous save
        // attempt on this same fragment instance.
        if (contact != null) {
            etPhone.setText(contact.getTelefono());
            etName.setText(contact.getNombre());
            tvTitle.setText("Modificar contacto");
        }

        ArrayList<String> relationships = new ArrayList<>();
        relationships.add("Esposo(a)");
        relationships.add("Tío (a)");
        relationships.add("Hermano (a)");
        relationships.add("Amigo (a)");
        relationships.add("Primo (a)");
        relationships.add("Hijo(a)");
        relationships.add("Otro");

        // The fixed options are shown as dropdown rows using a white list item layout whose text
        // view is text1.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getContext(),
                        R.layout.simple_list_item_white, R.id.text1, relationships);
        actvRelationship.setAdapter(adapter);
    }

    @Override
    public void onContactsLoaded(ArrayList<ContactBody> contacts) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinished() {
        // Unlike onContactAdded, this pops the back stack without notifying saveListener.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onContactsSaved() {

    }

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onContactAdded() {
        // saveListener is notified only when one has been set.
        if (saveListener != null) {
            saveListener.saveContact(contact);
        }
        getFragmentManager().popBackStack();
    }

    private void validateForm() {
        // The button starts faded to 0.1 and disabled; "Ana" with "5551234567" passes (trimmed
        // name non-empty, phone length 10) and restores full alpha, while a 9- or 11-character
        // phone keeps it disabled.
        float alpha = 0.1f;
        boolean enabled = false;

        if (etName.getText().toString().trim().length() > 0 && etPhone.getText().toString().length() == 10) {
            alpha = 1.0f;
            enabled = true;
        }
        setFabState(alpha, enabled);
    }

    private void setFabState(float alpha, boolean enabled) {
        fab.setAlpha(alpha);
        fab.setEnabled(enabled);
    }

    public NewContactFragment() {
        Runnable action = () -> {
            etPhone.setText(prefilledPhone);
            etName.setText(prefilledName);
        };
    }
}
