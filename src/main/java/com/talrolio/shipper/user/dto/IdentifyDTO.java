/*
 * Holds four strings from an identity card: the name, the number and one image reference for each
 * side. The accessors are plain and nothing is checked, so any field may be null.
 */
package com.talrolio.shipper.user.dto;

public class IdentifyDTO {

    private String IDCardName;
    private String IDCardNumber;
    private String IDCardNegativeImage;
    /**
     * Unlike the other three fields, this one has no "Card" in its name, and its accessors follow
     * the field name exactly.
     */
    private String IDPositiveImage;

    public String getIDCardName() {
        return IDCardName;
    }

    public void setIDCardName(String IDCardName) {
        this.IDCardName = IDCardName;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getIDCardNegativeImage() {
        return IDCardNegativeImage;
    }

    public void setIDCardNegativeImage(String IDCardNegativeImage) {
        this.IDCardNegativeImage = IDCardNegativeImage;
    }

    public String getIDPositiveImage() {
        return IDPositiveImage;
    }

    public void setIDPositiveImage(String IDPositiveImage) {
        this.IDPositiveImage = IDPositiveImage;
    }
}
