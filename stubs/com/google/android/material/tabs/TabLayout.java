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
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private Tab selected;
    private OnTabSelectedListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    /** Adds the tab at the end, selecting it when asked. */
    public void addTab(Tab tab, boolean setSelected) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.view.setAlpha(0.6f);
        tab.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        if (setSelected) {
            selectTab(tab);
        }
    }

    /** The tab at index, or null. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void selectTab(Tab tab) {
        Tab old = selected;
        selected = tab;
        for (Tab t : tabs) {
            // Selection shows only as full alpha, with no indicator line, unlike the library's
            // strip.
            t.view.setAlpha(t == tab ? 1f : 0.6f);
        }
        if (listener == null) {
            return;
        }
        if (old == tab) {
            listener.onTabReselected(tab);
        } else {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its tag, its text, and an optional custom view. */
    public class Tab {
        final FrameLayout view = new FrameLayout(getContext());
        private Object tag;
        private CharSequence text;
        private View customView;

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setCustomView(View view) {
            customView = view;
            updateView();
            return this;
        }

        /** Shows the custom view, or the text when there is none. */
        void updateView() {
            view.removeAllViews();
            if (customView == null) {
                TextView label = new TextView(getContext());
                label.setText(text);
                label.setPadding(24, 16, 24, 16);
                view.addView(label);
            } else {
                view.addView(customView);
            }
        }
    }
}
