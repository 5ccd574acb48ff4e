package app.binding;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the room binding (room id and join generation) that deliveries are checked against
 * when they run.
 */
public interface BindingProvider extends Function0<Object> {
}
