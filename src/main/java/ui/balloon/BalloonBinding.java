/*
 * Groups the seven views of a balloon layout as final fields set once by the constructor: root,
 * overlay, icon, radius container, wrapper, vector text and footer.
 */
package ui.balloon;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class BalloonBinding {
   @NonNull
   public final FrameLayout rootLayout;
   @NonNull
   public final FrameLayout overlayLayout;
   @NonNull
   public final AppCompatImageView iconView;
   @NonNull
   public final RadiusLayout radiusLayout;
   @NonNull
   public final FrameLayout wrapperLayout;
   @NonNull
   public final VectorTextView textView;
   @NonNull
   public final FrameLayout footerLayout;

   public BalloonBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout overlayLayout, @NonNull AppCompatImageView iconView, @NonNull RadiusLayout radiusLayout, @NonNull FrameLayout wrapperLayout, @NonNull VectorTextView textView, @NonNull FrameLayout footerLayout) {
      this.rootLayout = rootLayout;
      this.overlayLayout = overlayLayout;
      this.iconView = iconView;
      this.radiusLayout = radiusLayout;
      this.wrapperLayout = wrapperLayout;
      this.textView = textView;
      this.footerLayout = footerLayout;
   }
}
