// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// a part of a chart that can be switched off; the description is one, and carries no text here.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    /** Switches the part off (the shrunk build fixed the argument). */
    public void G() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
