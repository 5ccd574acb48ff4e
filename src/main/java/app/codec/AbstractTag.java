/*
 * Empty abstract type; TypeAdapterRegistry pairs it with AbstractTagEncoder.INSTANCE.
 */
package app.codec;

public abstract class AbstractTag {}
