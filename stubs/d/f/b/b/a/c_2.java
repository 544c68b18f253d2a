// Stand-in for the ads SDK's ad listener: c(error) hears of a failed load.
package d.f.b.b.a;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    public void c(LoadAdError error) {
    }
}
