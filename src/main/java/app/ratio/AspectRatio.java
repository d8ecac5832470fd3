/*
 * Immutable width and height pair whose getRatio divides width by height in float arithmetic; FREE
 * uses -1 by -1, which yields a ratio of 1.0.
 */
package app.ratio;

public class AspectRatio {
    public static final AspectRatio FREE = new AspectRatio(-1, -1);

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return width / ((float)height);
    }

    public int getWidth() {
        return width;
    }
}
