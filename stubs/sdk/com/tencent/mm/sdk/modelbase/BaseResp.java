// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry): an answer that
// WeChat's app hands back to this app (0 done, -1 failed, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
}
