package e6;

/**
 * Names the suspension marker of kotlin.coroutines.intrinsics.CoroutineSingletons. The code only
 * stores it in locals; suspending calls return IntrinsicsKt.getCOROUTINE_SUSPENDED() itself.
 */
public enum a_2 {
    COROUTINE_SUSPENDED
}
