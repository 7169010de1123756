/*
 * Stand-in for androidx.databinding.adapters.Converters of databinding-adapters, which no registry
 * serves. Only the member the generated bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    /** A drawable filled with the colour (ARGB), where a layout gives a colour for a drawable. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
