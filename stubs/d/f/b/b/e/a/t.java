// Stand-in for the ads SDK's ad loader: every request answers no fill.
package d.f.b.b.e.a;

import android.os.RemoteException;

public class t {
    public bn2 listener;

    public void Z0(ct2 orientation) {
    }

    public void K2(bn2 listener) {
        this.listener = listener;
    }

    public void S(Object request) throws RemoteException {
        listener.a.a(new d.f.b.b.a.m(3, "No fill."));
    }
}
