// Stand-in for AndroidX's IconCompat: only the bitmap icon the notification code uses.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {

    // The icon type (1: bitmap) and its data.
    public int mType;
    public Object mObj1;

    public IconCompat(int type) {
        this.mType = type;
    }

    public Icon toIcon() {
        if (mType != 1) {
            throw new IllegalArgumentException("Unsupported icon type " + mType);
        }
        return Icon.createWithBitmap((Bitmap) mObj1);
    }
}
