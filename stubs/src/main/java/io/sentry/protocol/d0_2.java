// Stand-in for an obfuscated Sentry class (the user, d0_2): only the type io.sentry.a2_2 holds.
package io.sentry.protocol;

public class d0_2 {
}
