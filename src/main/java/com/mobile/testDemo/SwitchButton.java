/*
 * An ImageView that acts as an on/off switch, showing one of four background drawables chosen by
 * its state and by whether a finger is down. The drawables and the initial state come from the
 * MyButton styleable at indexes 0 to 4, with the state defaulting to 1. setButtonOn and
 * setButtonOff change the state and the image from code, while touches only swap in the pressed
 * image and never flip the state.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mobile.R;

/**
 * 开关按钮
 */
public class SwitchButton extends ImageView implements View.OnTouchListener {
    private Drawable onDrawable = null;
    private Drawable onPressedDrawable = null; 
    private Drawable offDrawable = null;
    private Drawable offPressedDrawable = null;
    
    private int state = 1; // 1: off, 0: on
    private boolean enabled = true;
    
    public SwitchButton(Context context) {
        super(context);
    }
    
    /**
     * Only this constructor reads the attributes and registers the touch listener.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
            if(a != null) {
                onDrawable = a.getDrawable(0);
                onPressedDrawable = a.getDrawable(1);
                offDrawable = a.getDrawable(2);
                offPressedDrawable = a.getDrawable(3);
                // Initial state at index 4; any value other than 0 shows the off image.
                state = a.getInteger(4, 1);
                
                if(state == 0)
                    setBackgroundDrawable(onDrawable);
                else
                    setBackgroundDrawable(offDrawable);
                
                a.recycle();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        
        setOnTouchListener(this);
    }
    
    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true here keeps the view's click handling from seeing the touch, so
        // setEnabled(false) blocks clicks without changing the image.
        if(!enabled)
            return true;
        
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(state == 0) // On状态
                    setBackgroundDrawable(onPressedDrawable);
                else
                    setBackgroundDrawable(offPressedDrawable);
                
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(state == 0) // On状态
                    setBackgroundDrawable(onDrawable);
                else
                    setBackgroundDrawable(offDrawable);
                
                break;
        }
        
        // Returning false passes the touch on to the view's own handling, so click listeners still
        // fire; the tap itself never changes the state.
        return false;
    }
    
    /**
     * set bg to onDrawable
     * NOTICE: this method must be called in UI-Thread
     */
    public void setButtonOn() {
        this.setBackgroundDrawable(onDrawable);
        state = 0;
    }

    /**
     * set bg to offDrawable
     * NOTICE: this method must be called in UI-Thread
     */
    public void setButtonOff() {
        this.setBackgroundDrawable(offDrawable);
        state = 1;
    }

    /**
     * while disabled, touch events are consumed and ignored
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Sets only this class's flag; the view's own enabled state is left unchanged.
        this.enabled = enabled;
    }
    
}
