/*
 * Carries the settings for compound drawables around a text view: resource ids for the four sides,
 * size and padding values, a tint colour and a content description. It also holds the resolved
 * drawables and an RTL flag, which are set after construction. equals, hashCode and toString are
 * written by hand so that, unlike in a data class, these body fields are included alongside the
 * constructor values. Two instances compare equal only when all eighteen fields match.
 */
package ui.vectortext

import android.graphics.drawable.Drawable

class VectorTextViewParams(
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    val contentDescription: CharSequence = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    val tintColor: Int? = null,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null
) {
    /**
     * These start null whatever the matching resource id is, so one instance can carry a resource
     * id, a Drawable, both or neither for each side.
     */
    var drawableStart: Drawable? = null
    var drawableEnd: Drawable? = null
    var drawableBottom: Drawable? = null
    var drawableTop: Drawable? = null
    /**
     * Defaults to false and must be set by the caller. Because it takes part in equality, the same
     * params with the opposite direction compare unequal.
     */
    var isRtlLayout: Boolean = false
    /**
     * The body fields are mutable and compared here, so changing one after the object is stored as
     * a HashMap key or HashSet element leaves it unfindable there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false
        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        // Drawables are compared with their own equals, so two separately loaded drawables for the
        // same resource may still differ.
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        // This uses the CharSequence's own equals, so a String and a non-String CharSequence with
        // the same characters can compare unequal.
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step adds one field's hash and then multiplies by 31; the last field is only added.
        // With drawableStartRes = 2 and drawableEndRes = 3, the first two steps give 2*31 = 62 and
        // (62 + 3)*31 = 2015. Null fields add 0, and Int overflow wraps around.
        var result = 0
        result = (result + (drawableStartRes?.hashCode() ?: 0)) * 31
        result = (result + (drawableEndRes?.hashCode() ?: 0)) * 31
        result = (result + (drawableBottomRes?.hashCode() ?: 0)) * 31
        result = (result + (drawableTopRes?.hashCode() ?: 0)) * 31
        result = (result + (drawableStart?.hashCode() ?: 0)) * 31
        result = (result + (drawableEnd?.hashCode() ?: 0)) * 31
        result = (result + (drawableBottom?.hashCode() ?: 0)) * 31
        result = (result + (drawableTop?.hashCode() ?: 0)) * 31
        // isRtlLayout contributes 1 or 0, matching its role in equals.
        result = (result + (if (isRtlLayout) 1 else 0)) * 31
        result = (result + (contentDescription.hashCode())) * 31
        result = (result + (compoundDrawablePadding?.hashCode() ?: 0)) * 31
        result = (result + (iconWidth?.hashCode() ?: 0)) * 31
        result = (result + (iconHeight?.hashCode() ?: 0)) * 31
        result = (result + (compoundDrawablePaddingRes?.hashCode() ?: 0)) * 31
        result = (result + (tintColor?.hashCode() ?: 0)) * 31
        result = (result + (widthRes?.hashCode() ?: 0)) * 31
        result = (result + (heightRes?.hashCode() ?: 0)) * 31
        result += (squareSizeRes?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all eighteen fields in the same order as equals compares them; drawables appear
     * through their own toString.
     */
    override fun toString(): String {
        return "VectorTextViewParams(" +
                "drawableStartRes=$drawableStartRes, " +
                "drawableEndRes=$drawableEndRes, " +
                "drawableBottomRes=$drawableBottomRes, " +
                "drawableTopRes=$drawableTopRes, " +
                "drawableStart=$drawableStart, " +
                "drawableEnd=$drawableEnd, " +
                "drawableBottom=$drawableBottom, " +
                "drawableTop=$drawableTop, " +
                "isRtlLayout=$isRtlLayout, " +
                "contentDescription=$contentDescription, " +
                "compoundDrawablePadding=$compoundDrawablePadding, " +
                "iconWidth=$iconWidth, " +
                "iconHeight=$iconHeight, " +
                "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
                "tintColor=$tintColor, " +
                "widthRes=$widthRes, " +
                "heightRes=$heightRes, " +
                "squareSizeRes=$squareSizeRes" +
                ")"
    }
}
