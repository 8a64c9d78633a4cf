package com.vendor.smart.analytics.api;

import app.panel.core.sdk.contract.DeviceListener;

import java.util.Map;

/**
 * Event statistics service, found through PluginManager.
 */
public interface AnalyticsService {
    void logEvent(String eventId, String name, Map<String, Object> values, int level, DeviceListener callback);
}
