/* Stand-in for MPAndroidChart 2.x's Legend, see ComponentBase. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
