// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry): what
// IWXAPI.handleIntent calls with the request or answer that WeChat's app handed over.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq request);

    void onResp(BaseResp response);
}
