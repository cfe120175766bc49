// Stand-in for kotlin-reflect's JvmType.Object: only what app.sdk.bridge.SdkBootstrap makes and reads.
package td

class ObjectType(val internalName: String) : Type()
