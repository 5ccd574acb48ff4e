/*
 * Collects per-class writers for JSON encoding: value writers for String, Boolean and Date are
 * registered up front, and createProxy adds object writers.
 */
package json;

import java.util.Date;
import java.util.HashMap;

import encoding.ObjectWriter;
import factory.ProxyFactory;

public final class TypeRegistry implements ProxyFactory {
    public static final DateWriter DATE_WRITER = new DateWriter();

    public final HashMap objectWriters = new HashMap();

    public final HashMap valueWriters = new HashMap();

    public final ReflectionWriter fallbackWriter = ReflectionWriter.INSTANCE;

    public boolean ignoreNullValues = false;

    public TypeRegistry() {
        HashMap hashMap = this.valueWriters;
        ScalarWriter scalarWriter = ScalarWriter.stringWriter;
        hashMap.put(String.class, scalarWriter);
        // Each registration removes the class from the other map, so a class is held by at most
        // one map and the newest registration wins.
        this.objectWriters.remove(String.class);
        this.valueWriters.put(Boolean.class, ScalarWriter.booleanWriter);
        this.objectWriters.remove(Boolean.class);
        this.valueWriters.put(Date.class, DATE_WRITER);
        this.objectWriters.remove(Date.class);
    }

    @Override // factory.ProxyFactory
    public final ProxyFactory createProxy(Class type, registrar.ActionRegistrar writer) {
        this.objectWriters.put(type, writer);
        this.valueWriters.remove(type);
        // Returning this lets registrations be chained.
        return this;
    }
}
