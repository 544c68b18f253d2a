// Stand-in for the ads SDK's media content: its video controller.
package d.f.b.b.e.a;

import d.f.b.b.a.r;

public interface u1 {
    r a();
}
