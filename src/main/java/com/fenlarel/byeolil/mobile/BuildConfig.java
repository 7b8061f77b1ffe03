package com.fenlarel.byeolil.mobile;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.fenlarel.byeolil.parent";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "parent";
    public static final int VERSION_CODE = 23;
    public static final String VERSION_NAME = "0.7.1";
    public static final boolean IS_PARENT = true;
}
