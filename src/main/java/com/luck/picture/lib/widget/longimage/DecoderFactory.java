/*
 * Creates a T; make may fail with reflective access or instantiation exceptions.
 */
package com.luck.picture.lib.widget.longimage;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
