// Stand-in for kotlin-reflect's JvmType: the base of the three kinds app.sdk.bridge.SdkBootstrap makes and reads.
package td

abstract class Type
