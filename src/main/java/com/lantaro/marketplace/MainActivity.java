/*
 * Declares an Android activity with no code of its own, so all its behavior comes from Capacitor's
 * BridgeActivity.
 */
package com.lantaro.marketplace;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
