/*
 * Reflection and APK helpers for the plugin layer. One helper gets the process's Application
 * without a Context by reading ActivityThread's mInitialApplication field. The other lists the
 * names packaged as entries under META-INF/tycomponents/ inside the installed APK.
 */
package app.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppHelper {
    /**
     * Returns null if any reflective step fails, for example when the hidden method or field is
     * absent, so callers must handle null.
     */
    public static Application getApplication(){
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method currentAT = atClass.getDeclaredMethod("currentActivityThread");
            Field mInitialApplicationField = atClass.getDeclaredField("mInitialApplication");
            mInitialApplicationField.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object mAT = currentAT.invoke(null);
            Application app = (Application) mInitialApplicationField.get(mAT);
            return app;
        } catch (Exception e) {

        }
        return null;
    }

    public static List<String> scanComponents(Context context) {
        List<String> sdkClassNames = new ArrayList<>();
        ApplicationInfo info = context.getApplicationInfo();
        File sourceApk = null;
        ZipFile zipFile = null;
        // sourceDir is the path of the installed APK. If that file is missing, an empty list is
        // returned.
        sourceApk = new File(info.sourceDir);
        if(!sourceApk.exists()){
            return sdkClassNames;
        }
        try {
            zipFile = new ZipFile(sourceApk);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                String name = entry.getName();
                // Only the part after the prefix is kept: the entry "META-INF/tycomponents/a.b.C"
                // yields "a.b.C". The directory entry itself reduces to an empty string and is
                // dropped.
                if (name!=null && name.trim().length()!=0 && name.startsWith("META-INF/tycomponents/")){
                    name = name.replace("META-INF/tycomponents/","");
                    if(!TextUtils.isEmpty(name)){
                        sdkClassNames.add(name);
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure is logged, and whatever names were collected before it are still
            // returned.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the zip handle on both success and failure.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sdkClassNames;
    }
}
