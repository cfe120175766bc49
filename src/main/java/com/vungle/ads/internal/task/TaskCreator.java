/*
 * Single-method factory contract: a String tag goes in and a Task comes out.
 */
package com.vungle.ads.internal.task;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations return a non-null value or throw UnknownTagException.
 */
public interface TaskCreator {
    @NotNull
    Task create(@NotNull String tag) throws UnknownTagException;
}
