package app.panel.ui;

public interface Presenter<V extends PanelView> {

    /**
     * attach hands the presenter its view, and detach releases it.
     */
    void attach(V view);
    void detach();

}
