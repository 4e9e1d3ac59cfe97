package com.ixnolix.topup.extras;

/**
 * Has no fields or methods; nothing anywhere in the app uses it.
 */
public class AccessToken {
}
