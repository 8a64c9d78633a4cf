/*
 * Single-method callback that receives a ContextHolder, so a lambda can implement it.
 */
package app.cache.callback;

import app.cache.model.ContextHolder;

public interface ContextListener {
    void onHolderReady(ContextHolder holder);
}
