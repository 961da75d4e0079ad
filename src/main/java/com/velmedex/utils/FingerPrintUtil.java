package com.velmedex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.velmedex.model.OptionItem;

/**
 * Checks that the device can read fingerprints and asks for an enrolled fingerprint, reporting
 * each outcome through CallBack. "validation" means a sensor with an enrolled finger is there.
 */
public class FingerPrintUtil {

    private final Context context;
    private final CallBack callBack;
    private CancellationSignal cancellationSignal;

    public FingerPrintUtil(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Reports "validation" when the device has a fingerprint sensor and, when enrolledRequired,
     * at least one enrolled finger; otherwise "noSensor" or "notEnrolled".
     */
    public void checkFingerPrintSetting(boolean enrolledRequired) {
        FingerprintManager manager = getManager();
        if (manager == null || !manager.isHardwareDetected()) {
            callBack.onResult("noSensor", null);
        } else if (enrolledRequired && !manager.hasEnrolledFingerprints()) {
            callBack.onResult("notEnrolled", null);
        } else {
            callBack.onResult("validation", null);
        }
    }

    /**
     * Shows a dialog and listens until an enrolled finger touches the sensor, then reports
     * "recognised". An unknown finger reports "failed" and the dialog asks again; when the sensor
     * gives up (too many tries, cancelled) the dialog closes and "error" carries the reason.
     */
    public void checkKey() {
        FingerprintManager manager = getManager();
        if (manager == null) {
            callBack.onResult("noSensor", null);
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(OptionItem.authenticationFinal)
                .setMessage(OptionItem.fingerPrintMessageFinal + "\n\n" + OptionItem.touchSensorHintFinal)
                .setCancelable(false)
                .create();
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callBack.onResult("recognised", OptionItem.fingerPrintRecogniseFinal);
            }

            @Override
            public void onAuthenticationFailed() {
                dialog.setMessage(OptionItem.fingerPrintErrorFinal);
                callBack.onResult("failed", OptionItem.fingerPrintErrorFinal);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                dialog.setMessage(helpString);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                callBack.onResult("error", String.valueOf(errString));
            }
        }, null);
        dialog.show();
    }

    /**
     * Stops the listening started by checkKey, for example when the calling screen closes.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private FingerprintManager getManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getSystemService(FingerprintManager.class) : null;
    }

    /**
     * Receives the event name and, where there is one, the text to show for it.
     */
    public interface CallBack {
        void onResult(String event, String message);
    }
}
