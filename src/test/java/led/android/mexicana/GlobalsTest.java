/*
 * Checks that Globals.getImageBase64 gives Base64 text which decodes back to the same image as the
 * drawable read straight from resources.
 */
package led.android.mexicana;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    @Test
    public void imageBase64DecodesToTheDrawablesPng() {
        // The text is decoded to bytes and then to a bitmap, so the comparison is between two
        // images and never between two encodings.
        byte[] png = Base64.decode(Globals.getImageBase64(android.R.drawable.ic_delete), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        Bitmap drawable = BitmapFactory.decodeResource(Globals.applicationContext.getResources(), android.R.drawable.ic_delete);
        // Only size and the centre pixel are compared; for a w by h drawable that is the pixel at
        // (w/2, h/2).
        assertEquals(drawable.getWidth(), image.getWidth());
        assertEquals(drawable.getHeight(), image.getHeight());
        assertEquals(drawable.getPixel(drawable.getWidth() / 2, drawable.getHeight() / 2), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }
}
