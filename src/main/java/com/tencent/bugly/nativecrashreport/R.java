package com.tencent.bugly.nativecrashreport;

public final class R {
    public R() {
        super();
    }

    public static final class string {
        public string() {
            super();
        }

        public static final int app_name = 2131230875;
    }

}
