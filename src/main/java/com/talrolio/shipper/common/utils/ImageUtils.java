package com.talrolio.shipper.common.utils;

/**
 * The same image helpers as BitmapUtils, under the name the personal centre uses.
 */
public class ImageUtils extends BitmapUtils {
}
