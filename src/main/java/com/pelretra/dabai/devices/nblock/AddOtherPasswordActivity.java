/*
 * Has only BaseActivity's behavior, with no layout and no presenter.
 */
package com.pelretra.dabai.devices.nblock;

import com.pelretra.dabai.base.BaseActivity;

public class AddOtherPasswordActivity extends BaseActivity {
}
