/*
 * Exposes methods to JavaScript in a web page so the page can act on the host activity. It can
 * open the phone dialer, read the saved login token, confirm that the host is Android, and close
 * the page after a message is sent.
 */
package com.talrolio.shipper.common.interf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.ToastUtils;

/**
 * 可追溯商品
 */

public class ITraceableProduct {

  private  BaseTitleActivity context;

    public ITraceableProduct(BaseTitleActivity context) {

        this.context=context;
    }

    @JavascriptInterface
    public void toConfirmPurchase() {//点击我要购买

        // ACTION_DIAL only opens the dialer with the number filled in, so the user must still
        // press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:400-000-0000");
        intent.setData(data);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public String returnToken() {
        // Returns an empty string when no token has been saved.
        return PrefUtils.getInstance(context).getToken();
    }

    @JavascriptInterface
    public boolean returnIsAndroid() {
        return true;
    }

    @JavascriptInterface
    public void toFinish() {
        ToastUtils.showShort(context, "留言成功");
        // Shows the success toast first, then ends the host activity.
        context.finish();
    }

}
