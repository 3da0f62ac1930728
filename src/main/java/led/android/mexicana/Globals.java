/*
 * Static holder for a context set by init, used by a string-resource flag check and a
 * drawable-to-Base64 encoder; init must run before either is called.
 */
package led.android.mexicana;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Globals {
    public static Context applicationContext;

    public static void init(Context aplicationContext) {
        Globals.applicationContext = aplicationContext;
    }

    public static boolean isReactorEnabled() {
        try {
            // A null context or any other exception yields false; parseBoolean gives true only for
            // the text "true", ignoring case.
            return Boolean.parseBoolean(applicationContext.getString(R.string.enable_reactor));
        } catch (Exception e) {
            return false;
        }
    }

	public static String getImageBase64(int resourseID)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), resourseID);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		// PNG is lossless, so the quality value 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 
		byte[] imageBytes = baos.toByteArray();
		return Base64.encodeToString(imageBytes, Base64.DEFAULT);
	}
}
