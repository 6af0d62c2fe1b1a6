package android.support.v4.app;

/**
 * Seen only by kapt (pom.xml, execution "kapt"), never compiled into the app: arouter-compiler 1.5.2's
 * RouteProcessor looks this support-library type up unconditionally and fails when it is missing.
 * The app uses androidx; no route is a support-library fragment.
 */
public class Fragment {
}
