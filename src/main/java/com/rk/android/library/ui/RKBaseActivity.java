/*
 * Base activity that prepares a see-through status bar in onCreate. It also adds itself to
 * BaseApplication's activity list and registers a receiver for "action.update_ui", and onDestroy
 * undoes both. It gives helpers that start other activities with a right-in animation, going
 * through the parent activity when embedded. A matching slide-out finish is shared by the back key
 * and a swipe from the left edge. setStatusBarEnabled must be called before super.onCreate, and
 * setupGestures and initStatusBarView only after setContentView, because they read the flag or
 * look up views at that point.
 */
package com.rk.android.library.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.R;
import com.rk.android.library.listener.CallbackTag;
import com.rk.android.library.listener.UpdateListener;
import com.rk.android.library.broadcast.UIBroadcastReceiver;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.StatusBarTinter;

public class RKBaseActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, View.OnTouchListener, PullToRefreshBase.a_2, CallbackTag, UpdateListener {
    /**
     * Set by initStatusBarView; it stays null until then or when the layout has no statusBarView.
     */
    protected View statusBarView;
    /**
     * Null until setupGestures finds mainLayout; onTouch and dispatchTouchEvent fall back to
     * default handling while it is null.
     */
    private GestureDetector gestureDetector;
    /**
     * Stays null when the status bar is disabled at onCreate, which turns setStatusBarRes and
     * setStatusBarColor into no-ops.
     */
    private StatusBarTinter statusBarTinter;
    private final UIBroadcastReceiver broadcastReceiver = new UIBroadcastReceiver(this);
    /**
     * Guards onDestroy, so the receiver is unregistered only after a successful register and only
     * once.
     */
    private boolean receiverRegistered;
    /**
     * Read only in onCreate, so changing it later has no effect on the current window.
     */
    private boolean statusBarEnabled = true;

    /*
     * Activity 入口
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When disabled, none of the window flags or tinting below are applied.
        if (statusBarEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                // On KitKat the window is made translucent so content can run under the status bar
                // and the tinter can colour it.
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                win.setAttributes(winParams);
            }

            // KITKAT  透明状态栏
            statusBarTinter = new StatusBarTinter(this);
            statusBarTinter.enableStatusBarTint();
            // On Lollipop and later the translucent flag is dropped again, and the layout is drawn
            // under a fully transparent bar instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // 透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Calling setStatusBarColor to make exact color
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // The application instance may be absent, in which case the activity is simply not
        // tracked.
        if (BaseApplication.instance != null) {
            BaseApplication.instance.addActivity(this);
        }

        // Released in onDestroy.
        getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter("action.update_ui"));
        // Registered on the application context, so onDestroy must unregister from that same
        // context, as it does.
        receiverRegistered = true;

        // Default colour for every subclass; subclasses override it by calling setStatusBarRes
        // again after super.onCreate.
        setStatusBarRes(R.color.common_status_bar);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * 可以设置statusbar 的颜色
     *
     * @param resId RES ID
     */
    public final void setStatusBarRes(int resId) {
        // A resource id of 0 is never valid, so it is ignored rather than passed to the tinter.
        if (statusBarTinter != null && resId != 0) {
            statusBarTinter.setStatusBarTintResource(resId);
        }
    }

    /**
     * In both branches color is a resource id: type 0 passes it through as a resource, and any
     * other type resolves it to a colour value first.
     */
    protected final void setStatusBarColor(int color, int type) {
        if (statusBarTinter == null) {
            return;
        }

        if (type == 0) {
            statusBarTinter.setStatusBarTintResource(color);
        } else {
            statusBarTinter.setStatusBarTintColor(getResources().getColor(color));
        }
    }

    /**
     * 实现了左右滑动手势
     *
     */
    public final void setupGestures() {
        // Needs a view with id mainLayout in the current content, so call this after
        // setContentView; otherwise no gestures are set up.
        View layout = findViewById(R.id.mainLayout);
        if (null == layout) {
            return;
        }

        gestureDetector = new GestureDetector(this, this);
        layout.setOnTouchListener(this);
        layout.setLongClickable(true);
    }

    /**
     * 初始化 notification bar
     *
     */
    public void initStatusBarView() {
        // Used as a spacer so content is not hidden under the translucent status bar.
        statusBarView = findViewById(R.id.statusBarView);

        if (statusBarView == null) {
            return;
        }

        // Before KitKat the status bar is not translucent, so the spacer is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.GONE);
            return;
        }

        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        // The spacer's height becomes the device's status bar height, pushing the layout below the
        // bar.
        lp.height = DeviceUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);
        statusBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: a fling that starts at x=30 and ends at x=300 begins within 50 px of the left edge
     * and moves 270 > 200, so the page closes; any non-zero horizontal speed is enough.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 由左到右
        if (e1.getX() <= 50 && e2.getX() - e1.getX() > 200 && Math.abs(velocityX) > 0) {
            finishWithSlideOut();
        }
        return true;
    }

    /**
     * Hook for the "action.update_ui" broadcast; a subclass that wants it overrides this.
     */
    @Override
    public void onSignReceived(int sign) {
    }

    /**
     * Pairs with the right_in used by the launch helpers: the leaving page slides out to the right
     * while the one below stays still.
     */
    public void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * Calls finishWithSlideOut, so subclass overrides of it also apply here.
     */
    public void finishWithAnimation() {
        finishWithSlideOut();
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return true;
    }

    /**
     * Only mainLayout gets this listener, in setupGestures.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return true;
    }


    /**
     * With a detector, views still get the event through super, but the detector also sees every
     * window event. That lets the edge swipe work over child views, and its result is what gets
     * returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            super.dispatchTouchEvent(ev);
            return gestureDetector.onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 启动目标Activity，requestCode 为 0 时不等待结果
     */
    public final void launchIntentForResult(Class<?> target, Intent intent,
                                            int requestCode) {
        // A null intent is replaced by an empty one; either way its target class is set to target.
        if (intent == null) {
            intent = new Intent();
            intent.setClass(this, target);
        } else {
            intent.setClass(this, target);
        }
        // When this activity is embedded in a parent, both the start and the transition go through
        // the parent.
        if (getParent() != null) {
            // requestCode 0 means no result is wanted, so 0 cannot serve as a real request code.
            // For example, 5 uses startActivityForResult with 5.
            if (requestCode == 0) {
                getParent().startActivity(intent);
            } else {
                getParent().startActivityForResult(intent, requestCode);
            }
            getParent().overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        } else {
            if (requestCode == 0) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, requestCode);
            }
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    /**
     * Unlike launchIntentForResult, intent must not be null because setClass is called on it
     * directly.
     */
    public final void launchIntent(Class<?> target, Intent intent) {
        intent.setClass(this, target);
        if (getParent() != null) {
            getParent().startActivity(intent);
            getParent().overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    /**
     * Starts target with an empty intent and no result.
     */
    public final void launchPage(Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(this, target);
        if (getParent() != null) {
            getParent().startActivity(intent);
            getParent().overridePendingTransition(R.anim.right_in,
                    R.anim.no_move);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key uses the same finish as the swipe, so subclasses that override
        // finishWithSlideOut change back behaviour too.
        finishWithSlideOut();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (BaseApplication.instance != null) {
            BaseApplication.instance.removeActivity(this);
        }

        // 释放掉receiver

        if (receiverRegistered) {
            // Uses the application context because the receiver was registered there in onCreate.
            final Context context = getApplicationContext();
            final UIBroadcastReceiver receiver = broadcastReceiver;
            if ((null != context) && (null != receiver)) {
                try {
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    // A failed unregister is only printed, so destruction continues.
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // Reset even when unregistering failed, so later calls do not try again.
            receiverRegistered = false;
        }

    }


    /**
     * Only takes effect when called before super.onCreate, which is where the flag is read.
     */
    protected final void setStatusBarEnabled(boolean enabled) {
        statusBarEnabled = enabled;
    }



}
