/*
 * Holds one FlicFragment in a final field behind the a_2 interface and adds no methods.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import c.k.c.a.b.c.a_2;

public final class FlicFragmentHolder implements a_2 {
    private final FlicFragment fragment;

    public FlicFragmentHolder(FlicFragment fragment) {
        this.fragment = fragment;
    }
}
