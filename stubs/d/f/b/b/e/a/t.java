// Stand-in for the ads SDK's ad loader: the native ad loader answers every request with no fill.
package d.f.b.b.e.a;

import android.os.RemoteException;

public abstract class t {
    public abstract void S(Object request) throws RemoteException;
}
