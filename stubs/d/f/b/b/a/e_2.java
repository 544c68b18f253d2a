// Stand-in for the ads SDK's native ad loader: every load answers no fill.
package d.f.b.b.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import d.f.b.b.e.a.i5;
import d.f.b.b.e.a.t;
import d.f.b.b.e.a.us2;

public class e_2 {
    /** Request mapper. */
    public final us2 a = us2.a;
    public final Context b;
    /** Loader: its S(request) answers no fill to the builder's ad listener. */
    public final t c;

    e_2(Context context, c_2 adListener) {
        b = context;
        c = new t() {
            @Override
            public void S(Object request) throws RemoteException {
                adListener.c(new LoadAdError(3, "No fill."));
            }
        };
    }

    public static class a_2 {
        /** Options sink. */
        public final a_2 b = this;
        private final Context context;
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        /** Sets the listener for unified native ads. */
        public a_2 b(d.f.b.b.a.c0.b_2.c_2 adListener) {
            return this;
        }

        /** Sets the native ad options. */
        public void I3(i5 options) throws RemoteException {
        }

        /** Sets the ad listener that hears of failures. */
        public a_2 c(c_2 adListener) {
            listener = adListener;
            return this;
        }

        public e_2 a() {
            return new e_2(context, listener);
        }
    }
}
