package com.pelretra.dabai.devices.contract;

public class PasswordCommandCallbacks {

    public interface CommandCallback {
        /**
         * The lock cloud took the command; the lock carries it out later.
         */
        void onCommandSent();

        void onCommandFailed(String message);
    }
}
