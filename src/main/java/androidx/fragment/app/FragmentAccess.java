package androidx.fragment.app;

/**
 * FragmentActivity's fragment controller and a fragment's "who" are package-private in androidx; the
 * app's permission routing (MainActivity.onRequestPermissionsResult) reaches them through here.
 */
public final class FragmentAccess {

    public static FragmentController controller(FragmentActivity activity) {
        return activity.mFragments;
    }

    public static String who(Fragment fragment) {
        return fragment.mWho;
    }
}
