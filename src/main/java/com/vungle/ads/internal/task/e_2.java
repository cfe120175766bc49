package com.vungle.ads.internal.task;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations return a non-null value or throw r.
 */
public interface e_2 {
    @NotNull
    d_2 create(@NotNull String str) throws r;
}
