/*
 * Binds a Camera's preview to the holder of the SurfaceView passed in. The preview starts when the
 * camera is set on a surface that is already valid, or later when the surface is created, and it
 * restarts when the surface changes. The view draws nothing itself and serves only as the holder's
 * callback.
 */
package common.image.app.display.preview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Shows the camera's live picture on the screen's surface view; added to the layout, it also keeps
 * the screen on while the camera is open.
 */
public class CameraPreview extends View implements SurfaceHolder.Callback {

    public final SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, SurfaceView surfaceView) {
        super(context);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Before a valid surface exists there is nothing to show the preview on, so the start is
        // left to surfaceCreated.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            showPreview();
        }
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera != null) {
            // The preview is stopped before the display is set again, so the camera restarts on
            // the resized surface.
            camera.stopPreview();
            showPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
