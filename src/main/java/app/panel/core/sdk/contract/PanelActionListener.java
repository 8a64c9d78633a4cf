/*
 * Three no-argument hooks, onStart, onStop and onDestroy, each returning nothing.
 */
package app.panel.core.sdk.contract;

public interface PanelActionListener {
    void onStart();
    void onStop();
    void onDestroy();
}
