// Stand-in for kotlin-reflect's JvmType.Array: only what app.sdk.bridge.SdkBootstrap makes and reads.
package td

class ArrayType(val elementType: Type) : Type()
