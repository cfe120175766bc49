// Stand-in for an obfuscated name that stands for two different SDK classes: a kotlin-reflect
// LazyJavaResolverContext (app.dispatch.DispatchLambda: b = the components, e() = the storage manager) and a Sentry
// holder (app.expression.BindingCallbacks: b, f and g, made from a DSN string). Only those members; plain fields.
package com.appodeal.ads;

public class w2_2 {
    public Object b;
    public Object f;
    public Object g;

    public w2_2(String text) {
    }

    public Object e() {
        return null;
    }
}
