/*
 * Stand-in for MPAndroidChart 2.x's chart components: they take the app's styling calls and draw
 * nothing.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setGridColor(int color) {
    }
}
