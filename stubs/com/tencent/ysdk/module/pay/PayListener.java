// Stand-in for the YSDK SDK, which no registry serves: only what this adapter calls.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
