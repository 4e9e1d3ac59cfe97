package com.ixnolix.topup.utils;

/**
 * Has no members; GlideRequest.z takes it as a parameter type.
 */
public class SvgSoftwareLayerSetter {}
