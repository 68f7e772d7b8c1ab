// Stand-in for ezy LoadingLayout (JitPack only): shows a progress spinner over its content until
// showContent() is called.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingLayout extends FrameLayout {
    private final ProgressBar loadingView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
    }
}
