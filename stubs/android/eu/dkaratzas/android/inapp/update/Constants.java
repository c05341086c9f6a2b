package eu.dkaratzas.android.inapp.update;

/** Stand-in for android-inapp-update's constants (see InAppUpdateManager). */
public class Constants {
    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
