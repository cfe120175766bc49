// Stand-in for kotlin-reflect's JvmType.Primitive (null kind = void): only what app.sdk.bridge.SdkBootstrap makes
// and reads.
package td

import ie.PrimitiveKind

class VoidOrPrimitiveType(val kind: PrimitiveKind?) : Type()
