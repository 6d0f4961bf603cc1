package com.talrolio.shipper.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talrolio.shipper.R;

/**
 * How images are shown: cached, and with the default head for avatars without a picture.
 */
public class ImageOptions {

    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static DisplayImageOptions getAvatarOptions() {
        return avatarBuilder().build();
    }

    /** the avatar drawn round, for the large avatar of the personal centre */
    public static DisplayImageOptions getBigAvatarOptions() {
        return avatarBuilder().displayer(new RoundedBitmapDisplayer(90)).build();
    }

    private static DisplayImageOptions.Builder avatarBuilder() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.home_activity_head)
                .showImageOnFail(R.drawable.home_activity_head)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
