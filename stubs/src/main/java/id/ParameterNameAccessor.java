// Stand-in for kotlin-reflect's Java8ParameterNamesLoader.Cache: only the constructor app.sdk.bridge.SdkBootstrap
// calls (getParameters and Parameter.getName, either may be null).
package id;

import java.lang.reflect.Method;

public final class ParameterNameAccessor {
    public final Method getParameters;
    public final Method getName;

    public ParameterNameAccessor(Method getParameters, Method getName) {
        this.getParameters = getParameters;
        this.getName = getName;
    }
}
