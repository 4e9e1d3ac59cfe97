// Stand-in for Picasso's Utils (Picasso is not in the build): its shared main-thread key builder.
package images;

/**
 * Shared image-loading helpers.
 */
public final class ImageUtils {
    public static final StringBuilder builder = new StringBuilder();

    private ImageUtils() {
    }
}
