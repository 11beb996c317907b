/*
 * Adds nothing to BaseActivity: it creates no presenter and sets no layout.
 */
package com.pelretra.dabai.devices.gate;

import com.pelretra.dabai.base.BaseActivity;

public class RemoteAddNfcPasswordActivity extends BaseActivity {
}
