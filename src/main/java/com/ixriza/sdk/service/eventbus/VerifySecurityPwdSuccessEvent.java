package com.ixriza.sdk.service.eventbus;

/**
 * Posted when the security password has been verified.
 */
public class VerifySecurityPwdSuccessEvent {
}
