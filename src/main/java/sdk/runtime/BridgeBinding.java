/*
 * Holds a runtime generation number together with a live event emitter as an immutable value pair.
 * Two bindings are equal only when both the generation and the emitter are equal.
 */
package sdk.runtime;

import app.live.container.LiveEventEmitter;

public final class BridgeBinding {
   public final long generation;
   public final LiveEventEmitter emitter;

   public BridgeBinding(long generation, LiveEventEmitter emitter) {
      super();
      this.generation = generation;
      this.emitter = emitter;
   }

   public String toString() {
      return "BridgeBinding(generation=" + generation + ", emitter=" + emitter + ')';
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BridgeBinding)) {
         return false;
      } else {
         var that = (BridgeBinding)other;
         if (generation != that.generation) {
            return false;
         } else {
            return emitter.equals(that.emitter);
         }
      }
   }

   public final int hashCode() {
      // Folds the generation hash and the emitter hash with multiplier 31, covering the same two
      // fields that equals compares.
      return Long.hashCode(generation) * 31 + emitter.hashCode();
   }
}
