// Stand-in for Helpshift's com.helpshift.exceptions.InstallException (thrown by Core.install).
package com.helpshift.exceptions;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
