/*
 * Shows a bubble-shaped popup over a map, with a pointer whose tip sits on a map point. The public
 * Callout methods forward to the inner CalloutLayout view. CalloutLayout keeps the map point and
 * its screen projection, builds a rounded outline with a pointer on the stored anchor side, sizes
 * the content within screen and style limits, and places itself in onLayout so that the tip lands
 * on the projected point minus the offset. Content swaps, visibility and full invalidation go
 * through a Handler as queued messages, so they happen after the calling method returns. For a
 * floating anchor, adjustToScreen moves the pointer around the bubble to keep it inside the map
 * view.
 */
package com.esri.android.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.esri.core.geometry.Point;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every public method here delegates to the CalloutLayout in layout; this class itself holds only
 * the two flags below.
 */
public class Callout {
    /**
     * Positions 0 to 7 go clockwise around the bubble, starting at the upper left corner.
     * updateOutline compares its loop index over the eight outline points with the stored anchor,
     * so these values must keep that order. Even values are corners and odd values are edge
     * middles. Position 8 is never an outline index; when the style's anchor is floating,
     * adjustToScreen picks one of 0 to 7 as the stored anchor.
     */
    public static final int ANCHOR_POSITION_UPPER_LEFT_CORNER = 0;
    public static final int ANCHOR_POSITION_UPPER_MIDDLE = 1;
    public static final int ANCHOR_POSITION_UPPER_RIGHT_CORNER = 2;
    public static final int ANCHOR_POSITION_RIGHT_MIDDLE = 3;
    public static final int ANCHOR_POSITION_LOWER_RIGHT_CORNER = 4;
    public static final int ANCHOR_POSITION_LOWER_MIDDLE = 5;
    public static final int ANCHOR_POSITION_LOWER_LEFT_CORNER = 6;
    public static final int ANCHOR_POSITION_LEFT_MIDDLE = 7;
    public static final int ANCHOR_POSITION_FLOATING = 8;

    /**
     * dp
     */
    private static final int CORNER_CURVE_DP = 12;

    CalloutLayout layout;
    /**
     * ContentFrame.onTouchEvent reads this flag. When it is true the frame returns false, so the
     * touch is not consumed by the callout.
     */
    boolean passTouchEvents = true;
    /**
     * Records whether the last show was animated, so that reshow repeats the same kind of show.
     */
    private boolean animating = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    Callout(MapView map) {
        layout = new CalloutLayout(map);

        // setLayoutDirection is available in version 4.2 (17)
        if (Build.VERSION.SDK_INT >= 17) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public Point getCoordinates() {
        // A point must have been set first, because getMapPoint calls copy on mapAnchor without a
        // null check.
        return layout.getMapPoint();
    }

    public int getMaxWidth() {
        return layout.style.getMaxWidth();
    }

    public int getMaxWidthDp() {
        return layout.style.getMaxWidthDp(layout.getContext());
    }

    public int getMaxHeight() {
        return layout.style.getMaxHeight();
    }

    public int getMaxHeightDp() {
        return layout.style.getMaxHeightDp(layout.getContext());
    }

    public int[] getOffset() {
        // Pixels, as stored by setOffset; the values are truncated to int from the Point's
        // coordinates.
        return layout.getOffsetPx();
    }

    public int[] getOffsetDp() {
        return layout.getOffsetDp2();
    }

    public CalloutStyle getStyle() {
        return layout.getStyle2();
    }

    public void setOffset(int offsetX, int offsetY) {
        // onLayout subtracts the offset from the anchor, so a positive x moves the callout left
        // and a positive y moves it up. No refresh is triggered; the change shows at the next
        // layout.
        layout.setOffsetPx(offsetX, offsetY);
    }

    public void setOffsetDp(int offsetX, int offsetY) {
        // Converts with rounding half away from zero. For example, 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        layout.setOffsetDp2(offsetX, offsetY);
    }

    public void setMaxWidth(int width) {
        // The style keeps this value. availableWidth subtracts the corner and border margin from
        // it and uses the result only if it is positive and smaller than the screen-based width.
        layout.style.setMaxWidth(width);
    }

    public void setMaxWidthDp(int width) {
        layout.style.setMaxWidthDp(width, layout.getContext());
    }

    public void setMaxHeight(int height) {
        layout.style.setMaxHeight(height);
    }

    public void setMaxHeightDp(int height) {
        layout.style.setMaxHeightDp(height, layout.getContext());
    }

    public void show() {
        // Reuses the last map point. If none was ever set, showAtView returns without doing
        // anything.
        layout.showAtAnchor();
        animating = false;
    }

    public void show(Point point) {
        layout.showAt(point);
        animating = false;
    }

    public void show(Point point, View content) {
        // The callout appears only if the map is idle. Otherwise the point and content are stored
        // and nothing is shown.
        layout.showAtView(point, content, false);
        animating = false;
    }

    public void animatedShow(Point point, View content) {
        layout.animatedShowAt(point, content, false);
        // The flag is set even when animatedShowAt returns early because the map is not loaded.
        animating = true;
    }

    public void hide() {
        // Has an effect only when the callout is currently VISIBLE.
        layout.hide2();
    }

    void reshow() {
        // Forces the show even when the map is not idle, and repeats the animation if the last
        // public show was animated.
        layout.reshow();
    }

    public void animatedHide() {
        layout.animatedHide2();
    }

    public void move(Point point) {
        // Moves the callout to the new point and requeues the content; visibility is not changed.
        layout.move2(point);
    }

    public void setStyle(int resourceId) {
        // Passing -1 (UNSET) restores the default style instead of reading a resource.
        layout.setStyleRes(resourceId);
    }

    void applyAttributes(AttributeSet attrSet) {
        layout.applyAttributes(attrSet);
    }

    public void setStyle(CalloutStyle style) {
        layout.setStyle2(style);
    }

    public void setCoordinates(Point point) {
        // Stores the point and its current screen projection but does not refresh; the new
        // position shows at the next layout.
        layout.setMapPoint(point);
    }

    public void setContent(View view) {
        layout.setContent2(view);
    }

    public void setPassTouchEventsToMapView(boolean passTouchEvents) {
        this.passTouchEvents = passTouchEvents;
    }

    public boolean isPassTouchEventsToMapView() {
        return this.passTouchEvents;
    }

    public boolean isShowing() {
        // Also returns true between a show request and the queued message that makes the view
        // visible.
        return layout.isShowing2();
    }

    public void refresh() {
        layout.refresh2();
    }

    /**
     * The view that draws and positions the bubble. onMeasure rebuilds the outline for the current
     * content, onLayout moves the view so that anchorPivot meets screenAnchor, and draw renders it
     * only while it is anchored. Methods ending in 2 are the targets of the Callout facade.
     */
    class CalloutLayout extends FrameLayout {
        /**
         * These values are also the Handler message codes. HIDDEN carries a content view to
         * install, SHOWN makes the view visible, and PENDING asks for a full invalidation.
         */
        private static final int STATE_HIDDEN = 0;
        private static final int STATE_SHOWN = 1;
        private static final int STATE_PENDING = 2;
        private static final int STATE_ANIMATING = 3;

        private static final int MODE_NONE = 0;
        private static final int MODE_FADE = 1;
        private static final int MODE_SCALE = 2;

        private static final int ANIMATION_DURATION_MS = 200;
        /**
         * Body size used by updateOutline when there is no content or the content measured zero.
         */
        private static final int DEFAULT_WIDTH = 20;
        private static final int DEFAULT_HEIGHT = 20;

        /**
         * Marks lastWidth and lastHeight as needing a new content measure. In setStyleRes it means
         * no style resource.
         */
        private static final int UNSET = -1;

        private final float density = getResources().getDisplayMetrics().density;

        /**
         * The anchor in map coordinates. The screen projection is recomputed from it when it is
         * missing or out of date.
         */
        Point mapAnchor;

        /**
         * The anchor projected to view pixels. It stays null until a point is set; onLayout and
         * draw recompute it from mapAnchor once the map is loaded.
         */
        Point screenAnchor;

        private Point offset = new Point(0, 0);

        /**
         * Position of the pointer tip inside the bubble's bounding box, in pixels. onLayout
         * subtracts it to place the tip on screenAnchor, and the show and hide animations scale
         * around it.
         */
        PointF anchorPivot = new PointF(0, 0);

        /**
         * Stroke width of the bubble edge. The bounds are grown by this amount on each side so the
         * stroke fits inside them.
         */
        int borderWidth = 1;
        /**
         * Bounding box of the outline, pointer included, grown by borderWidth. Its width and
         * height set the frame's measured size.
         */
        RectF bounds = new RectF();

        View content = null;

        MapView mapView;

        private ContentFrame frame;

        public Path outline;

        private int lastWidth = UNSET;
        private int lastHeight = UNSET;
        /**
         * True from a show request until the queued SHOWN message makes the view visible;
         * isShowing2 reads it.
         */
        boolean showing = false;
        CalloutStyle style = new CalloutStyle(getContext());

        /**
         * Created with the constructing thread's looper. Messages run in the order they were sent,
         * so a SHOWN sent before a HIDDEN makes the view visible before the content is installed.
         */
        private final Handler handler;

        /**
         * Pointer length in pixels. Edge-middle pointers stick out this far, and corner pointers
         * stick out halfCorner on each axis.
         */
        private final int cornerRadius;

        private final int halfCorner;

        CalloutLayout(MapView map) {
            super(map.getContext());

            // Dispatches the queued work described at the state constants. Every message is
            // reported as handled.
            handler = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case STATE_HIDDEN:
                            replaceContent((View) msg.obj);
                            break;
                        case STATE_SHOWN:
                            setVisibility(View.VISIBLE);
                            // After this point isShown reports the real visibility, so the pending
                            // flag is cleared.
                            showing = false;
                            break;
                        case STATE_PENDING:
                            invalidateAll();
                            break;
                    }
                    return true;
                }
            });

            mapView = map;

            // Without this, the layout would skip its own draw pass and the draw override below
            // would not run.
            setWillNotDraw(false);

            cornerRadius = (int) (CORNER_CURVE_DP * density);
            halfCorner = cornerRadius / 2;

            frame = new ContentFrame(map.getContext());

            // Keeps room for one corner curve on each side even when there is no content.
            frame.setMinimumHeight(style.getCornerCurve() * 2);
            frame.setMinimumWidth(2 * style.getCornerCurve());

            addView(frame);

            // hide the newly created view
            setVisibility(View.GONE);
        }

        /**
         * Builds the bubble path from eight points at the ends of the four straight edges. Walking
         * clockwise, even indices draw a quarter arc and odd indices draw a straight edge. At the
         * index equal to the stored anchor, a pointer replaces that corner or edge. The path is
         * then shifted so its box starts at the origin, and it is installed as the frame's
         * background. The frame's translation and insets are also set here, along with
         * anchorPivot.
         */
        private void updateOutline() {
            if (outline == null)
                outline = new Path();
            else
                outline.reset();

            int paddingX;
            int paddingY;

            // Uses the content's last measured size, clamped to the available space. A view that
            // has not been measured yet counts as DEFAULT_WIDTH by DEFAULT_HEIGHT.
            if (content != null) {
                // adjust width to content and limits
                paddingX = content.getMeasuredWidth() == 0 ? DEFAULT_WIDTH : content
                        .getMeasuredWidth();
                int avail = availableWidth();
                if (paddingX > avail)
                    paddingX = avail;

                // adjust height to content and limits
                paddingY = content.getMeasuredHeight() == 0 ? DEFAULT_HEIGHT : content
                        .getMeasuredHeight();
                avail = availableHeight();
                if (paddingY > avail)
                    paddingY = avail;
            }
            else {
                paddingX = DEFAULT_WIDTH;
                paddingY = DEFAULT_HEIGHT;
            }

            // Adds one corner curve on each side, so the straight edges between the arcs keep the
            // content's length.
            paddingX += (style.getCornerCurve() * 2);
            paddingY += (style.getCornerCurve() * 2);

            // With curve c, width W and height H, the points run from (0,c) to (c,0), (W-c,0),
            // (W,c), (W,H-c), (W-c,H), (c,H) and (0,H-c). Each corner arc joins points i and i+1
            // for even i.
            PointF[] points = new PointF[8];
            points[0] = new PointF(0, style.getCornerCurve());
            points[1] = new PointF(style.getCornerCurve(), 0);
            points[2] = new PointF(paddingX - style.getCornerCurve(), 0);
            points[3] = new PointF(paddingX, style.getCornerCurve());
            points[4] = new PointF(paddingX, paddingY - style.getCornerCurve());
            points[5] = new PointF(paddingX - style.getCornerCurve(), paddingY);
            points[6] = new PointF(style.getCornerCurve(), paddingY);
            points[7] = new PointF(0, paddingY - style.getCornerCurve());

            outline.moveTo(points[0].x, points[0].y);

            float midY, midX;

            // add circles and corners to outline
            for (int i = 0; i < points.length; i++) {
                if (i == style.getStoredAnchor()) {
                    midY = paddingY / 2f;
                    midX = paddingX / 2f;

                    // check for anchor
                    switch (style.getStoredAnchor()) {
                        case ANCHOR_POSITION_UPPER_LEFT_CORNER:
                            outline.lineTo(-halfCorner, -halfCorner);
                            outline.lineTo(points[1].x, points[1].y);
                            anchorPivot = new PointF(0, 0);
                            frame.setTranslation(halfCorner, halfCorner);
                            frame.setInsets(halfCorner, halfCorner);
                            break;
                        case ANCHOR_POSITION_UPPER_MIDDLE:
                            // With a body width of 100 and cornerRadius 24, this draws the top
                            // edge to x 38, the tip at (50,-24), then back down at x 62.
                            outline.lineTo(midX - halfCorner, 0);
                            outline.lineTo(midX, -cornerRadius);
                            outline.lineTo(midX + halfCorner, 0);
                            outline.lineTo(points[2].x, points[2].y);
                            anchorPivot = new PointF(midX + borderWidth, 0);
                            // Moves the content down by the pointer length, and the matching
                            // bottom inset keeps the content inside the body.
                            frame.setTranslation(0, cornerRadius);
                            frame.setInsets(0, cornerRadius);
                            break;
                        case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
                            outline.lineTo(paddingX + halfCorner, -halfCorner);
                            outline.lineTo(points[3].x, points[3].y);
                            anchorPivot = new PointF(paddingX + halfCorner + borderWidth * 2, 0);
                            frame.setTranslation(0, halfCorner);
                            frame.setInsets(halfCorner, halfCorner);
                            break;
                        case ANCHOR_POSITION_RIGHT_MIDDLE:
                            outline.lineTo(paddingX, midY - halfCorner);
                            outline.lineTo(paddingX + cornerRadius, midY);
                            outline.lineTo(paddingX, midY + halfCorner);
                            outline.lineTo(points[4].x, points[4].y);
                            anchorPivot = new PointF(paddingX + cornerRadius + borderWidth * 2,
                                    midY + borderWidth);
                            frame.setTranslation(0, 0);
                            frame.setInsets(cornerRadius, 0);
                            break;
                        case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
                            outline.lineTo(paddingX + halfCorner, paddingY + halfCorner);
                            outline.lineTo(points[5].x, points[5].y);
                            anchorPivot = new PointF(paddingX + halfCorner + borderWidth * 2,
                                    paddingY + halfCorner + borderWidth * 2);
                            frame.setTranslation(0, 0);
                            frame.setInsets(halfCorner, halfCorner);
                            break;
                        case ANCHOR_POSITION_LOWER_MIDDLE:
                            outline.lineTo(midX + halfCorner, paddingY);
                            outline.lineTo(midX, paddingY + cornerRadius);
                            outline.lineTo(midX - halfCorner, paddingY);
                            outline.lineTo(points[6].x, points[6].y);
                            anchorPivot = new PointF(midX + borderWidth,
                                    paddingY + cornerRadius + borderWidth * 2);
                            frame.setTranslation(0, 0);
                            frame.setInsets(0, cornerRadius);
                            break;
                        case ANCHOR_POSITION_LOWER_LEFT_CORNER:
                            outline.lineTo(-halfCorner, paddingY + halfCorner);
                            outline.lineTo(points[7].x, points[7].y);
                            anchorPivot = new PointF(0, paddingY + halfCorner + borderWidth * 2);
                            frame.setTranslation(halfCorner, 0);
                            frame.setInsets(halfCorner, halfCorner);
                            break;
                        case ANCHOR_POSITION_LEFT_MIDDLE:
                            outline.lineTo(0, midY + halfCorner);
                            outline.lineTo(-cornerRadius, midY);
                            outline.lineTo(0, midY - halfCorner);
                            outline.lineTo(points[0].x, points[0].y);
                            anchorPivot = new PointF(0, midY + borderWidth);
                            frame.setTranslation(cornerRadius, 0);
                            frame.setInsets(cornerRadius, 0);
                            break;
                    }
                } else if (i < 7) {
                    if (i % 2 != 0) {
                        outline.lineTo(points[i + 1].x, points[i + 1].y);
                    } else {
                        // Each arc's rectangle is a square of twice the curve, grown away from the
                        // corner it rounds. For i = 0 with c = 10, the span (0,0)-(10,10) becomes
                        // (0,0)-(20,20), swept from -180 through 90 degrees, from the left side up
                        // to the top.
                        float yMin = Math.min(points[i].y, points[i + 1].y);
                        float yMax = Math.max(points[i].y, points[i + 1].y);
                        float xMin = Math.min(points[i].x, points[i + 1].x);
                        float xMax = Math.max(points[i].x, points[i + 1].x);
                        float startAngle = 0;

                        switch (i) {
                            case 2:
                                startAngle = -90;
                                xMin -= xMax - xMin;
                                yMax += yMax - yMin;
                                break;
                            case 4:
                                xMin -= xMax - xMin;
                                yMin -= yMax - yMin;
                                break;
                            case 0:
                                startAngle = -180;
                                xMax += xMax - xMin;
                                yMax += yMax - yMin;
                                break;
                            case 6:
                                startAngle = 90;
                                xMax += xMax - xMin;
                                yMin -= yMax - yMin;
                                break;
                        }

                        outline.arcTo(new RectF(xMin, yMin, xMax, yMax), startAngle, 90);
                    }
                }
            }
            outline.close();

            // The pointer may reach negative coordinates. The box is grown by the border on every
            // side, then the path is shifted so the grown box starts at (0,0). The bounds field
            // keeps its unshifted coordinates, and invalidateAll uses them.
            outline.computeBounds(bounds, true);
            bounds.inset(-borderWidth, -borderWidth);
            outline.offset(-bounds.left, -bounds.top);

            // The path's standard size equals the box, so when the drawable is given the frame's
            // size (set to the same box in onMeasure) the path is drawn without scaling.
            PathShape path = new PathShape(outline, bounds.width(), bounds.height());

            BubbleDrawable bubble = new BubbleDrawable(path);
            bubble.getPaint().setColor(style.getBackgroundColor());
            // The alpha is applied after the color, so the style's background alpha replaces any
            // alpha in the background color.
            bubble.getPaint().setAlpha(style.getBackgroundAlpha());
            bubble.getPaint().setStrokeWidth(borderWidth);
            bubble.setStrokeColor(style.getFrameColor());

            frame.setBackgroundDrawable(bubble);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The inner padding is the corner curve plus the stroke on every side, matching the
            // extra body size added in updateOutline.
            int borderWidths = (style.getCornerCurve() + borderWidth);
            frame.setPaddingPx(borderWidths);

            updateOutline();

            int availWidth = availableWidth();
            int availHeight = availableHeight();

            // Content is measured again only when the space changes. replaceContent resets both
            // values to UNSET, so new content is always measured once.
            if (availWidth != lastWidth || availHeight != lastHeight) {
                measureContent(availWidth, availHeight);
                lastWidth = availWidth;
                lastHeight = availHeight;
                handler.sendEmptyMessage(STATE_PENDING);
            }
            
            // An empty outline box falls back to the full available size.
            int width = (int) (bounds.width() == 0 ? availWidth : bounds.width());
            int height = (int) (bounds.height() == 0 ? availHeight : bounds.height());
            
            frame.setMeasuredSize(width, height);
        }

        
        /**
         * Starts from this view's width, or the display width before the first layout, and takes
         * away a margin on both sides. For example, with curve 10, border 1 and cornerRadius 24,
         * the margin is 2*(10+1+48) = 118, so a 1080 px width gives 962. A max width of 600 gives
         * 482, which is used because it is positive and smaller.
         */
        private int availableWidth() {
            int displayW = getWidth();
            if (displayW == 0)
                displayW = getDisplayMetrics2().widthPixels;

            final int margin = 2 * (style.getCornerCurve() + borderWidth + cornerRadius * 2);
            int available = displayW - margin;

            int specified = style.getMaxWidth() - margin;
            if (specified > 0 && specified < available)
                available = specified;

            return available;
        }

        
        /**
         * Same rule as availableWidth, applied to height and the style's max height.
         */
        private int availableHeight() {
            int displayH = getHeight();
            if (displayH == 0)
                displayH = getDisplayMetrics2().heightPixels;

            final int margin = 2 * (style.getCornerCurve() + borderWidth + cornerRadius * 2);
            int available = displayH - margin;

            int specified = style.getMaxHeight() - margin;
            if (specified > 0 && specified < available)
                available = specified;

            return available;
        }

        private DisplayMetrics getDisplayMetrics2() {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics;
        }

        private void measureContent(int maxWidth, int maxHeight) {
            if (content != null) {
                // AT_MOST lets the content choose any size up to the limits.
                int w = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                int h = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

                content.measure(w, h);
            }
        }

        /**
         * Only acts for a floating style anchor once the map is loaded and a screen anchor exists;
         * it returns false otherwise. The horizontal edge is checked first, then the vertical. The
         * rectangle is computed once, before any change, while the vertical tryPosition switches
         * on the anchor as the horizontal step may have left it. When the anchor changed, it
         * refreshes and returns true.
         */
        boolean adjustToScreen() {
            if (!mapView.isLoaded() || screenAnchor == null
                    || style.getAnchor() != Callout.ANCHOR_POSITION_FLOATING) {
                // can not calculate at this time, therefore do not refresh
                // screen
                return false;
            }

            // ensure the outline is up to date
            if (outline == null)
                updateOutline();

            Rect bounds = getCalloutBounds();

            boolean refreshNeeded = false;

            // check screen limits
            if (screenAnchor.getX() + bounds.right > mapView.viewWidth) {
                refreshNeeded = tryPosition(3, bounds);
            } else if (screenAnchor.getX() + bounds.left < 0) {
                refreshNeeded = tryPosition(2, bounds);
            }

            if (screenAnchor.getY() + bounds.bottom > mapView.viewHeight) {
                refreshNeeded |= tryPosition(0, bounds);
            } else if (screenAnchor.getY() + bounds.top < 0) {
                refreshNeeded |= tryPosition(1, bounds);
            }

            // refresh screen to update anchor change
            if (refreshNeeded)
                refresh2();

            return refreshNeeded;
        }

        /**
         * Gives the callout's rectangle relative to the anchor point for the stored anchor. For
         * example, a 200 by 100 box with a lower-middle pointer gives (-100,-100,100,0), which is
         * centred above the point. The floating value matches no case and gives an empty Rect.
         */
        Rect getCalloutBounds() {
            Rect bounds = new Rect();
            switch (style.getStoredAnchor()) {
                case ANCHOR_POSITION_UPPER_LEFT_CORNER:
                    bounds = new Rect(0, 0, (int) this.bounds.width(), (int) this.bounds.height());
                    break;
                case ANCHOR_POSITION_UPPER_MIDDLE:
                    bounds = new Rect(-(int) this.bounds.width() / 2, 0,
                            (int) this.bounds.width() / 2, (int) this.bounds.height());
                    break;
                case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
                    bounds = new Rect(-(int) this.bounds.width(), 0, 0,
                            (int) this.bounds.height());
                    break;
                case ANCHOR_POSITION_RIGHT_MIDDLE:
                    bounds = new Rect(-(int) this.bounds.width(), -(int) this.bounds.height() / 2,
                            0, (int) (this.bounds.height() / 2f));
                    break;
                case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
                    bounds = new Rect(-(int) this.bounds.width(), (int) -this.bounds.height(), 0, 0);
                    break;
                case ANCHOR_POSITION_LOWER_MIDDLE:
                    bounds = new Rect((int) -this.bounds.width() / 2, (int) -this.bounds.height(),
                            (int) this.bounds.width() / 2, 0);
                    break;
                case ANCHOR_POSITION_LOWER_LEFT_CORNER:
                    bounds = new Rect(0, (int) -this.bounds.height(), (int) this.bounds.width(), 0);
                    break;
                case ANCHOR_POSITION_LEFT_MIDDLE:
                    bounds = new Rect(0, -(int) this.bounds.height() / 2, (int) this.bounds.width(),
                            (int) (this.bounds.height() / 2f));
                    break;
            }
            return bounds;
        }

        // side: 0 = beyond the bottom, 1 = beyond the top, 2 = beyond the left,
        // 3 = beyond the right edge of the map
        private boolean tryPosition(int side, Rect bounds) {
            boolean refreshNeeded = false;
            final boolean horizGood = bounds.width() <= mapView.viewWidth / 2;
            final boolean vertGood = bounds.height() <= mapView.viewHeight / 2;
            switch (side) {
                case 0:
                    switch (style.getStoredAnchor()) {
                        case ANCHOR_POSITION_LEFT_MIDDLE:
                            // Integer arithmetic: a height of 900 gives a threshold of 900*2/3 =
                            // 600.
                            if (vertGood || screenAnchor.getY() > mapView.viewHeight * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_LEFT_CORNER);
                            break;
                        case ANCHOR_POSITION_UPPER_LEFT_CORNER:
                            if (vertGood || screenAnchor.getY() > mapView.viewHeight / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LEFT_MIDDLE);
                            break;
                        case ANCHOR_POSITION_UPPER_MIDDLE:
                            if (vertGood || screenAnchor.getY() > mapView.viewHeight / 2)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
                            if (vertGood || screenAnchor.getY() > mapView.viewHeight / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_RIGHT_MIDDLE);
                            break;
                        case ANCHOR_POSITION_RIGHT_MIDDLE:
                            if (vertGood || screenAnchor.getY() > mapView.viewHeight * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_RIGHT_CORNER);
                            break;
                    }
                    break;
                case 1:
                    switch (style.getStoredAnchor()) {
                        case ANCHOR_POSITION_RIGHT_MIDDLE:
                            if (vertGood || screenAnchor.getY() < mapView.viewHeight / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_RIGHT_CORNER);
                            break;
                        case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
                            if (vertGood || screenAnchor.getY() < mapView.viewHeight * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_RIGHT_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LOWER_MIDDLE:
                            if (vertGood || screenAnchor.getY() < mapView.viewHeight / 2)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LOWER_LEFT_CORNER:
                            if (vertGood || screenAnchor.getY() < mapView.viewHeight * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LEFT_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LEFT_MIDDLE:
                            if (vertGood || screenAnchor.getY() < mapView.viewHeight / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_LEFT_CORNER);
                            break;
                    }
                    break;
                case 2:
                    switch (style.getStoredAnchor()) {
                        case ANCHOR_POSITION_UPPER_MIDDLE:
                            if (horizGood || screenAnchor.getX() < mapView.viewWidth / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_LEFT_CORNER);
                            break;
                        case ANCHOR_POSITION_UPPER_RIGHT_CORNER:
                            if (horizGood || screenAnchor.getX() < mapView.viewWidth * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_RIGHT_MIDDLE:
                            if (horizGood || screenAnchor.getX() < mapView.viewWidth / 2)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LEFT_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LOWER_RIGHT_CORNER:
                            if (horizGood || screenAnchor.getX() < mapView.viewWidth * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LOWER_MIDDLE:
                            if (horizGood || screenAnchor.getX() < mapView.viewWidth / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_LEFT_CORNER);
                            break;
                    }
                    break;
                case 3:
                    switch (style.getStoredAnchor()) {
                        case ANCHOR_POSITION_UPPER_LEFT_CORNER:
                            if (horizGood || screenAnchor.getX() > mapView.viewWidth / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_UPPER_MIDDLE:
                            if (horizGood || screenAnchor.getX() > mapView.viewWidth * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_UPPER_RIGHT_CORNER);
                            break;
                        case ANCHOR_POSITION_LOWER_MIDDLE:
                            if (horizGood || screenAnchor.getX() > mapView.viewWidth * 2 / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_RIGHT_CORNER);
                            break;
                        case ANCHOR_POSITION_LOWER_LEFT_CORNER:
                            if (horizGood || screenAnchor.getX() > mapView.viewWidth / 3)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_LOWER_MIDDLE);
                            break;
                        case ANCHOR_POSITION_LEFT_MIDDLE:
                            if (horizGood || screenAnchor.getX() > mapView.viewWidth / 2)
                                refreshNeeded = setAnchorPosition(ANCHOR_POSITION_RIGHT_MIDDLE);
                            break;
                    }
                    break;
                default:
                    break;
            }

            return refreshNeeded;
        }

        private boolean setAnchorPosition(int position) {
            // Changes only the stored anchor, not the style's configured one. It always returns
            // true, so each matched case reports a needed refresh.
            style.setStoredAnchor(position);
            return true;
        }

        public Point getMapPoint() {
            return (Point) this.mapAnchor.copy();
        }

        int[] getOffsetPx() {
            return new int[]{(int) offset.getX(), (int) offset.getY()};
        }

        int[] getOffsetDp2() {
            final double horiz = offset.getX() / density;
            final double vert = offset.getY() / density;
            // Rounds half away from zero. For example, 5 px at density 2 is 2.5 dp, which becomes
            // 3, and -5 px becomes -3.
            return new int[]{(int) (horiz + Math.signum(horiz) * 0.5), (int) (vert + Math.signum(vert) * 0.5)};
        }

        void setOffsetPx(int offsetX, int offsetY) {
            offset = new Point(offsetX, offsetY);
        }

        void setOffsetDp2(int offsetX, int offsetY) {
            setOffsetPx((int) (offsetX * density + Integer.signum(offsetX) * 0.5), (int) (offsetY * density + Integer.signum(offsetY) * 0.5));
        }

        public void showAtAnchor() {
            this.showAt(mapAnchor);
        }

        public void showAt(Point point) {
            showAtView(point, content, false);
        }

        public void showAtView(final Point point, final View view,
                               final boolean forceShow) {
            // A null point leaves everything unchanged, including the content.
            if (point == null)
                return;

            setMapPoint(point);

            content = view;

            updateLayoutDirection();

            // Unless forced, the map must be idle; otherwise only the point and content are
            // stored. When the callout is shown, SHOWN is queued before setContent2 queues the
            // content, so visibility comes first, and adjustToScreen may queue one more refresh.
            if (forceShow || mapView.isMapIdle()) {
                // counts as showing until the handler has made the view visible
                showing = true;
                handler.sendEmptyMessage(STATE_SHOWN);
                setContent2(view);

                adjustToScreen();
            }
        }

        /**
         * The content is measured and the outline rebuilt right away, so that anchorPivot matches
         * the new content before the scale from zero starts at the pointer tip.
         */
        public void animatedShowAt(final Point point, final View view, final boolean forceShow) {
            if (!mapView.isLoaded())
                return;

            // for animation we need the complete size of the callout
            // first assign the content and align the callout to point and
            // screen
            showAtView(point, view, forceShow);

            // then we measure the content size
            measureContent(availableWidth(), availableHeight());

            // update the outline with the new content size
            updateOutline();

            // create and start the animation
            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, anchorPivot.x,
                    anchorPivot.y);
            animation.setDuration(ANIMATION_DURATION_MS);
            startAnimation(animation);
        }

        void reshow() {
            if (animating)
                animatedShowAt(mapAnchor, content, true);
            else
                showAtView(mapAnchor, content, true);
        }

        /**
         * refresh2 queues the content again, and its message invalidates both the map and the
         * callout.
         */
        public void hide2() {
            if (getVisibility() == VISIBLE) {
                setVisibility(View.GONE);
                refresh2();
            }
        }

        /**
         * The view stays visible during the 200 ms scale down, and hide2 runs when the animation
         * ends.
         */
        public void animatedHide2() {
            if (!mapView.isLoaded())
                return;

            ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, anchorPivot.x,
                    anchorPivot.y);
            animation.setDuration(ANIMATION_DURATION_MS);
            startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hide2();
                }
            });
        }

        void move2(final Point mapPt) {
            setMapPoint(mapPt);
            refresh2();
        }

        public CalloutStyle getStyle2() {
            return this.style;
        }

        /**
         * Moves the parser to the first start tag named calloutViewStyle and builds a new style
         * from that element's attributes. If moving the parser throws, the attributes are read
         * from wherever the parser stopped.
         */
        public void setStyleRes(int resourceId) {
            if (resourceId != UNSET) {
                AttributeSet attrSet = null;

                XmlResourceParser parser = getContext().getResources().getXml(resourceId);
                try {
                    // Seek parser to start tag.
                    while (parser.getEventType() != XmlPullParser.START_TAG
                            || !parser.getName().equals("calloutViewStyle")) {
                        parser.next();
                    }
                } catch (XmlPullParserException e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                } catch (IOException e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                }
                attrSet = Xml.asAttributeSet(parser);

                this.setStyle2(new CalloutStyle(getContext(), attrSet));

                parser.close();
            } else {
                // ensure default values are set...
                setStyle2(new CalloutStyle(getContext()));
            }
        }

        public void applyAttributes(final AttributeSet attrSet) {
            // could also modify the existing style but replacing is easier to
            // implement...
            setStyle2(new CalloutStyle(getContext(), attrSet));
        }

        /**
         * A null style keeps the current one, but the content is still queued again.
         */
        public void setStyle2(CalloutStyle style) {
            if (style != null)
                this.style = style;

            refresh2();
        }

        /**
         * The screen projection is taken now and becomes out of date when the map moves, until
         * updateScreenAnchor or a null check in onLayout or draw computes it again.
         */
        public void setMapPoint(Point mapPoint) {
            this.mapAnchor = (Point) mapPoint.copy();
            this.screenAnchor = mapView.toScreenPoint(mapPoint);
        }

        /**
         * The content field changes at once so that measuring can use it. The frame gets the view
         * only when the queued HIDDEN message runs.
         */
        public void setContent2(View view) {
            content = view;

            updateLayoutDirection();

            Message msg = handler.obtainMessage(STATE_HIDDEN);
            msg.obj = view;
            msg.sendToTarget();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        private void updateLayoutDirection() {
            if (content != null && Build.VERSION.SDK_INT >= 17) {
                content.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
            }
        }

        /**
         * A null view leaves the previous view in the frame, but the layout is still invalidated.
         */
        void replaceContent(View view) {
            if (view != null) {
                frame.setContentView(view);

                // reset last sizes so that the new content gets measured again
                lastWidth = UNSET;
                lastHeight = UNSET;
            }

            invalidateAll();
        }

        /**
         * Projects the anchor again only if one was already projected, then requests a layout so
         * onLayout moves the callout to it.
         */
        protected void updateScreenAnchor() {
            if (mapView.isLoaded()) {
                if (screenAnchor != null)
                    screenAnchor = mapView.toScreenPoint(mapAnchor);
            }
            requestLayout();
        }

        public boolean isShowing2() {
            if (showing)
                return true;
            return this.isShown();
        }

        /**
         * Queues the same content again, so it is added back to the frame and measured again.
         */
        public void refresh2() {
            setContent2(content);
        }

        /**
         * Requests layout and redraw of the map as well as the callout, then invalidates the area
         * of the outline box.
         */
        void invalidateAll() {
            mapView.requestLayout();
            mapView.invalidate();
            requestLayout();
            invalidate((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (screenAnchor == null && mapAnchor != null && mapView.isLoaded())
                setMapPoint(mapAnchor);

            if (screenAnchor == null) {
                super.onLayout(changed, l, t, r, b);
            } else {
                // adjust to screen point
                final int left = (int) (screenAnchor.getX() - anchorPivot.x - offset.getX());
                final int top = (int) (screenAnchor.getY() - anchorPivot.y - offset.getY());

                offsetLeftAndRight(left);
                offsetTopAndBottom(top);

                super.onLayout(true, left, top, left + r, top + b);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (screenAnchor == null && mapAnchor != null && mapView.isLoaded())
                setMapPoint(mapAnchor);

            if (isShown() && screenAnchor != null && mapView.isLoaded()) {
                bringToFront();
                super.draw(canvas);
            }
        }

        /**
         * Fills the bubble, then strokes the same path. A stroke color of 0 reuses the fill color,
         * and the paint's color is restored afterwards so the next fill uses the background color.
         */
        private class BubbleDrawable extends ShapeDrawable {
            int strokeColor = 0;

            public BubbleDrawable(Shape s) {
                super(s);
            }

            @Override
            protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                shape.draw(canvas, paint);

                int currentColor = paint.getColor();
                paint.setColor(strokeColor == 0 ? paint.getColor() : strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                shape.draw(canvas, paint);
                paint.setColor(currentColor);
            }

            public void setStrokeColor(int color) {
                this.strokeColor = color;
            }
        }

        /**
         * Holds an inner frame for the content. The inner frame carries the padding, and the
         * translation that pushes the content away from a top or left pointer. The right and
         * bottom insets shrink the inner frame's layout by the pointer size, so translated content
         * stays within the body.
         */
        private class ContentFrame extends FrameLayout {
            private FrameLayout inner;
            private int rightInset = 0;
            private int bottomInset = 0;

            public ContentFrame(Context context) {
                super(context);
                inner = new FrameLayout(context);
                addView(inner);
            }

            public void setPaddingPx(int borderWidths) {
                inner.setPadding(borderWidths, borderWidths, borderWidths, borderWidths);
            }

            public void setContentView(View content) {
                // Only one content view is held at a time; the previous one is removed.
                inner.removeAllViews();
                inner.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            public void setTranslation(int x, int y) {
                inner.setTranslationX(x);
                inner.setTranslationY(y);
            }

            public void setInsets(int left, int top) {
                rightInset = left;
                bottomInset = top;
            }

            public void setMeasuredSize(int width, int height) {
                setMeasuredDimension(width, height);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                inner.layout(l, t, r - rightInset, b - bottomInset);
            }

            @Override
            public boolean onTouchEvent(MotionEvent motionEvent) {
                // Consumes touches only when they are not to be passed on to the map view.
                return !passTouchEvents;
            }

        }
    }

}
