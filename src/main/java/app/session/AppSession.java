package app.session;

/** What happened in this run of the app. */
public final class AppSession {
    public static boolean promptShown;
}
