package com.ixriza.sdk.service.eventbus;

/**
 * Posted when the security-password switch of the account changes.
 */
public class SecurityPwdSwitchStatusChangedEvent {
}
