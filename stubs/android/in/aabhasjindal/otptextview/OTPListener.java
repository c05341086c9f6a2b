package in.aabhasjindal.otptextview;

/**
 * Stand-in for the OtpTextView library's listener (no registry serves the library): told of every
 * change to the code, and of the whole code once all its digits are typed.
 */
public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
