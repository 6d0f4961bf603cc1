/*
 * Pairs an image path with a side tag, TYPE_ZHENG or TYPE_FANG.
 */
package com.talrolio.shipper.user.eventbus;

public class IdentifyPathEvent {
    /**
     * The tags are public static but not final, so any code can reassign them at run time. The
     * path and type are plain strings that are never checked.
     */
    public static String TYPE_ZHENG = "ZHENG";
    public static String TYPE_FANG = "FANG";

    private String path;
    private String Type;

    public IdentifyPathEvent(String path, String type) {
        this.path = path;
        Type = type;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
