/*
 * Callbacks through which button list, register, delete and update results, or an error message,
 * are handed to a fragment view.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface ButtonsFlicView extends FragmentView {
  void getButtonsSucces(ArrayList<ButtonsCollection.Buttons> buttons);

  void registerButtonsSucces(ButtonsCollection.Buttons button);

  void deleteButtonsSucces(ButtonsCollection.Buttons button);

  void updateButtonsSucces(ButtonsCollection.Buttons button, boolean send,boolean flic2);

  void getButtonsError(String message);

}
