/*
 * Describes one image upload in five strings: the Base64 content, a type, the image, a size and a
 * format. Only the Base64 accessors are not final.
 */
package com.talrolio.shipper.user.dto;

public class UploadImgDTO {

    private String fileBase64;

    private String imageType;

    private String image;

    /**
     * The size is kept as text, so any arithmetic on it needs parsing first.
     */
    private String imageSize;

    private String imageFormat;

    public String getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public final String getImageType() {
        return imageType;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImageSize() {
        return imageSize;
    }

    public final void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public final String getImageFormat() {
        return imageFormat;
    }

    public final void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
}
