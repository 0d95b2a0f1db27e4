package ir.cylabex.app;

/**
 * Attribute arrays of the own custom views, declared in res/values/attrs.xml. The views read them
 * by index, so the attributes must keep the order given there.
 */
public final class Styleable {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int[] RoundedCornerLayout = R.styleable.RoundedCornerLayout;

    private Styleable() {
    }
}
