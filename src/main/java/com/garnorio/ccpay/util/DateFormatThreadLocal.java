/*
 * Gives each thread its own SimpleDateFormat for one pattern with Locale.US, built lazily on that
 * thread's first get(), because SimpleDateFormat keeps mutable state while formatting.
 */
package com.garnorio.ccpay.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatThreadLocal extends ThreadLocal<DateFormat> {
    private String pattern;

    public DateFormatThreadLocal(String pattern){
        this.pattern = pattern;
    }
    protected DateFormat createDateFormat(){
        return new SimpleDateFormat(pattern, Locale.US);
    }

    @Override
    protected DateFormat initialValue() {
        return createDateFormat();
    }
}
