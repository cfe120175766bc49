/*
 * Bundles many unrelated one-argument callbacks into one class. The body is chosen by the integer
 * kind fixed at construction, and the captured first and second values are cast to whatever types
 * that kind expects. The Any? invoke is the entry point: kinds 0, 15 and 16 pass a nullable
 * Throwable to the typed invoke, kinds 9 and 14 pass a name to findClass, and the remaining kinds
 * run inline. Some kinds write JSON through builder receivers, and kind 4 nests a fresh kind-3
 * instance for each section. Other kinds resolve class descriptors, accessor lists or
 * type-argument data. Pairing a kind with the wrong captured types fails with ClassCastException
 * at the first cast.
 */
package app.dispatch

import android.content.SharedPreferences
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

// One-argument callback whose behaviour is selected by [kind]; [first] and [second] are its captured values.
class DispatchLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Handles a completion signal. For kind 0, the throwable decides whether b of the completer is
     * cancelled, failed or completed. Kind 15 only removes a Runnable. Every other kind, 16
     * included, passes second to e on first and ignores the throwable.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun invoke(throwable: Throwable?) {
        when (kind) {
            // Each of the three kind-0 outcomes sets d to true before touching b. A
            // CancellationException goes to cancel(true), any other throwable goes to l, and null
            // forwards the Deferred's result to k.
            0 -> if (throwable != null) {
                if (throwable is CancellationException) {
                    val completer = first as p.i_2
                    completer.d = true
                    val future = completer.b
                    // a, b and c are cleared only when the call on c returns true. If b is null or
                    // the call returns false, all three references stay as they were.
                    if (future != null && future.c.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    val completer = first as p.i_2
                    completer.d = true
                    val future = completer.b
                    // Uses the same clearing rule as the cancellation branch, but the throwable is
                    // handed to l instead of cancelling.
                    if (future != null && future.c.l(throwable)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                val completer = first as p.i_2
                // A null throwable is taken as normal completion. The value passed to k comes from
                // getCompleted() on the captured Deferred.
                val value = (second as Deferred<*>).getCompleted()
                // The value is read before d is set. If getCompleted throws, for example because
                // the Deferred has not finished, d and b are left untouched.
                completer.d = true
                val future = completer.b
                if (future != null && future.c.k(value)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            // Kind 15 ignores the throwable entirely and only removes the captured Runnable
            // through c on first.
            15 -> (first as cf.d_2).c.removeCallbacks(second as Runnable)
            else -> (first as if_.d_2).e(second)
        }
    }

    /**
     * Kind 9 checks three sources in a fixed order: the set from r_2, then the set from s, then
     * the map from t. A name found in an earlier source never reaches the later ones. Kind 14 and
     * any other kind go to the else branch. Both paths give null when nothing matches.
     */
    fun findClass(name: ae.f_2): cd.g_2? {
        return when (kind) {
            9 -> {
                val owner = first as od.o_2
                var found: cd.g_2? = null
                // r_2 and s are invoked on every lookup, so the sets are fetched fresh each time
                // and tested with contains.
                val isNestedClass = (owner.r_2.invoke() as Set<*>).contains(name)
                val ownerDescriptor = owner.n
                if (isNestedClass) {
                    val context = second as com.appodeal.ads.w2_2
                    val classFinder = (context.b as nd.a_2).b
                    // The !! throws NullPointerException if f gives null for the owner descriptor;
                    // there is no fallback.
                    val ownerClassId = he.c_2.f(ownerDescriptor)!!
                    val nestedClassId = ownerClassId.d(name)
                    val outerClass = owner.o
                    val javaClass = classFinder.a(kd.r(nestedClassId, outerClass, 2))
                    // If the finder returns null, found stays null instead of trying the s or t
                    // branches.
                    if (javaClass != null) {
                        found = od.i_2(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((owner.s.invoke() as Set<*>).contains(name)) {
                    val context = second as com.appodeal.ads.w2_2
                    val generated = buildList<cd.g_2> {
                        ((context.b as nd.a_2).x as ie.a_2).c(context, ownerDescriptor, name, this)
                    }
                    // At most one generated class is accepted. An empty list leaves found null,
                    // and a list of size 2 or more throws IllegalStateException that names the
                    // classes.
                    val count = generated.size
                    if (count != 0) {
                        if (count != 1) throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        found = generated.single()
                    }
                } else {
                    // A missing key and a null value both yield null here.
                    val javaClass = (owner.t.invoke() as Map<*, *>)[name] as id.w_2?
                    if (javaClass != null) {
                        val context = second as com.appodeal.ads.w2_2
                        val storageManager = context.e()
                        val computation = od.n_2(owner, 2)
                        // The storage manager must be a qe.p_2, otherwise this cast throws
                        // ClassCastException.
                        val lockBasedStorage = storageManager as qe.p_2
                        val lazyValue = qe.k_2(lockBasedStorage, computation)

                        // context.e() is called a second time here, as the first argument to t0.
                        found = fd.u_2.t0(
                            context.e(),
                            owner.n,
                            name,
                            lazyValue,
                            n3.d_2.h0(context, javaClass),
                            ((context.b as nd.a_2).j as p3.f_2).f(
                                javaClass
                            )
                        )
                    }
                }
                found
            }
            else -> {
                // Reads a map from b of first. A name that is absent returns null without ever
                // casting second.
                val entries = first as b2.h_2
                val entry = (entries.b as Map<*, *>)[name] as vd.t_2?
                if (entry != null) {
                    val owner = second as pe.j_2
                    // owner.n.c() is evaluated twice. The entry is wrapped together with owner in
                    // l1_2 to build the pe.a_2 argument.
                    fd.u_2.t0(
                        owner.n.c(),
                        owner,
                        name,
                        entries.d as qe.r?,
                        pe.a_2(
                            owner.n.c(),
                            com.appodeal.ads.l1_2(17, owner, entry)
                        ),
                        cd.x0_2.a
                    )
                } else null
            }
        }
    }

    /**
     * Kinds with no meaningful result return Unit, so every path yields a value. Kinds 0, 15 and
     * 16 share the typed invoke, whose own when picks the branch.
     */
    override operator fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> { invoke(p as Throwable?); return Unit }
            // Kind 1 writes one value per key in first. If the credentials are null or lack that
            // key, null is passed to hasValue. getCredentials is called again for every key.
            1 -> { val builder = p as JsonObjectBuilder
                val keys = first as Set<String>
                val responseInfo = second as MaxNetworkResponseInfo
                for (key in keys) {
                    val credentials = responseInfo.getCredentials()
                    builder.hasValue(key, credentials?.get(key))
                }
                return Unit }
            // Kind 2 copies icon, main image and video from p into the media assets of first's b.
            // The callback in second runs only after all three setters.
            2 -> { val assets = p as MediaAssets
                val mediaAssets = (first as com.appodeal.ads.nativead.b_2).b.getMediaAssets()

                mediaAssets.setIcon(assets.getIcon())
                mediaAssets.setMainImage(assets.getMainImage())
                mediaAssets.setVideo(assets.getVideo())
                (second as () -> Unit).invoke()
                return Unit }
            3 -> { val builder = p as JsonObjectBuilder
                // Kind 3 uses a case-sensitive prefix match because ignoreCase is false. For
                // example, with filter "IAB" the key "IABx" is copied but "iabx" is not. Matches
                // are gathered in a LinkedHashMap and then written in the iteration order of
                // getAll.
                val all = (first as SharedPreferences).getAll()
                val keyFilter = second as String
                val matching = LinkedHashMap<String, Any?>()
                for (entry in all.entries) {
                    val key = entry.key
                    if (key.startsWith(keyFilter, false)) {
                        matching[entry.key] = entry.value
                    }
                }
                for (entry in matching.entries) {
                    builder.hasValue(entry.key, entry.value)
                }
                return Unit }
            4 -> { val builder = p as JsonObjectBuilder
                // Kind 4 never reads first. Each pair from the value of a supplies a section key
                // and a key prefix, and a kind-3 instance over second builds that section.
                val sections = com.appodeal.ads.regulator.shared.d_2.a.value as Array<Pair<*, *>>
                val preferences = second as SharedPreferences
                for (pair in sections) {
                    val sectionKey = pair.first as String
                    val keyFilter = pair.second as String
                    val section = jsonObject(DispatchLambda(3, preferences, keyFilter) as JsonObjectBuilder.() -> Unit)

                    // A section with no matching preferences is passed as null, so a prefix that
                    // matches nothing gives hasObject(sectionKey, null) rather than an empty
                    // object.
                    val nonEmptySection = if (section.length() > 0) section else null
                    builder.hasObject(sectionKey, nonEmptySection)
                }
                return Unit }
            // Kind 5 ignores p. It clears the flag in first before setting c's value on second to
            // false.
            5 -> { (first as AtomicBoolean).set(false)
                (second as com.appodeal.ads.services.appsflyer.purchasable.d_2).c.setValue(false)
                return Unit }
            6 -> { val builder = p as JsonArrayBuilder
                val sessions = first as List<com.appodeal.ads.utils.session.d_2>
                // Kind 6 turns each session into its own object through v_2, keeping the list
                // order.
                val sessionObjects = sessions.map { session ->
                    jsonObject(com.appodeal.ads.utils.session.v_2(session) as JsonObjectBuilder.() -> Unit)
                }

                // An empty session list leaves values null, so putValues is skipped and the array
                // is not changed.
                val values = if (sessionObjects.isNotEmpty()) sessionObjects else null
                if (values != null) {
                    builder.putValues(values)
                }
                return Unit }
            7 -> { val builder = p as JsonObjectBuilder
                // Kind 7 repeats kind 3's prefix filter over the preferences held in b of first.
                // If b is null it throws UninitializedPropertyAccessException instead of writing
                // nothing.
                val iabPreferences = (first as com.appodeal.consent.cache.f_2).b
                    ?: throw UninitializedPropertyAccessException("lateinit property iabPreferences has not been initialized")

                val all = iabPreferences.getAll()
                val keyFilter = second as String
                val matching = LinkedHashMap<String, Any?>()
                for (entry in all.entries) {
                    val key = entry.key
                    if (key.startsWith(keyFilter, false)) {
                        matching[entry.key] = entry.value
                    }
                }
                for (entry in matching.entries) {
                    builder.hasValue(entry.key, entry.value)
                }
                return Unit }
            8 -> { val accessorName = p as ae.f_2
                val property = first as fd.s0_2
                // Kind 8 returns a one-element list holding first when the names match. Otherwise
                // v is called before w, but in the result w's elements come first, followed by
                // v's.
                return if (property.getName() == accessorName) {
                    listOf(property)
                } else {
                    val owner = second as od.o_2
                    val found = od.o_2.v(owner, accessorName)
                    od.o_2.w(owner, accessorName) + found
                } }
            9 -> return findClass(p as ae.f_2)
            // Kind 10 resolves the requested name within the package of first. It tries a binary
            // class before a Java class and returns null when neither yields a descriptor.
            10 -> { val request = p as od.r
                val packageScope = first as od.v_2
                val packageFqName = packageScope.o.g
                val requestedName = request.a

                val classId = ae.b_2(packageFqName, requestedName)
                val context = second
                var javaClass = request.b
                val binaryResult: Any?
                if (javaClass != null) {
                    val kotlinClassFinder = ((context as com.appodeal.ads.w2_2).b as nd.a_2).c
                    val metadataVersion = t3.c_2.k(((packageScope.b.b as nd.a_2).d.c()).c)

                    val reflectFinder = kotlinClassFinder as hd.d_2

                    val javaFqName = (javaClass as id.q_2).d()

                    // When the request carries a Java class, the lookup uses its qualified name,
                    // and a null name skips the lookup. Otherwise the lookup uses the class id and
                    // metadata version.
                    binaryResult = if (javaFqName != null) {
                        reflectFinder.a(javaFqName.b())
                    } else {
                        null
                    }
                } else {
                    val kotlinClassFinder = ((context as com.appodeal.ads.w2_2).b as nd.a_2).c
                    val metadataVersion = t3.c_2.k(((packageScope.b.b as nd.a_2).d.c()).c)

                    binaryResult = (kotlinClassFinder as hd.d_2).b(classId, metadataVersion)
                }
                val kotlinClass = if (binaryResult != null) {
                    // A result that is not a td.w_2 is treated the same as no result.
                    val binaryClass = binaryResult as? td.w_2
                    binaryClass?.m
                } else null

                val resolvedClassId = if (kotlinClass != null) (kotlinClass as hd.c_2).a() else null
                // Only an absent resolved id, or one where both k() and c are false, goes on. Any
                // other id makes the method return null.
                if (resolvedClassId == null || (!resolvedClassId.k() && !resolvedClassId.c)) {
                    // resolution starts as t_2.m. A CLASS binary class whose data and descriptor
                    // are both non-null replaces it with s_2. Any non-CLASS binary class sets
                    // u_2.m, which ends in null.
                    var resolution: Any = od.t_2.m
                    if (kotlinClass != null) {
                        val reflectClass = kotlinClass as hd.c_2
                        if (reflectClass.b.a == ud.a_2.CLASS) {
                            val deserialization = (packageScope.b.b as nd.a_2).d
                            val classData = deserialization.g(kotlinClass)

                            val descriptor = if (classData == null) {
                                null
                            } else {
                                val components = deserialization.c()
                                val kotlinClassId = reflectClass.a()
                                components.t.a(kotlinClassId, classData)
                            }

                            if (descriptor != null) {
                                resolution = od.s_2(descriptor)
                            }
                        } else {
                            resolution = od.u_2.m
                        }
                    }

                    // s_2 returns its descriptor immediately and u_2 ends in null. t_2 tries the
                    // Java route, and any other value throws NoWhenBranchMatchedException.
                    if (resolution is od.s_2) {
                        return resolution.m
                    } else if (resolution !is od.u_2) {
                        if (resolution !is od.t_2) throw NoWhenBranchMatchedException()

                        // The Java finder is consulted only when the request did not already carry
                        // a Java class.
                        if (javaClass == null) {
                            javaClass = ((context as com.appodeal.ads.w2_2).b as nd.a_2).b.a(kd.r(classId, null, 4))
                        }

                        val classToResolve = javaClass
                        if (classToResolve != null) {
                            val javaFqName = (classToResolve as id.q_2).d()
                            // The Java class is accepted only if its name is non-null, d() is
                            // false and e() equals this scope's package name. A class whose e()
                            // names another package yields null.
                            if (javaFqName != null && !javaFqName.d() && javaFqName.e() == packageScope.o.g) {
                                val resolverContext = context as com.appodeal.ads.w2_2
                                return od.i_2(resolverContext, packageScope.o, classToResolve, null)
                            }
                        }
                    }
                }
                return null }
            11 -> { val index = (p as Number).toInt()

                // Kind 11 prefers element index of a on first. If first, a or that element is
                // null, it falls back to second. With three defaults, index 2 returns defaults[2],
                // while index 3 or -1 returns sd.d_2.e.
                return (first as sd.t_2?)?.a?.get(index) ?: run {
                    val defaults = second as Array<sd.d_2>
                    if (index >= 0 && index <= defaults.lastIndex) {
                        defaults[index]
                    } else {
                        sd.d_2.e
                    }
                } }
            // Kind 12 returns true for an od.f_2 annotation when g is set or f is
            // TYPE_PARAMETER_BOUNDS. Otherwise it is true only if a non-null type passes G and the
            // annotation's targets include "TYPE".
            12 -> { val signatureParts = first as h1.e_2
                val type = (second as sd.a_2).a

                val annotation = p as dd.c_2
                if (annotation is md.g_2) {
                    // This is called only on md.g_2 annotations, and its result is discarded.
                    annotation.c()
                }

                if (annotation is od.f_2) {
                    if (annotation.g || (signatureParts.f as kd.c_2) == kd.c_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null && zc.k_2.G(type as re.a0_2)) {
                    val qualifiers = signatureParts.b()
                    val targets = qualifiers.d(annotation, zc.o_2.t)
                    // Targets are compared as strings, and a null result from d makes the answer
                    // false.
                    val isTypeUse = targets != null && qualifiers.a(targets, false).any { target ->
                        (target as String) == "TYPE"
                    }
                    return isTypeUse
                }
                return false }
            13 -> { val typeAndQualifiers = p as sd.a_2
                val signatureParts = first as h1.e_2
                val typeSystem = second

                // Kind 13 builds per-argument data for the type in p. When c on first is set and
                // the type has a flexible bound under F, it returns null before any arguments are
                // inspected.
                if (signatureParts.c) {
                    val type = typeAndQualifiers.a
                    val flexibleBound = if (type != null) {
                        val context = typeSystem as ue.k_2
                        val flexibleType = context.e(type)
                        if (flexibleType != null) context.F(flexibleType) else null
                    } else null
                    if (flexibleBound != null) {
                        return null
                    }
                }

                val type = typeAndQualifiers.a
                if (type != null) {
                    val context = typeSystem as ue.k_2
                    val constructor = context.a0(type)
                    if (constructor != null) {
                        val parameters = context.G(constructor)
                        if (parameters != null) {
                            // zip pairs parameters with arguments by position and stops at the
                            // shorter list. For example, two parameters and three arguments
                            // produce two entries.
                            return parameters.zip(context.g0(typeAndQualifiers.a) as Iterable<*>) { parameter, argument ->
                                val typeArgument = argument as re.e1_2
                                val typeParameter = parameter as ue.j_2

                                val isStarProjection = context.k0(typeArgument)
                                val projectionQualifiers = typeAndQualifiers.b

                                // A star projection keeps the outer qualifiers with a null type.
                                // Any other argument gets qualifiers recombined from the outer
                                // ones and its own annotations.
                                if (isStarProjection) {
                                    sd.a_2(
                                        null,
                                        projectionQualifiers,
                                        typeParameter
                                    )
                                } else {
                                    val argumentType = context.Q(typeArgument)
                                    val annotationQualifiers = signatureParts.b()

                                    val argumentQualifiers = annotationQualifiers.b(
                                        projectionQualifiers,
                                        argumentType.getAnnotations()
                                    )
                                    sd.a_2(
                                        argumentType,
                                        argumentQualifiers,
                                        typeParameter
                                    )
                                }
                            }
                        }
                    }
                }
                // A null type, or a null result from a0 or G, all end here with null.
                return null }
            14 -> return findClass(p as ae.f_2)
            15 -> { invoke(p as Throwable?); return Unit }
            16 -> { invoke(p as Throwable?); return Unit }
            else -> { val lock = first as sf.i_2
                val target = second as h3.c_2
                synchronized(lock) {
                    target.f()
                }
                return Unit }
        }
    }
}
