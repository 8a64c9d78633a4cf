package app.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class PluginLoader {

    /**
     * Instances of the implementations that META-INF/services lists for the type.
     */
    public static <T> List<T> load(Class<T> type, ClassLoader loader) {
        List<T> list = new ArrayList<>();
        for (T service : ServiceLoader.load(type, loader)) {
            list.add(service);
        }
        return list;
    }
}
