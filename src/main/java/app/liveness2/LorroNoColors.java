/*
 * An immutable value holding the ten color ints of a theme, with field-by-field equality, a
 * matching hash and a readable string. equals, hashCode and toString all go through the fields in
 * constructor order, from primaryColor to overlayScrimColor. Two instances with the same ten ints
 * therefore behave as the same key in maps and sets.
 */
package app.liveness2;

public final class LorroNoColors {
    /**
     * The constructor takes primaryColor first even though backgroundColor is declared first. Each
     * field is set by its named parameter, not by position.
     */
    public final int backgroundColor;
    public final int cardBackgroundColor;
    public final int ovalBorderColor;
    public final int overlayScrimColor;
    public final int primaryColor;
    public final int promptBackgroundColor;
    public final int promptBorderColor;
    public final int promptTextColor;
    public final int subtitleColor;
    public final int textColor;

    public LorroNoColors(int primaryColor, int backgroundColor, int cardBackgroundColor, int textColor, int subtitleColor, int promptBackgroundColor, int promptTextColor, int promptBorderColor, int ovalBorderColor, int overlayScrimColor) {
        this.primaryColor = primaryColor;
        this.backgroundColor = backgroundColor;
        this.cardBackgroundColor = cardBackgroundColor;
        this.textColor = textColor;
        this.subtitleColor = subtitleColor;
        this.promptBackgroundColor = promptBackgroundColor;
        this.promptTextColor = promptTextColor;
        this.promptBorderColor = promptBorderColor;
        this.ovalBorderColor = ovalBorderColor;
        this.overlayScrimColor = overlayScrimColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(obj instanceof LorroNoColors)) {
            return false;
        }
        LorroNoColors other = (LorroNoColors) obj;
        if (this.primaryColor != other.primaryColor) {
            return false;
        }
        if (this.backgroundColor != other.backgroundColor) {
            return false;
        }
        if (this.cardBackgroundColor != other.cardBackgroundColor) {
            return false;
        }
        if (this.textColor != other.textColor) {
            return false;
        }
        if (this.subtitleColor != other.subtitleColor) {
            return false;
        }
        if (this.promptBackgroundColor != other.promptBackgroundColor) {
            return false;
        }
        if (this.promptTextColor != other.promptTextColor) {
            return false;
        }
        if (this.promptBorderColor != other.promptBorderColor) {
            return false;
        }
        if (this.ovalBorderColor != other.ovalBorderColor) {
            return false;
        }
        return this.overlayScrimColor == other.overlayScrimColor;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is primary*31^9 + background*31^8
        // + ... + overlayScrim, with int overflow wrapping. All ten values at zero give 0, and
        // only overlayScrimColor = 1 gives 1.
        int result = Integer.hashCode(this.primaryColor);
        result = result * 31 + Integer.hashCode(this.backgroundColor);
        result = result * 31 + Integer.hashCode(this.cardBackgroundColor);
        result = result * 31 + Integer.hashCode(this.textColor);
        result = result * 31 + Integer.hashCode(this.subtitleColor);
        result = result * 31 + Integer.hashCode(this.promptBackgroundColor);
        result = result * 31 + Integer.hashCode(this.promptTextColor);
        result = result * 31 + Integer.hashCode(this.promptBorderColor);
        result = result * 31 + Integer.hashCode(this.ovalBorderColor);
        result = result * 31 + Integer.hashCode(this.overlayScrimColor);

        return result;
    }

    @Override
    public final String toString() {
        // The ints print in decimal, so one with the high bit set, such as 0xFF000000, prints as
        // -16777216.
        return "LorroNoColors(primaryColor=" + this.primaryColor + ", backgroundColor=" + this.backgroundColor + ", cardBackgroundColor=" + this.cardBackgroundColor + ", textColor=" + this.textColor + ", subtitleColor=" + this.subtitleColor + ", promptBackgroundColor=" + this.promptBackgroundColor + ", promptTextColor=" + this.promptTextColor + ", promptBorderColor=" + this.promptBorderColor + ", ovalBorderColor=" + this.ovalBorderColor + ", overlayScrimColor=" + this.overlayScrimColor + ")";
    }
}
