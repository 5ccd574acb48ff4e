/*
 * Kotlin one-argument function that either formats one element of a stored array or passes the
 * stored object to a callback, chosen by kind.
 */
package app.player.log;

import java.lang.reflect.Array;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ArrayFormatter extends Lambda implements Function1 {
	public final int kind;
	public final Object target;

	public ArrayFormatter(int kind, Object target) {
		super(1);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object p0) {
		// Kind 0 treats p0 as an index and reads that element of the target array by reflection,
		// boxing primitive elements, then stringifies it; any other kind invokes the callback
		// given as p0 with the target and returns Unit.
		return switch (this.kind) {
			case 0 -> {
				int index = ((Number) p0).intValue();
				yield LiveSdkLog.stringify(Array.get(this.target, index));
			}
			default -> {
				Function1 callback = (Function1) p0;
				Intrinsics.checkNotNullParameter(callback, "it");
				callback.invoke(this.target);
				yield Unit.INSTANCE;
			}
		};
	}
}
