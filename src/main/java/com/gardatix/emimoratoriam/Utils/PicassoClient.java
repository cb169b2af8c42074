package com.gardatix.emimoratoriam.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoClient {

    /**
     * Loads the image at url into img in the background; Picasso caches it for later rows.
     */
    public static void downloadimg(Context c, String url, ImageView img) {
        Picasso.with(c).load(url).into(img);
    }
}
