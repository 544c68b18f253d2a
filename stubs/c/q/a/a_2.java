// Stand-in for the LocalBroadcastManager: records by action, pending broadcasts delivered on the main thread.
package c.q.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    public static a_2 instance;

    public final Context a;
    public final Object b = new Object();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    public final ArrayList<b_2> d = new ArrayList<>();
    public final Handler e;

    public a_2(Context context) {
        a = context;
        e = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    deliver();
                }
            }
        };
    }

    public static a_2 a(Context context) {
        synchronized (a_2.class) {
            if (instance == null) {
                instance = new a_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Hands every pending broadcast to the receivers of its records. */
    public void deliver() {
        ArrayList<b_2> pending;
        synchronized (b) {
            pending = new ArrayList<>(d);
            d.clear();
        }
        for (b_2 broadcast : pending) {
            for (c_2 record : broadcast.b) {
                record.b.onReceive(a, broadcast.a);
            }
        }
    }

    public static class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    public static class b_2 {
        public final Intent a;
        public final ArrayList<c_2> b;

        public b_2(Intent intent, ArrayList<c_2> records) {
            a = intent;
            b = records;
        }
    }
}
