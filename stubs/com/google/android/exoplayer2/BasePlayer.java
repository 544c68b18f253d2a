// Stand-in for the media player library's base player: holds the listeners and reports states to them.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

public class BasePlayer {
    /** Listener holders; one per listener. */
    public final CopyOnWriteArrayList<a_2> h = new CopyOnWriteArrayList<>();

    /** Adds a listener once. */
    public void x(Player.EventListener listener) {
        h.addIfAbsent(new a_2(listener));
    }

    void report(boolean playWhenReady, int state) {
        for (a_2 holder : h) {
            holder.a.e(playWhenReady, state);
        }
    }

    /** Holds a listener; two holders of one listener are equal. */
    public static class a_2 {
        public final Player.EventListener a;

        public a_2(Player.EventListener listener) {
            a = listener;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2) o).a == a;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
