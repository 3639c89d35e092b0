/*
 * Holds one public static table of twelve integer ids in ascending order.
 */
package app.theme;

public final class ThemeAttributes {
    public static final int[] attributes = {
            16842948,
            16842987,
            16842993,
            2130903242,
            2130903243,
            2130903244,
            2130903245,
            2130903246,
            2130903310,
            2130903485,
            2130903507,
            2130903518,
    };
}
