/*
 * Tints and configures icon buttons that sit inside a TextInputLayout. The two tint methods
 * resolve a stateful tint against the layout's drawable state followed by the button's, reduce it
 * to one fixed color and set it on a mutated drawable. toScaleType maps an integer attribute to an
 * ImageView scale type, and setupClickableState derives focus, click and accessibility flags from
 * which listeners exist.
 */
package app.bootstrap;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

import viewsupport.ViewSupport;

/** Helpers for wiring icon button tinting/click affordances to the host layout's state list. */
public abstract class CheckableIconUtils {
  /** Applies the given tint to a checkable icon button, resolved against the layout's state followed by the button's. */
  public static void applyIconTint(
      TextInputLayout parentLayout,
      CheckableImageButton button,
      ColorStateList tint,
      PorterDuff.Mode tintMode) {
    Drawable buttonImage = button.getDrawable();
    if (buttonImage != null) {
      // mutate keeps the tint from changing other users of the same drawable state.
      buttonImage = buttonImage.mutate();

      // A null or non-stateful tint is applied unchanged, so a null tint clears any tint.
      if (tint != null && tint.isStateful()) {
        int[] layoutState = parentLayout.getDrawableState();
        int[] buttonState = button.getDrawableState();
        int layoutLength = layoutState.length;
        // Layout states come first and button states after, e.g. layout [a, b] and button [c] give
        // [a, b, c].
        int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
        System.arraycopy(buttonState, 0, mergedState, layoutLength, buttonState.length);
        // Collapses to a single-color list, falling back to the default color when no state set
        // matches.
        tint = ColorStateList.valueOf(tint.getColorForState(mergedState, tint.getDefaultColor()));
      }
      buttonImage.setTintList(tint);
      if (tintMode != null) {
        buttonImage.setTintMode(tintMode);
      }
    }
    // Re-sets the image only when mutate returned a different object; a null drawable stays null
    // and skips this call.
    if (button.getDrawable() != buttonImage) {
      button.setImageDrawable(buttonImage);
    }
  }

  /**
   * Values 0 to 6 map in the order listed; 4 and any other value give CENTER.
   */
  public static ImageView.ScaleType toScaleType(int attr) {
    switch (attr) {
      case 0:
        return ImageView.ScaleType.FIT_XY;
      case 1:
        return ImageView.ScaleType.FIT_START;
      case 2:
        return ImageView.ScaleType.FIT_CENTER;
      case 3:
        return ImageView.ScaleType.FIT_END;
      case 4:
      default:
        return ImageView.ScaleType.CENTER;
      case 5:
        return ImageView.ScaleType.CENTER_CROP;
      case 6:
        return ImageView.ScaleType.CENTER_INSIDE;
    }
  }

  /** Recolors the icon drawable to match the resolved state list of the host layout. */
  public static void applyIconTintState(
      TextInputLayout parentLayout, CheckableImageButton button, ColorStateList tint) {
    Drawable buttonImage = button.getDrawable();
    // Unlike applyIconTint, a null or non-stateful tint leaves the drawable untouched, and no tint
    // mode is ever set.
    if (button.getDrawable() != null && tint != null && tint.isStateful()) {
      int[] layoutState = parentLayout.getDrawableState();
      int[] buttonState = button.getDrawableState();
      int layoutLength = layoutState.length;
      int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
      System.arraycopy(buttonState, 0, mergedState, layoutLength, buttonState.length);
      int mergedTint = tint.getColorForState(mergedState, tint.getDefaultColor());

      Drawable wrappedImage = buttonImage.mutate();
      wrappedImage.setTintList(ColorStateList.valueOf(mergedTint));
      button.setImageDrawable(wrappedImage);
    }
  }

  /** Toggles pressable/long-clickable/importance based on whether the button has listeners. */
  public static void setupClickableState(
      CheckableImageButton button, View.OnLongClickListener onLongClickListener) {
    // Read only so that the holding class is initialized.
    WeakHashMap weakMap = ViewSupport.weakMap;
    // Focusable if either kind of listener exists, but clickable and pressable only with click
    // listeners and long-clickable only with the given long-click listener.
    boolean hasOnClickListeners = button.hasOnClickListeners();
    boolean hasLongClickSupport = onLongClickListener != null;
    boolean isInteractionEnabled = hasOnClickListeners || hasLongClickSupport;
    button.setFocusable(isInteractionEnabled);
    button.setClickable(hasOnClickListeners);
    button.setPressable(hasOnClickListeners);
    button.setLongClickable(hasLongClickSupport);
    // 2 and 1 are View's importance values NO and YES, so a button with no listeners is hidden
    // from accessibility services.
    button.setImportantForAccessibility(!isInteractionEnabled ? 2 : 1);
  }

}
