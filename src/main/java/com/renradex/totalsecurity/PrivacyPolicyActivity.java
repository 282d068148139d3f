package com.renradex.totalsecurity;

public class PrivacyPolicyActivity extends android.app.Activity {
}
