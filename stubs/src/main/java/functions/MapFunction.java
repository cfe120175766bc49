// Stand-in for a renamed mapping-function interface: only the apply that com.vungle.ads.DispatchingListener
// implements.
package functions;

public interface MapFunction {
    Object apply(Object value);
}
