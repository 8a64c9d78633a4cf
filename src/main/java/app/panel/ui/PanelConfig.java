/*
 * BaseRequestClient subclass that declares no members of its own.
 */
package app.panel.ui;

import app.quic.BaseRequestClient;

public class PanelConfig extends BaseRequestClient {

}
