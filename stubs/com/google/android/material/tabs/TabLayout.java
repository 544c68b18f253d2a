// Stand-in for the material library's tab strip: tab views in one LinearLayout child; a tap selects a tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    /** Tabs in order. */
    public final ArrayList<f_2> a = new ArrayList<>();
    private final LinearLayout strip;
    private f_2 selected;
    private c_2 listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /** A new tab, not yet added. */
    public f_2 i() {
        return new f_2();
    }

    /** Adds the tab at the end, selecting it when asked. */
    public void a(f_2 tab, boolean setSelected) {
        a.add(tab);
        strip.addView(tab.g, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.g.setAlpha(0.6f);
        tab.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab);
            }
        });
        if (setSelected) {
            select(tab);
        }
    }

    /** The tab at index, or null. */
    public f_2 h(int index) {
        return index >= 0 && index < a.size() ? a.get(index) : null;
    }

    public void setOnTabSelectedListener(c_2 listener) {
        this.listener = listener;
    }

    void select(f_2 tab) {
        f_2 old = selected;
        selected = tab;
        for (f_2 t : a) {
            t.g.setAlpha(t == tab ? 1f : 0.6f);
        }
        if (listener == null) {
            return;
        }
        if (old == tab) {
            listener.a(tab);
        } else {
            if (old != null) {
                listener.b(old);
            }
            listener.c(tab);
        }
    }

    /** Tab events: a reselected, b unselected, c selected. */
    public interface c_2 {
        void a(f_2 tab);

        void b(f_2 tab);

        void c(f_2 tab);
    }

    /** One tab: its tag a, its text, and an optional custom view f. */
    public class f_2 {
        public Object a;
        public View f;
        final FrameLayout g = new FrameLayout(getContext());
        private CharSequence text;

        public f_2 a(CharSequence text) {
            this.text = text;
            b();
            return this;
        }

        /** Shows the custom view, or the text when there is none. */
        public void b() {
            g.removeAllViews();
            if (f == null) {
                TextView label = new TextView(getContext());
                label.setText(text);
                label.setPadding(24, 16, 24, 16);
                g.addView(label);
            } else {
                g.addView(f);
            }
        }
    }
}
