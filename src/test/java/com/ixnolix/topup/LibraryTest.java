package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Library code the app carries: an SVG picture loaded through Glide (MyApp's init, SvgModule's
 * SvgDecoder and SvgDrawableTranscoder, the GlideRequests API) into an ImageView.
 */
public class LibraryTest extends AppTestBase {

    @Test
    public void svgPictureLoadsIntoImageView() throws Exception {
        File svg = new File(context().getCacheDir(), "logo.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"24\""
                + " viewBox=\"0 0 48 24\"><rect width=\"48\" height=\"24\" fill=\"#1565C0\"/></svg>")
                .getBytes(StandardCharsets.UTF_8));
        ImageView image = new ImageView(context());

        Glide.with(context()).as(PictureDrawable.class).load(svg).override(48, 24).into(image);

        waitFor("the SVG picture", () -> image.getDrawable() instanceof PictureDrawable);
        PictureDrawable picture = (PictureDrawable) image.getDrawable();
        assertEquals(48, picture.getPicture().getWidth());
        assertEquals(24, picture.getPicture().getHeight());
    }
}
