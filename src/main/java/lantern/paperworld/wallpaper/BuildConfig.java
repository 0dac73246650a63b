package lantern.paperworld.wallpaper;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
