/*
 * Empty abstract type; TypeAdapterRegistry pairs it with AbstractHolderEncoder.INSTANCE.
 */
package app.codec;

public abstract class AbstractHolder {}
