package com.sga.zindagikannad.activities;

import com.sga.zindagikannad.SettingsMasterActivity;

/**
 * The settings icon of the own profile opens the sign-up screen.
 */
public class SettingActivity extends SettingsMasterActivity {
}
