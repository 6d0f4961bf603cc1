// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry): a request that
// WeChat's app hands to this app.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
