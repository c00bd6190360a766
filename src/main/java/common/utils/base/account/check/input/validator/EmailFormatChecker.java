/*
 * Checks email and password input against two precompiled patterns and shows short toasts. Null or
 * empty input is rejected before any pattern runs.
 */
package common.utils.base.account.check.input.validator;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Input checks for the email and password fields.
 */
public class EmailFormatChecker {
    /**
     * The local part is word characters, dots, plus or minus, and the domain needs at least one
     * dot-separated part after its first label, so a name with no dot after the @ is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isEmail(String email) {
        return isEmailValid(email);
    }

    /** 6 to 20 letters or digits. */
    public static boolean isPasswordValid(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
