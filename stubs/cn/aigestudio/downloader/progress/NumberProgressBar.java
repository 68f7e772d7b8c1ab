// Stand-in for the aigestudio Downloader progress bar (not served): a horizontal bar with the
// percentage drawn after the reached part.
package cn.aigestudio.downloader.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any attributes from the layout are ignored, so the text size and colours are fixed,
        // whereas the library bar reads them from its styleable attributes.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0)
            this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (int) ((long) progress * 100 / max) + "%";
        float textWidth = paint.measureText(text), centerY = getHeight() / 2f;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float reached = left + (right - left - textWidth - 8) * progress / max;
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFF3D7F);
        canvas.drawLine(left, centerY, reached, centerY, paint);
        canvas.drawText(text, reached + 4, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(reached + textWidth + 8, centerY, right, centerY, paint);
    }
}
