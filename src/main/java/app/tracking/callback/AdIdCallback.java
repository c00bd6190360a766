/*
 * The callback InitTask calls with the install's advertising id, on InitTask's thread.
 */
package app.tracking.callback;

public interface AdIdCallback {

    void onAdIdFetched(String adId);
}
