// Stand-in for the lifecycle library's GeneratedAdapter.
package c.o;

public interface d_2 {
    void a(i_2 owner, e_2.a_2 event, boolean onAny, n logger);
}
