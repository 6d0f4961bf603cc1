/*
 * Builds a full-width, focusable PopupWindow that closes on a touch outside it. showShareWindow
 * inflates a three-cell grid and sets it as the content, so it must run before showAtLocation if
 * the popup is to show anything. A tap in the grid and the three direct methods all reach share,
 * which fills ShareSDK params from the title resource and the url and hands them to the named
 * platform with the current listener.
 */
package com.talrolio.shipper.user.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.talrolio.shipper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a title and a link to QQ, WeChat or SMS through ShareSDK, directly or from a popup with
 * the three choices.
 */
public class SharePopupWindow {

    /**
     * The order must match the icons and names in showShareWindow, because a grid position indexes
     * this array directly.
     */
    private static final String[] PLATFORMS = {"QQ", "Wechat", "ShortMessage"};

    private final Activity context;
    private final String title;
    private final String url;
    private final PopupWindow popupWindow;
    /**
     * May stay null; share passes whatever listener is set at the moment of the call.
     */
    private PlatformActionListener platformActionListener;

    public SharePopupWindow(Activity context, int titleResId, String url) {
        this.context = context;
        // The title resource is resolved once, at construction.
        this.title = context.getString(titleResId);
        this.url = url;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and back close the popup on older
        // Android versions too.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /** Fills the popup with the three choices. */
    public void showShareWindow() {
        View view = context.getLayoutInflater().inflate(R.layout.share_layout, null);
        GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
        // Parallel arrays: index 0 is QQ, 1 is WeChat and 2 is SMS, the same order as PLATFORMS.
        int[] icons = {R.drawable.qq_share_nor_press, R.drawable.weixin_share_nor_press, R.drawable.sms_share_nor_press};
        String[] names = {"QQ", "微信", "短信"};
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("icon", icons[i]);
            item.put("name", names[i]);
            items.add(item);
        }
        // SimpleAdapter binds each map's icon to share_icon and its name to share_title, pairing
        // the keys with the ids by their order.
        gridView.setAdapter(new SimpleAdapter(context, items, R.layout.share_item,
                new String[]{"icon", "name"}, new int[]{R.id.share_icon, R.id.share_title}));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shares first, then closes the popup, so a tap at position 1 shares to Wechat and
                // dismisses.
                share(PLATFORMS[position]);
                dismiss();
            }
        });
        popupWindow.setContentView(view);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void qq() {
        share(PLATFORMS[0]);
    }

    public void shareToWeiXin() {
        share(PLATFORMS[1]);
    }

    public void shortMessage() {
        share(PLATFORMS[2]);
    }

    private void share(String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        // The url is also appended to the text, as the title, a space and then the link, so
        // platforms that show only the text still carry the link.
        params.setText(title + " " + url);
        params.setUrl(url);
        Platform platform = ShareSDK.getPlatform(context, platformName);
        // Set on every share, so a listener changed between shares applies to the next one.
        platform.setPlatformActionListener(platformActionListener);
        platform.share(params);
    }
}
