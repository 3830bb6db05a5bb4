// Compile shim for Glide 3 only: Glide 3.7.0 names the old support library's FragmentManager in its
// signatures. Nothing in the app uses it; the support path of Glide is never taken here.
package android.support.v4.app;

/**
 * Empty, whereas the support library's FragmentManager offers beginTransaction() and fragment
 * lookups.
 */
public class FragmentManager {
}
