/*
 * A marker tapped here gets only its title, drawn as plain text above it, where the real map opens
 * an info window bubble with title and snippet; a marker without an icon is drawn as a red dot
 * rather than the real default pin.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Google Maps' MapView (play-services-maps): a plain view with no tiles. It draws the
 * map's circles and markers over a flat background, has zoom controls (id 1, the zoom-in button
 * tagged "GoogleMapZoomInButton" as in the real view) and a my-location button, pans on drag and
 * passes taps to its GoogleMap; a tapped marker's title is drawn above it.
 */
public class MapView extends RelativeLayout {
    final GoogleMap map;
    final LinearLayout zoomControls;
    private final Button myLocationButton;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private boolean dragged;

    public MapView(Context context) {
        super(context);
        map = new GoogleMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xffe8e4dc);

        zoomControls = new LinearLayout(context);
        zoomControls.setId(1);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(button("+", "GoogleMapZoomInButton", v -> map.animateCamera(CameraUpdateFactory.zoomIn())));
        zoomControls.addView(button("-", "GoogleMapZoomOutButton", v -> map.animateCamera(CameraUpdateFactory.zoomOut())));
        zoomControls.setVisibility(GONE);
        LayoutParams zoomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        zoomParams.addRule(ALIGN_PARENT_BOTTOM);
        zoomParams.addRule(ALIGN_PARENT_END);
        addView(zoomControls, zoomParams);

        myLocationButton = button("o", "GoogleMapMyLocationButton", v -> moveToMyLocation());
        myLocationButton.setVisibility(GONE);
        LayoutParams locationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        locationParams.addRule(ALIGN_PARENT_TOP);
        locationParams.addRule(ALIGN_PARENT_END);
        addView(myLocationButton, locationParams);
    }

    private Button button(String text, String tag, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(listener);
        return button;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Runs once the view is attached, as the real map reports ready after it loads.
        post(() -> callback.onMapReady(map));
    }

    void refreshMyLocationButton() {
        myLocationButton.setVisibility(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled() ? VISIBLE : GONE);
    }

    @SuppressWarnings("MissingPermission")
    private void moveToMyLocation() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best != null) map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(best.getLatitude(), best.getLongitude())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                if (dragged || Math.hypot(dx, dy) > 8 * getResources().getDisplayMetrics().density) {
                    dragged = true;
                    LatLng target = map.getProjection().fromScreenLocation(new Point(Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy)));
                    map.setCamera(com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(target, map.getCameraPosition().zoom));
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) map.reportCameraIdle();
                else {
                    performClick();
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Circle circle : map.circles) {
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = projection.metersToPixels(circle.getRadius(), circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Drawable icon = null;
            try {
                if (marker.getIcon() != null) icon = getContext().getDrawable(marker.getIcon().getResourceId());
            } catch (RuntimeException missing) {
                icon = null;
            }
            if (icon != null && icon.getIntrinsicWidth() > 0) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                icon.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
                icon.draw(canvas);
            } else {
                paint.setColor(0xffea4335);
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
        Marker shown = map.infoWindowMarker;
        if (shown != null && map.markers.contains(shown) && shown.getTitle() != null) {
            Point p = projection.toScreenLocation(shown.getPosition());
            paint.setColor(0xff202124);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // The title is bare text at a fixed 48dp above the marker point, not the real info
            // window, which also shows the snippet.
            canvas.drawText(shown.getTitle(), p.x, p.y - 48 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
