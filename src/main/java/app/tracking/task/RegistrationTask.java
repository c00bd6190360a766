/*
 * Posts a "registration" event with the user's id and name through TrackingState.report, on the
 * thread that runs the task.
 */
package app.tracking.task;

public class RegistrationTask implements Runnable {

    public final String userId;
    public final String userName;

    public RegistrationTask(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void run() {
        TrackingState.report("registration", "user_id", userId, "user_name", userName);
    }
}
