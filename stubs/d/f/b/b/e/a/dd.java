// Stand-in for the ads SDK's mediation adapter factory.
package d.f.b.b.e.a;

public class dd {
}
