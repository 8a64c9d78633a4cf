/*
 * Holds only a static initializer, which runs once when the class is first initialized.
 */
package app.core.util;

import java.util.HashMap;
import java.util.concurrent.Executors;

public class TaskRunner {
    static {
        new HashMap<>();
        new HashMap<>();
        Executors.newSingleThreadExecutor();
    }
}
