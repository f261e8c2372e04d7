// Plain stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMConversationType).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
