// Stand-in for the Baidu Map SDK map view (native map engine with online tiles, not runnable on a
// JVM): a plain view that draws the overlays of its BaiduMap on a flat background (one colour per
// map type), shows the info window above its position and passes taps to the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws overlays itself on a flat background by z-index: markers last, above everything else. The
 * scale and zoom controls and onResume and onPause do nothing here, where the SDK shows those
 * controls and pauses or resumes its map rendering.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            map.notifyStatusChanged();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View child = window.view;
            PointF p = map.toScreen(window.position);
            int x = Math.round(p.x - child.getMeasuredWidth() / 2f);
            int y = Math.round(p.y + window.yOffset - child.getMeasuredHeight());
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF3E5236 : 0xFFF3EFE6);
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        for (Overlay overlay : overlays)
            if (!(overlay instanceof Marker))
                overlay.draw(canvas, this);
        if (map.heatMap != null)
            map.heatMap.draw(canvas, this);
        for (Overlay overlay : overlays)
            if (overlay instanceof Marker)
                overlay.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            map.onTap(event.getX(), event.getY());
        return true;
    }
}
