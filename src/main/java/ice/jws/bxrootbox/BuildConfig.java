package ice.jws.bxrootbox;

public final class BuildConfig {
    public static final String APPLICATION_ID = "ice.jws.bxrootbox";
}
