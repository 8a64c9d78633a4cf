package app.panel.ui;

/**
 * Views attached to a Presenter; the interface declares no methods.
 */
public interface PanelView {
}
