/*
 * Base type for loadable modules, each started by receiving the Application.
 */
package app.plugin;

import android.app.Application;

public abstract class Plugin {

    public abstract void init(Application application);
}
