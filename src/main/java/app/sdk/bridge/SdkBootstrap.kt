/*
 * Runs a native integrity check on a path and converts between JVM type descriptors and Type
 * objects. The class implements three interfaces with empty lifecycle callbacks. Its companion
 * holds four shared instances, two mutable flags and a detector slot. It also provides static
 * helpers that record a referrer flag in the Facebook SDK preferences and build a
 * ParameterNameAccessor by reflection. parseDescriptor and toDescriptor mirror each other, so a
 * descriptor parsed and rendered back gives the same string.
 */
package app.sdk.bridge

import ac.UnsupportedTypeException
import android.content.Context
import c4.ExceptionLogger
import com.facebook.FacebookSdk
import app.ads.StringConcat
import id.ClassLoaders
import id.ParameterNameAccessor
import ie.PrimitiveKind
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.h0_2
import io.sentry.android.ndk.NativeModuleListLoader
import io.sentry.util.Objects
import java.lang.reflect.Member
import ne.LifecycleHook
import qe.StartupHook
import td.ArrayType
import td.ObjectType
import td.Type
import td.VoidOrPrimitiveType
import u3.FeatureType
import u3.MtmlNative

class SdkBootstrap :
    h0_2,
    LifecycleHook,
    StartupHook {

    constructor() {}

    constructor(
        options: SentryAndroidOptions,
        loader: NativeModuleListLoader,
    ) {
        // Only the options argument is checked; a null value is rejected with this message.
        Objects.requireNonNull(
            options,
            "The SentryAndroidOptions is required.",
        )
    }

    override fun onStart() {}

    override fun onStop() {}

    fun detectIntegrity(path: String): Boolean {
        // When ExceptionLogger reports recursion for this instance, the method returns false
        // before calling the native model.
        if (ExceptionLogger.isRecursing(this)) return false
        try {
            val recursing = ExceptionLogger.isRecursing(this)
            // Stays null when no prediction could be made, which counts as flagged.
            var label: String? = null
            if (!recursing) {
                try {
                    // The model receives a feature vector of 30 zeros, so only the path text
                    // varies between calls.
                    val features = FloatArray(30)
                    for (i in features.indices) features[i] = 0f
                    val processed: Array<String?>? =
                        MtmlNative.process(
                            FeatureType.MTML_INTEGRITY_DETECT,
                            arrayOf(features),
                            arrayOf(path),
                        )
                    // A null result or a null first element becomes "none". For example, when
                    // processed is null the label is "none" and the method returns false.
                    label = processed?.get(0) ?: "none"
                } catch (t: Throwable) {
                    ExceptionLogger.logError(this, t)
                }
            }
            // A label left null because the native call threw also differs from "none", so that
            // case returns true.
            return "none" != label
        } catch (t: Throwable) {
            ExceptionLogger.logError(this, t)
            return false
        }
    }

    companion object {
        @JvmField
        val primary = SdkBootstrap()

        @JvmField
        val secondary = SdkBootstrap()

        @JvmField
        val third = SdkBootstrap()

        @JvmField
        val fourth = SdkBootstrap()

        @JvmField
        var referrerUpdated = false

        @JvmField
        var integrityEnabled = false

        @JvmField
        var integrityDetector: ParameterNameAccessor? = null

        @JvmStatic
        fun markReferrerUpdated() {
            val context: Context = FacebookSdk.getApplicationContext()
            // These are the preference file and key used for Facebook app events. apply() writes
            // them asynchronously.
            val sp =
                context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            sp.edit()
                .putBoolean("is_referrer_updated", true)
                .apply()
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun getParameterInfo(member: Member): ParameterNameAccessor {
            val memberClass = member.javaClass

            val getParametersRaw =
                try {
                    memberClass.getMethod("getParameters")
                } catch (_: NoSuchMethodException) {
                    // When the member's class has no public getParameters method, both accessor
                    // slots are null.
                    return ParameterNameAccessor(null, null)
                }

            val declaredLoader = ClassLoaders.loaderOf(memberClass)
            // Parameter is loaded through the loader that ClassLoaders returns for the member's
            // class, not through this class's loader.
            val parameterClass = declaredLoader.loadClass("java.lang.reflect.Parameter")

            val getName = parameterClass.getMethod("getName")

            return ParameterNameAccessor(getParametersRaw, getName)
        }

        @JvmStatic
        fun parseDescriptor(
            desc: String,
        ): Type {
            // An empty descriptor throws here, because no first character exists.
            val first = desc[0]
            // Primitive kinds are matched by the first character of their own descriptor, before
            // the 'V' and '[' checks run.
            val pk = PrimitiveKind.values().firstOrNull { it.descriptor()[0] == first }
            if (pk != null) {
                return VoidOrPrimitiveType(kind = pk)
            }
            return when (first) {
                'V' -> VoidOrPrimitiveType(kind = null)

                '[' -> {
                    // Each '[' adds one array level through recursion. For example, "[[I" becomes
                    // an array of arrays of int.
                    val elemDesc = desc.substring(1)
                    ArrayType(
                        elementType = parseDescriptor(elemDesc),
                    )
                }

                else -> {
                    // Any other first character is treated as an object descriptor. For example,
                    // "Ljava/lang/String;" yields "java/lang/String".
                    val internal = desc.substring(1, desc.length - 1) // strip 'L' and ';'
                    ObjectType(internalName = internal)
                }
            }
        }

        @JvmStatic
        fun typeFromInternalName(internalName: String): Type = ObjectType(internalName = internalName)

        /**
         * A VoidOrPrimitiveType whose kind is null renders as "V". ObjectType("a/B") renders as
         * "La/B;".
         */
        @JvmStatic
        fun toDescriptor(type: Type): String =
            when (type) {
                is VoidOrPrimitiveType -> type.kind?.descriptor() ?: "V"
                is ObjectType -> StringConcat.appendAndBuild(StringBuilder("L"), type.internalName, ';')
                is ArrayType -> "[" + toDescriptor(type.elementType)
                else -> throw UnsupportedTypeException()
            }
    }
}
