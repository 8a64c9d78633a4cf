package app.panel.ui;

import androidx.fragment.app.d_2;

/**
 * Adds no members to its superclass.
 */
public class PanelFragment extends d_2 {
}
