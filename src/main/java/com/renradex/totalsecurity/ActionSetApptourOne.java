package com.renradex.totalsecurity;

public class ActionSetApptourOne extends android.app.Activity {
}
