// Stand-in for Banner (com.youth.banner): the loader a Banner uses to put one image path into an
// ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
