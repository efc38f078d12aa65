/*
 * Two location helpers: one checks whether the system GPS or network provider is switched on, the
 * other turns an AMap result into multi-line Chinese text for the log.
 */
package com.belrara.tuitui.util;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;

/**
 * 定位工具
 */
public class LocationUtils {

    /**
     * Whether GPS or network location is switched on in the system settings.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location switched off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Readable summary of a location result, for the log.
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            // A null result yields a fixed failure line instead of an exception.
            return "定位失败，loc is null";
        }
        StringBuilder sb = new StringBuilder();
        // Error code 0 means success. Success lists type, longitude, latitude, accuracy in metres,
        // provider and the address parts; any other code lists the code, its message and the
        // detail text.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: ").append(location.getLocationType()).append('\n');
            sb.append("经    度: ").append(location.getLongitude()).append('\n');
            sb.append("纬    度: ").append(location.getLatitude()).append('\n');
            sb.append("精    度: ").append(location.getAccuracy()).append("米\n");
            sb.append("提供者: ").append(location.getProvider()).append('\n');
            sb.append("国    家: ").append(location.getCountry()).append('\n');
            sb.append("省      : ").append(location.getProvince()).append('\n');
            sb.append("市      : ").append(location.getCity()).append('\n');
            sb.append("区      : ").append(location.getDistrict()).append('\n');
            sb.append("地    址: ").append(location.getAddress()).append('\n');
        } else {
            sb.append("定位失败\n");
            sb.append("错误码:").append(location.getErrorCode()).append('\n');
            sb.append("错误信息:").append(location.getErrorInfo()).append('\n');
            sb.append("错误描述:").append(location.getLocationDetail()).append('\n');
        }
        return sb.toString();
    }
}
