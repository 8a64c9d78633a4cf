package app.config;

import app.cache.model.AppConfig;

/**
 * Service, found through PluginManager, that holds the SDK's app config and the switch for
 * uploading its logs.
 */
public interface AppConfigService {
    ConfigHolder getConfigHolder();

    LogConfig getConfig();

    interface ConfigHolder {
        AppConfig getConfig();
    }

    interface LogConfig {
        boolean isEnabled();
    }
}
