/*
 * Handles a dialog button that asks to unbind one sign-in provider, chosen by the action code.
 * Before unbinding, it checks the bound-account flags captured when the listener was made. If all
 * the flags that branch tests are false, it shows a one-button notice whose dismissal finishes the
 * host activity. Otherwise it calls the matching static unbind method on BindThirdLoginActivity
 * with that activity. Codes that match no branch do nothing.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torrora.android.sdk.resources.StringRes;

/**
 * The type Dialog action listener.
 */
public class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Gives the activity used both as the dialog context and as the target of the unbind call and
     * of finish.
     */
    public final BindServiceConnection host;
    /**
     * Compared with equals, so it must be non-null; recognised values are "6", "8", "9", "10",
     * "11" and "14".
     */
    public final String action;
    /**
     * The has-flags are a snapshot from construction and are not refreshed if bindings change
     * while the dialog is open.
     */
    public final boolean hasEmail;
    public final boolean hasPhone;
    public final boolean hasFacebook;
    public final boolean hasGoogle;
    public final boolean hasNaver;
    public final boolean hasTwitter;
    public final boolean hasLine;

    /**
     * Instantiates a new Dialog action listener.
     *
     * @param host        the host
     * @param action      the action
     * @param hasEmail    the has email
     * @param hasPhone    the has phone
     * @param hasFacebook the has facebook
     * @param hasGoogle   the has google
     * @param hasNaver    the has naver
     * @param hasTwitter  the has twitter
     * @param hasLine     the has line
     */
    public DialogActionListener(BindServiceConnection host, String action, boolean hasEmail, boolean hasPhone, boolean hasFacebook, boolean hasGoogle, boolean hasNaver, boolean hasTwitter, boolean hasLine) {
        this.host = host;
        this.action = action;
        this.hasEmail = hasEmail;
        this.hasPhone = hasPhone;
        this.hasFacebook = hasFacebook;
        this.hasGoogle = hasGoogle;
        this.hasNaver = hasNaver;
        this.hasTwitter = hasTwitter;
        this.hasLine = hasLine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Code "8" refuses when the email, phone, Facebook, Google, Naver and Twitter flags are
        // all false.
        if (action.equals("8")){
            if ((!hasEmail) && (!hasPhone) && (!hasFacebook) && (!hasGoogle) && (!hasNaver) && (!hasTwitter)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                // A null listener means the confirm button just dismisses the dialog, which then
                // fires the dismiss listener set below.
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                // Finishing the activity happens in the dismiss listener, so it runs however the
                // notice is closed, including the back key.
                dialog1.setOnDismissListener(new GoogleBindDismissListener(this));
                // Only outside taps are blocked; the dialog stays cancelable by other means, and a
                // cancel still dismisses it.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                // Returning here keeps the unbind call below from running after the notice.
                return;
            }
            // Reached when at least one tested flag is true, e.g. hasPhone true makes the
            // condition false and Google is unbound directly.
            BindThirdLoginActivity.unbindGoogle(host.activity);
        }
        else if (action.equals("6")){
            // Code "6" refuses when the phone, Line, Facebook, Google, Naver and Twitter flags are
            // all false; hasLine true alone is enough to go on and unbind Facebook.
            if ((!hasPhone) && (!hasLine) && (!hasFacebook) && (!hasGoogle) && (!hasNaver) && (!hasTwitter)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                dialog1.setOnDismissListener(new FacebookBindDismissListener(this));
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
            BindThirdLoginActivity.unbindFacebook(host.activity);
        }
        else if (action.equals("9")){
            // Code "9" refuses when the phone, Line, email, Google, Naver and Twitter flags are
            // all false.
            if ((!hasPhone) && (!hasLine) && (!hasEmail) && (!hasGoogle) && (!hasNaver) && (!hasTwitter)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                dialog1.setOnDismissListener(new NaverBindDismissListener(this));
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
            BindThirdLoginActivity.unbindNaver(host.activity);
        }
        else if (action.equals("10")){
            // Code "10" refuses when the phone, Line, email, Facebook, Naver and Twitter flags are
            // all false.
            if ((!hasPhone) && (!hasLine) && (!hasEmail) && (!hasFacebook) && (!hasNaver) && (!hasTwitter)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                dialog1.setOnDismissListener(new TwitterBindDismissListener(this));
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
            BindThirdLoginActivity.unbindTwitter(host.activity);
        }
        else if (action.equals("11")){
            // Code "11" refuses when the phone, Line, email, Facebook, Google and Twitter flags
            // are all false.
            if ((!hasPhone) && (!hasLine) && (!hasEmail) && (!hasFacebook) && (!hasGoogle) && (!hasTwitter)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                dialog1.setOnDismissListener(new LineBindDismissListener(this));
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
            BindThirdLoginActivity.unbindLine(host.activity);
        }
        else if (action.equals("14")){
            // Code "14" refuses when the phone, Line, email, Facebook, Google and Naver flags are
            // all false.
            if ((!hasPhone) && (!hasLine) && (!hasEmail) && (!hasFacebook) && (!hasGoogle) && (!hasNaver)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                builder.setTitle(StringRes.unbindTitle);
                builder.setMessage(StringRes.unbindMessage);
                builder.setPositiveButton(StringRes.confirm, null);
                AlertDialog dialog1 = builder.create();
                dialog1.setOnDismissListener(new VkBindDismissListener(this));
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                return;
            }
            BindThirdLoginActivity.unbindVk(host.activity);
        }
    }

}
