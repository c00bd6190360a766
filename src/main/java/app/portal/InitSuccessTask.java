package app.portal;

import com.jalmetix.orpe.MainActivity;

/** Runs on a worker thread once the SDK has started: fetches the portal address, then logs in. */
public class InitSuccessTask implements Runnable {

    public final MainActivity.SdkCallback owner;

    public InitSuccessTask(MainActivity.SdkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.fetchWebUrl();
    }
}
