package pl.aprilapps.easyphotopicker;

import android.content.Context;

/**
 * Stand-in for EasyImage's Configuration (com.github.jkwiecien:EasyImage), kept in EasyImage's
 * preferences. The callers use the minified names a/b/c for the three switches.
 */
public class Configuration {
    private final Context context;

    Configuration(Context context) {
        this.context = context;
    }

    public Configuration setImagesFolderName(String folderName) {
        EasyImage.prefs(context).edit().putString(EasyImage.KEY_FOLDER, folderName).apply();
        return this;
    }

    /** Lets the gallery return several images. */
    public Configuration a(boolean allowMultiplePickInGallery) {
        EasyImage.prefs(context).edit().putBoolean(EasyImage.KEY_MULTIPLE, allowMultiplePickInGallery).apply();
        return this;
    }

    /** Also copies picked images to the public Pictures/<folder> directory. */
    public Configuration b(boolean copyPickedImagesToPublicGallery) {
        EasyImage.prefs(context).edit().putBoolean(EasyImage.KEY_COPY_PICKED, copyPickedImagesToPublicGallery).apply();
        return this;
    }

    /** Also copies taken photos to the public Pictures/<folder> directory. */
    public Configuration c(boolean copyTakenPhotosToPublicGallery) {
        EasyImage.prefs(context).edit().putBoolean(EasyImage.KEY_COPY_TAKEN, copyTakenPhotosToPublicGallery).apply();
        return this;
    }
}
