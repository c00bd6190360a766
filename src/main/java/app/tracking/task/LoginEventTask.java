/*
 * Posts a "login" event with the user's id and name through TrackingState.report, on the thread
 * that runs the task.
 */
package app.tracking.task;

public class LoginEventTask implements Runnable {

    public final String userId;
    public final String userName;

    public LoginEventTask(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void run() {
        TrackingState.report("login", "user_id", userId, "user_name", userName);
    }
}
