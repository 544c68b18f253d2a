// Stand-in for the ads SDK's unified native ad implementation: its icon c.
package d.f.b.b.e.a;

import android.graphics.drawable.Drawable;

import d.f.b.b.a.c0.b_2;

public abstract class gg extends b_2 {
    public a_2 c;

    /** An ad image. */
    public static class a_2 {
        public Drawable b;
    }
}
