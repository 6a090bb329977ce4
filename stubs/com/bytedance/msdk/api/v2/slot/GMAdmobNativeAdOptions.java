/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: options for an
 * ad network the stand-in does not have.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
