package com.renradex.totalsecurity.servicepackage;

public class FloatingShortcutService extends android.app.Service { public android.os.IBinder onBind(android.content.Intent i) { return null; } {
}
}
