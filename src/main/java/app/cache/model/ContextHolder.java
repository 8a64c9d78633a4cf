/*
 * Mutable holder for one Android Context, reachable both as a public field and through accessors.
 */
package app.cache.model;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTag(String tag) {
    }

    public Context getContext() {
        return context;
    }
}
