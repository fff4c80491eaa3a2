/*
 * One-method callback; OtpValidation implements it to stop its pending sends and timers.
 */
package com.solsalio.realestate.auth_ui;

public interface CancellingResendOtpThread {
	public void cancelHandler(boolean iscancel);

}
