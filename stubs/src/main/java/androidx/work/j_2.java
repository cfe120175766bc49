// Stand-in for an obfuscated androidx.work class (work info of an id): only the type app.work.IdInfoPair names.
package androidx.work;

public class j_2 {
}
