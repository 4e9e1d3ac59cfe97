package com.ixnolix.topup.utils;

/**
 * Has no members.
 */
public class SvgSoftwareLayerSetter {}
