/*
 * Contract for a panel backend: two boolean status checks, an AppConfig session getter, and four
 * ways to send a device command that differ in whether a category is passed and in which callback
 * type, Tag, Reader, Writer or Loader, they take.
 */
package app.panel.core.sdk.contract;

import app.cache.callback.Loader;
import app.cache.callback.Reader;
import app.cache.callback.Tag;
import app.cache.callback.Writer;
import app.cache.model.AppConfig;

public interface PanelApi {
    boolean isReady();

    boolean isConnected();

    AppConfig getSession();

    void sendCommand(final String deviceId, final String action, final String data, final Tag listener);

    void sendCommandAsync(final String category, final String deviceId, final String action, final String data, final Reader callback);

    void sendCommandWithResult(final String category, final String deviceId, final String action, final String data, final Writer callback);

    @Deprecated
    void sendLegacyCommand(final String category, final String command, final Loader callback);
}
