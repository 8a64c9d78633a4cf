package com.fenvelin.concierge.ui.modules.help;

import com.fenvelin.concierge.ui.modules.phoneContact.PhoneContactFragment;

/**
 * Help screen: the phones to call for help, from the stored configuration; tapping one opens the
 * dialer with it.
 */
public class HelpFragment extends PhoneContactFragment {
}
