/*
 * Shared formatters that LiveSdkLog.stringify hands to the joiner: VALUE_FORMATTER stringifies an
 * element, ENTRY_FORMATTER a map entry.
 */
package app.player.log;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueFormatter extends Lambda implements Function1 {
	public static final ValueFormatter VALUE_FORMATTER = new ValueFormatter(1, 0);
	public static final ValueFormatter ENTRY_FORMATTER = new ValueFormatter(1, 1);
	public final int kind;

	public ValueFormatter(int arity, int kind) {
		super(arity);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj) {
        int i = this.kind;
        return switch (i) {
			case 0 -> LiveSdkLog.stringify(obj);
			// Entries print as key=value; a null key becomes empty text and the value is
			// stringified recursively, so a null key with value 5 gives "=5".
			default -> {
				Map.Entry entry = (Map.Entry) obj;
				Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
				Object key = entry.getKey();
				Object value = entry.getValue();
				String keyText = key != null ? key.toString() : null;
				yield (keyText == null ? "" : keyText) + "=" + LiveSdkLog.stringify(value);
			}
		};
    }
}
