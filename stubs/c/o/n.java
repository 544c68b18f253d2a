// Stand-in for the lifecycle library's MethodCallsLogger.
package c.o;

import java.util.HashMap;
import java.util.Map;

public class n {
    public final Map<String, Integer> a = new HashMap<>();
}
