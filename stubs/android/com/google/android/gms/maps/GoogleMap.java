package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play services map, whose drawing needs the Play services app, which Robolectric
 * has not. It keeps the camera (a point and a zoom on a Web Mercator world 256 dp wide at zoom 0),
 * the markers and the lines, and its view draws them over a plain ground in the colour of the map
 * type, with a grid of meridians and parallels; there are no tiles, roads or labels. A tap on a
 * marker goes to the marker listener (without one, the camera centres on the marker), a drag moves
 * the camera, and each camera change ends with the idle listener. Camera moves are not animated.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double[] GRID_STEPS = {30, 10, 5, 2, 1, 0.5, 0.2, 0.1, 0.05, 0.02, 0.01};

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** True when the listener has handled the tap, so the map does nothing more. */
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final Surface view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final List<PolylineOptions> lines = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean idlePending;
    private OnCameraIdleListener idleListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(Context context) {
        view = new Surface(context);
    }

    public CameraPosition getCameraPosition() {
        // Only target and zoom are kept; there are no bearing or tilt, as this map never turns or
        // tilts.
        return new CameraPosition(target, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(new VisibleRegion(new LatLngBounds(fromScreen(0, view.getHeight()), fromScreen(view.getWidth(), 0))));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /** Kept, but there is no device location to show on this map. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Nothing is checked here, whereas the real map throws SecurityException when the app
        // lacks location permission.
        myLocationEnabled = enabled;
    }

    /** The rules must be a JSON list, or the style is refused; they style nothing on this plain map. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            // A null style fails here on getJson, whereas the real map takes null to clear any
            // styling.
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    /**
     * The duration is ignored and onCancel never runs; the real map calls onCancel when another
     * camera move interrupts the animation.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        apply(update);
        if (callback != null) handler.post(callback::onFinish);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] added = new Marker[1];
        added[0] = new Marker(options, view::invalidate, () -> {
            markers.remove(added[0]);
            view.invalidate();
        });
        markers.put(added[0], options);
        view.invalidate();
        return added[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        lines.add(options);
        view.invalidate();
        return new Polyline(() -> {
            lines.remove(options);
            view.invalidate();
        });
    }

    private void apply(CameraUpdate update) {
        if (update.bounds != null) fit(update.bounds, update.padding);
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        view.invalidate();
        cameraMoved();
    }

    /**
     * One idle call however many moves come before the main thread is free again, and none before
     * the view has its size, as the real map settles only once it is drawn.
     */
    private void cameraMoved() {
        if (idlePending) return;
        idlePending = true;
        if (view.getWidth() > 0 && view.getHeight() > 0) handler.post(this::idle);
    }

    private void idle() {
        idlePending = false;
        if (idleListener != null) idleListener.onCameraIdle();
    }

    /** The closest zoom at which the box, with the margin around it, fits the view, centred on it. */
    private void fit(LatLngBounds bounds, int padding) {
        int width = view.getWidth() - 2 * padding, height = view.getHeight() - 2 * padding;
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet.");
        }
        double west = unitX(bounds.southwest.longitude), east = unitX(bounds.northeast.longitude);
        double north = unitY(bounds.northeast.latitude), south = unitY(bounds.southwest.latitude);
        double world = Math.min(Math.max(width, 1) / Math.max(east - west, 1e-9), Math.max(height, 1) / Math.max(south - north, 1e-9));
        zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(world / tileSize()) / Math.log(2)));
        target = fromUnit((west + east) / 2, (north + south) / 2);
    }

    private float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return tileSize() * Math.pow(2, zoom);
    }

    private static double unitX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double unitY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromUnit(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        return fromUnit(unitX(target.longitude) + (x - view.getWidth() / 2f) / world, unitY(target.latitude) + (y - view.getHeight() / 2f) / world);
    }

    private float screenX(LatLng point) {
        return (float) ((unitX(point.longitude) - unitX(target.longitude)) * worldSize() + view.getWidth() / 2f);
    }

    private float screenY(LatLng point) {
        return (float) ((unitY(point.latitude) - unitY(target.latitude)) * worldSize() + view.getHeight() / 2f);
    }

    /** The map's view: ground, grid, lines, then markers in the order they were added. */
    final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            if (idlePending && (oldWidth == 0 || oldHeight == 0) && width > 0 && height > 0) handler.post(GoogleMap.this::idle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean dark = mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID;
            canvas.drawColor(mapType == MAP_TYPE_NONE ? Color.WHITE : dark ? 0xff2f4f3f : mapType == MAP_TYPE_TERRAIN ? 0xffd4e4c4 : 0xffe8e2d4);
            drawGrid(canvas, dark ? 0x55ffffff : 0x33000000);
            for (PolylineOptions line : lines) drawLine(canvas, line);
            float density = getResources().getDisplayMetrics().density;
            for (MarkerOptions marker : markers.values()) {
                if (!marker.isVisible() || marker.getPosition() == null) continue;
                canvas.save();
                canvas.translate(screenX(marker.getPosition()), screenY(marker.getPosition()));
                canvas.rotate(marker.getRotation());
                Bitmap bitmap = bitmap(marker);
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, -marker.getAnchorU() * bitmap.getWidth(), -marker.getAnchorV() * bitmap.getHeight(), paint);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(0, -8 * density, 8 * density, paint);
                }
                canvas.restore();
            }
        }

        private Bitmap bitmap(MarkerOptions marker) {
            BitmapDescriptor icon = marker.getIcon();
            return icon == null ? null : icon.getBitmap();
        }

        /** Lines of longitude and latitude at the finest round step still 64 dp apart. */
        private void drawGrid(Canvas canvas, int color) {
            double step = GRID_STEPS[0];
            for (double candidate : GRID_STEPS) {
                if (candidate / 360 * worldSize() >= 64 * getResources().getDisplayMetrics().density) step = candidate;
            }
            LatLng northWest = fromScreen(0, 0), southEast = fromScreen(getWidth(), getHeight());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setPathEffect(null);
            paint.setColor(color);
            for (double lng = Math.floor(northWest.longitude / step) * step; lng <= southEast.longitude; lng += step) {
                float x = screenX(new LatLng(0, lng));
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (double lat = Math.floor(southEast.latitude / step) * step; lat <= northWest.latitude; lat += step) {
                float y = screenY(new LatLng(lat, 0));
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }

        private void drawLine(Canvas canvas, PolylineOptions line) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) return;
            Path path = new Path();
            path.moveTo(screenX(points.get(0)), screenY(points.get(0)));
            for (int i = 1; i < points.size(); i++) path.lineTo(screenX(points.get(i)), screenY(points.get(i)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            paint.setPathEffect(dashes(line.getPattern()));
            canvas.drawPath(path, paint);
        }

        /** Dashes and gaps in turn; a dash after a dash, or a gap after a gap, lengthens the one before. */
        private DashPathEffect dashes(List<PatternItem> pattern) {
            if (pattern == null || pattern.isEmpty()) return null;
            List<Float> intervals = new ArrayList<>();
            // Every item that is not a Dash is laid as a gap, so a Dot leaves a gap here, where
            // the real map draws a round dot the width of the line.
            for (PatternItem item : pattern) {
                boolean dash = item instanceof Dash;
                float length = Math.max(item.length, 1f);
                if (dash == (intervals.size() % 2 == 0)) {
                    intervals.add(length);
                } else if (intervals.isEmpty()) {
                    intervals.add(0f);
                    intervals.add(length);
                } else {
                    intervals.set(intervals.size() - 1, intervals.get(intervals.size() - 1) + length);
                }
            }
            if (intervals.size() % 2 == 1) intervals.add(0f);
            float[] values = new float[intervals.size()];
            for (int i = 0; i < values.length; i++) values[i] = intervals.get(i);
            return new DashPathEffect(values, 0);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            // Only one-finger drags pan this map; the real map's pinch, double-tap, rotate and
            // tilt gestures do nothing here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (uiSettings.gesturesEnabled() && (dragging || Math.hypot(x - downX, y - downY) > touchSlop)) {
                        dragging = true;
                        target = fromScreen(getWidth() / 2f + lastX - x, getHeight() / 2f + lastY - y);
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) cameraMoved();
                    else tap(x, y);
                    return true;
                default:
                    return true;
            }
        }

        /** The topmost visible marker under the point, its picture's box taken unturned, at least 24 dp. */
        private void tap(float x, float y) {
            List<Map.Entry<Marker, MarkerOptions>> entries = new ArrayList<>(markers.entrySet());
            float min = 24 * getResources().getDisplayMetrics().density;
            for (int i = entries.size() - 1; i >= 0; i--) {
                MarkerOptions marker = entries.get(i).getValue();
                if (!marker.isVisible() || marker.getPosition() == null) continue;
                Bitmap bitmap = bitmap(marker);
                float width = Math.max(min, bitmap == null ? 0 : bitmap.getWidth()), height = Math.max(min, bitmap == null ? 0 : bitmap.getHeight());
                float left = screenX(marker.getPosition()) - marker.getAnchorU() * width, top = screenY(marker.getPosition()) - marker.getAnchorV() * height;
                if (x >= left && x <= left + width && y >= top && y <= top + height) {
                    Marker tapped = entries.get(i).getKey();
                    // An unhandled tap only centres the camera; the real map also opens the
                    // marker's info window.
                    if (markerClickListener == null || !markerClickListener.onMarkerClick(tapped)) {
                        apply(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                    return;
                }
            }
        }
    }
}
