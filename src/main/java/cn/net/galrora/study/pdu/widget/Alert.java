/*
 * Shows msg in a dialog with a single confirming button on the newest unit page that is not
 * finishing.
 */
package cn.net.galrora.study.pdu.widget;

import android.app.AlertDialog;

import cn.net.galrora.study.pdu.utils.AtyManager;
import cn.net.galrora.study.pdu.utils.BaseUnitActivity;

/** A message box over the current page. */
public class Alert {

    public static void open(String msg) {
        BaseUnitActivity top = AtyManager.getInstance().top();
        // With no live unit page, for example once every page has been destroyed, nothing is shown
        // and the message is dropped.
        if (top != null) {
            new AlertDialog.Builder(top).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }
}
