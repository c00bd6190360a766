/*
 * Generic contract for selecting and deselecting positions and for reading the current item.
 */
package com.torrora.android.sdk.callback;

public interface Selector<T> {
    void select(int pos);
    void deselect(int pos);
    T getCurrent();
}
