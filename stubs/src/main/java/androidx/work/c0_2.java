// Stand-in for an obfuscated androidx.work WorkInfo.State: only the type app.work.WorkKey names.
package androidx.work;

public enum c0_2 {
}
