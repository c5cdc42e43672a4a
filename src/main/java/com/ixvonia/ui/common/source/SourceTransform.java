package com.ixvonia.ui.common.source;

/**
 * Maps each page a paging data source has loaded before it reaches the list (filtering, regrouping,
 * adding placeholders). Implementations may return a new list or the one they were given.
 */
public interface SourceTransform<T> {
    T map(T t);
}
