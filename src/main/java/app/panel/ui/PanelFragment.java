/*
 * Fragment subclass that declares no members or overrides of its own.
 */
package app.panel.ui;

import androidx.fragment.app.Fragment;

public class PanelFragment extends Fragment {
}
