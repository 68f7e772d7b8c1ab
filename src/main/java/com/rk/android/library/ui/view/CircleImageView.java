/*
 * Draws the view's image as a circle. Each of the four image setters records a bitmap, and
 * initShader wraps that bitmap in a clamped BitmapShader with an anti-aliased paint. onDraw then
 * scales and centres the shader so the bitmap covers the view's shorter side, and paints a circle
 * of that diameter in the view's centre. bitmap, shader and paint are shared between the setters
 * and onDraw. Nothing is drawn until a setter has supplied a non-empty bitmap.
 */
package com.rk.android.library.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CircleImageView extends ImageView {

    /**
     * Format for bitmaps rendered from non-bitmap drawables; ARGB_8888 keeps an alpha channel, so
     * transparent areas stay transparent.
     */
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Bitmap bitmap;
    private Paint paint;
    private BitmapShader shader;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds the shader only if a bitmap is already recorded, which happens when the
        // superclass constructor has passed an image through one of the overridden setters;
        // otherwise it returns and drawing waits for a setter call.
        initShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without both a bitmap and a shader; paint is created together with
        // shader, so it is non-null past this point.
        if (bitmap==null || shader==null) {
            return;
        }
        // A zero-sized bitmap would make the scale below infinite.
        if (bitmap.getHeight()==0 || bitmap.getWidth()==0) {
            return;
        }
        if (bitmap != null) {
            int len = Math.min(getWidth(), getHeight());
            if (len!=0) {
                /**
                 * 缩放图片到控件大小
                 */
                if (!(len==bitmap.getWidth() && len==bitmap.getHeight() && getWidth()==getHeight())) {
                    Matrix matrix = new Matrix();
                    // Scales by the bitmap's shorter side so it covers the view's shorter side,
                    // then centres it. For example, a 200px bitmap in a 100px view gives a scale of 0.5.
                    float scale = len / (float)Math.min(bitmap.getWidth(), bitmap.getHeight());
                    matrix.setScale(scale, scale);
                    // Example: a 300x200 bitmap in a 100x100 view gives scale 100/200 = 0.5, so it
                    // is drawn at 150x100 and shifted by (100-150)/2 = -25 on x and 0 on y.
                    matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
                    shader.setLocalMatrix(matrix);
                }
            }
        }
        paint.setShader(shader);
        // The radius is half the shorter side, so the circle fits inside the covered area and
        // CLAMP edge pixels never show.
        canvas.drawCircle(getWidth()/2f, getHeight()/2f, Math.min(getWidth()/2f, getHeight()/2f), paint);
    }

    private void initShader() {
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // A new shader is built for every image change, so onDraw picks up the new bitmap.
        initShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        initShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that the superclass loaded for resId, so the superclass call
        // must come first.
        bitmap = drawableToBitmap(getDrawable());
        initShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null uri clears bitmap, so onDraw stops drawing; the old shader stays because
        // initShader returns early.
        bitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        initShader();
    }

    /**
     * drawable转bitmap
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // BitmapDrawables hand back their own bitmap directly; any other drawable is rendered into
        // a new bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable is rendered into a 2x2 bitmap filled with its colour, which the
                // shader later scales up to the view.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                // Drawables without an intrinsic size report -1 here, which makes createBitmap
                // throw; the catch turns that into a null bitmap.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
