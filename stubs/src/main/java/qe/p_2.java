// Stand-in for an obfuscated kotlin-reflect internal (LockBasedStorageManager): only the type app.dispatch.DispatchLambda names.
package qe;

public class p_2 implements u_2 {
}
