/*
 * Abstract value holder. describe formats a value with a prefix as "prefix value: v".
 */
package app.bootstrap;

public abstract class ValueHolder {
    public static String describe(Object value, String prefix) {
        return prefix + " value: " + value;
    }

    public abstract Object getValue();

    public abstract ValueHolder withCallback(String key, kotlin.jvm.functions.Function1 callback);
}
