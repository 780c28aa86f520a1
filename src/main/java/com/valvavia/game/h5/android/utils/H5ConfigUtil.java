/*
 * Fetches one SDK parameter, typed after the default value passed in, and returns the default when
 * the parameters are absent or lack the key.
 */
package com.valvavia.game.h5.android.utils;

import android.support.annotation.NonNull;

import com.selvabex.sdk.SDKParams;
import com.selvabex.sdk.YFYSDK;
import com.selvabex.sdk.log.Log;

public class H5ConfigUtil {


    public static <T> T getH5Config(@NonNull String key, @NonNull T defaultValue) {
        Log.d("YFYSDK", "key = "+key);
        SDKParams params = YFYSDK.getInstance().getSDKParams();
        Object value = defaultValue;
        if (params != null){
            if(params.contains(key)){
                // The getter is chosen by the runtime class of defaultValue; for any other type,
                // such as Long, the default comes back even if the key exists.
                if (defaultValue instanceof String){
                    value = params.getString(key);
                }else if (defaultValue instanceof Integer){
                    value = params.getInt(key);
                }else if (defaultValue instanceof Boolean){
                    value = params.getBoolean(key).booleanValue();
                }else if (defaultValue instanceof Double){
                    value = params.getDouble(key).doubleValue();
                }else if (defaultValue instanceof Float){
                    value = params.getFloat(key).floatValue();
                }
            }
            Log.d("YFYSDK", "value = "+value);
        }

        return (T)value;
    }
}
