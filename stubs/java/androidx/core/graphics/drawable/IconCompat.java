// Stand-in for AndroidX's IconCompat: only the bitmap icon the notification code uses.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {

    // The icon type (1: bitmap) and its data.
    public int a;
    public Object b;

    public IconCompat(int type) {
        this.a = type;
    }

    public Icon toIcon() {
        if (a != 1) {
            throw new IllegalArgumentException("Unsupported icon type " + a);
        }
        return Icon.createWithBitmap((Bitmap) b);
    }
}
