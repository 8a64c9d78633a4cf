/*
 * Keeps the attached view in a public field, set by attach and cleared to null by detach.
 */
package app.panel.ui;

abstract public class BasePresenter<V extends PanelView> implements Presenter<V> {

    public V view = null;

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void attach(V view) {
        this.view = view;
    }
}
