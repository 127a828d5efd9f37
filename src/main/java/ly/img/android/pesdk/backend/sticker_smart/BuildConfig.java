package ly.img.android.pesdk.backend.sticker_smart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ly.img.android.pesdk.backend.sticker_smart";
  @Deprecated
  public static final String APPLICATION_ID = "ly.img.android.pesdk.backend.sticker_smart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8003000;
  public static final String VERSION_NAME = "8.3.0";
}
