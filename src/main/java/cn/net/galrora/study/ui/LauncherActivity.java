package cn.net.galrora.study.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.net.liantigou.pdu.Pdu;

/** Launcher: opens the portal unit, which clears the task and becomes the root page. */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pdu.cmd.run(this, "openUnit", "{\"unitKey\":\"portal\"}");
        finish();
    }
}
