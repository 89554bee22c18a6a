/*
 * An immutable pair that can only be built through a, because the constructor is private; neither
 * value is range-checked.
 */
package jp.co.privonia.gnadsdk.banner;

/**
 * The banner size in the SDK's own terms, made from a width and a height.
 */
public final class h {
    final int width;
    final int height;

    private h(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static h a(int width, int height) {
        return new h(width, height);
    }
}
