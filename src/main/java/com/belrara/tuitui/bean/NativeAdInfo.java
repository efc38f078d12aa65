/*
 * Pairs an ad data object of the imported NativeUnifiedADData type with a code string. The code
 * getter returns "" for null, while the ad data getter returns null when unset.
 */
package com.belrara.tuitui.bean;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 广告对象
 */
public class NativeAdInfo {
    private NativeUnifiedADData nativeUnifiedADData;
    private String advert_code;

    public String getAdvert_code() {
        return advert_code == null ? "" : advert_code;
    }

    public void setAdvert_code(String advert_code) {
        this.advert_code = advert_code;
    }

    public NativeUnifiedADData getNativeUnifiedADData() {
        return nativeUnifiedADData;
    }

    public void setNativeUnifiedADData(NativeUnifiedADData nativeUnifiedADData) {
        this.nativeUnifiedADData = nativeUnifiedADData;
    }
}
