package app.validation;

public class EmailFormatChecker {

    // Tracking must never stop the game: a failure is only printed.
    public static void handleException(Exception e) {
        e.printStackTrace();
    }
}
