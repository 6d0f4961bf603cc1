// Stand-in for ShareSDK (not served by any registry). "ShortMessage" opens the SMS app with the
// text; "QQ" and "Wechat" send the text to the QQ or WeChat app when it is installed, else report
// an error to the listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Intent intent;
        if ("ShortMessage".equals(name)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", params.text);
        } else {
            String app = "QQ".equals(name) ? "com.tencent.mobileqq" : "com.tencent.mm";
            try {
                context.getPackageManager().getPackageInfo(app, 0);
            } catch (PackageManager.NameNotFoundException e) {
                if (listener != null) {
                    listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " is not installed"));
                }
                return;
            }
            intent = new Intent(Intent.ACTION_SEND).setPackage(app).setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, params.title);
            intent.putExtra(Intent.EXTRA_TEXT, params.text);
        }
        context.startActivity(intent);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
