// Stand-in for MPAndroidChart (JitPack only):
// a part of a chart that can be switched off; the description is one, and carries no text here.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    /** Switches the part on or off; the callers switch parts off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
