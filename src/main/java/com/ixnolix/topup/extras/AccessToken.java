package com.ixnolix.topup.extras;

/**
 * Has no fields or methods; nothing in the shown code uses it.
 */
public class AccessToken {
}
