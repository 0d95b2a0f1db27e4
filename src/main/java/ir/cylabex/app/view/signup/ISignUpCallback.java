/*
 * Sign-up screen actions that a host handles; some pass along the phone, code or invitation text
 * the user entered.
 */
package ir.cylabex.app.view.signup;

public interface ISignUpCallback {
    void onSignUpWithGoogleClicked();

    void onSignUpClicked();

    void onPhoneConfirmClicked(String phone);

    void onCodeConfirmClicked(String code);

    void onResendCodeClicked();

    void onEditPhoneClicked();

    void onInvitationCodeClicked(String invitationCode);
}
