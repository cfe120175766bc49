// Stand-in for an obfuscated InMobi SDK class: only what the app.dispatch2 dispatchers (Action3b, BoolString,
// StringArg, TwoString) calls; does nothing.
package com.inmobi.media;

public class g6_2 {

    public static void c(g6_2 target) {
    }

    public static void b(g6_2 target) {
    }

    public static void a(g6_2 target) {
    }

    public static void a(g6_2 target, boolean enabled, String text) {
    }

    public static void b(g6_2 target, boolean enabled, String text) {
    }

    public static void c(g6_2 target, String text) {
    }

    public static void a(g6_2 target, String text) {
    }

    public static void b(g6_2 target, String text) {
    }

    public static void b(g6_2 target, String first, String second) {
    }

    public static void e(g6_2 target, String first, String second) {
    }

    public static void d(g6_2 target, String first, String second) {
    }

    public static void a(g6_2 target, String first, String second) {
    }

    public static void c(g6_2 target, String first, String second) {
    }
}
