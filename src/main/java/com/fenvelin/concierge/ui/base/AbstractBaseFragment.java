package com.fenvelin.concierge.ui.base;

/**
 * Abstraccion de un BaseFragment.
 *
 * @see BaseFragment
 */
public abstract class AbstractBaseFragment extends BaseFragment {
}
