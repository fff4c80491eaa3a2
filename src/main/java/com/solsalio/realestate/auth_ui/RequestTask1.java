package com.solsalio.realestate.auth_ui;

/**
 * The same fire-and-forget GET as RequestTask, used for the admin's registration SMS.
 */
public class RequestTask1 extends RequestTask {
}
