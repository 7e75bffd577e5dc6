package zendetec.it.CurrencyConversion;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
