package preview;

/**
 * A width and height in pixels, as the camera preview code compares and scales them.
 */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The same size turned by 90 degrees. */
    public Size rotate() {
        return new Size(height, width);
    }

    /** Scaled with its aspect ratio kept so that it fits inside {@code into}. */
    public Size scaleToFit(Size into) {
        if (width * into.height >= into.width * height) {
            return new Size(into.width, height * into.width / width);
        }
        return new Size(width * into.height / height, into.height);
    }

    /** Scaled with its aspect ratio kept so that it covers all of {@code into}. */
    public Size scaleToFill(Size into) {
        if (width * into.height <= into.width * height) {
            return new Size(into.width, height * into.width / width);
        }
        return new Size(width * into.height / height, into.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size)) return false;
        Size other = (Size) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
