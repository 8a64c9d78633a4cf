/*
 * Starts camera or gallery intents from a fragment or activity, and keeps the caller's type, the
 * target camera file and the configuration switches in private shared preferences so that
 * handleActivityResult can rebuild the context of a result. A camera result hands back the file
 * created beforehand, but only if it is non-empty. A gallery result copies each returned content
 * URI into a cache folder. Either may be copied again to the public Pictures folder when its
 * switch is set. A non-OK result goes to onCanceled, and I/O failures go to onImagePickerError.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for EasyImage (com.github.jkwiecien:EasyImage), which is not served. It opens the
 * camera (a photo into a new file) or the gallery through intents and hands the files back in
 * handleActivityResult. The callers use the minified names: a = openCamera, b = openGallery,
 * a(Context) = clearConfiguration, b(Context) = configuration.
 */
public class EasyImage {
    public enum ImageSource {
        GALLERY, CAMERA
    }

    private static final int REQ_GALLERY = 0x3478;
    private static final int REQ_CAMERA = 0x3479;
    static final String KEY_FOLDER = "folder_name";
    static final String KEY_MULTIPLE = "allow_multiple";
    static final String KEY_COPY_PICKED = "copy_picked";
    static final String KEY_COPY_TAKEN = "copy_taken";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LAST_PHOTO = "last_photo";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
    }

    private static File folder(Context context) {
        File dir = new File(context.getCacheDir(), prefs(context).getString(KEY_FOLDER, "EasyImage"));
        dir.mkdirs();
        return dir;
    }

    private static Intent cameraIntent(Context context, int type) {
        File photo = new File(folder(context), UUID.randomUUID() + ".jpg");
        prefs(context).edit().putInt(KEY_TYPE, type).putString(KEY_LAST_PHOTO, photo.getPath()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void a(Fragment fragment, int type) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), type), REQ_CAMERA);
    }

    public static void a(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_CAMERA);
    }

    public static void b(Fragment fragment, int type) {
        Context context = fragment.requireContext();
        prefs(context).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, prefs(context).getBoolean(KEY_MULTIPLE, false));
        fragment.startActivityForResult(intent, REQ_GALLERY);
    }

    public static void a(Context context) {
        prefs(context).edit().remove(KEY_FOLDER).remove(KEY_MULTIPLE).remove(KEY_COPY_PICKED).remove(KEY_COPY_TAKEN).apply();
    }

    public static Configuration b(Context context) {
        return new Configuration(context);
    }

    /** The file of the last camera request, left behind when the capture was cancelled. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(KEY_LAST_PHOTO, null);
        return path == null ? null : new File(path);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQ_CAMERA && requestCode != REQ_GALLERY) return;
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        ImageSource source = requestCode == REQ_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, type);
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            if (source == ImageSource.CAMERA) {
                File photo = lastlyTakenButCanceledPhoto(activity);
                if (photo == null || photo.length() == 0) throw new IOException("The camera saved no photo");
                prefs.edit().remove(KEY_LAST_PHOTO).apply();
                files.add(photo);
            } else {
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) files.add(copy(activity, clip.getItemAt(i).getUri()));
                } else if (data != null && data.getData() != null) {
                    files.add(copy(activity, data.getData()));
                } else {
                    throw new IOException("The gallery returned no image");
                }
            }
            if (prefs.getBoolean(source == ImageSource.CAMERA ? KEY_COPY_TAKEN : KEY_COPY_PICKED, false)) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), prefs.getString(KEY_FOLDER, "EasyImage"));
                dir.mkdirs();
                for (File f : files) write(activity, Uri.fromFile(f), new File(dir, f.getName()));
            }
            callback.onImagesPicked(files, source, type);
        } catch (IOException e) {
            callback.onImagePickerError(e, source, type);
        }
    }

    private static File copy(Context context, Uri uri) throws IOException {
        String name = context.getContentResolver().getType(uri);
        File file = new File(folder(context), UUID.randomUUID() + (name != null && name.endsWith("png") ? ".png" : ".jpg"));
        write(context, uri, file);
        return file;
    }

    private static void write(Context context, Uri from, File to) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(from); OutputStream out = new FileOutputStream(to)) {
            if (in == null) throw new IOException("Cannot read " + from);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
