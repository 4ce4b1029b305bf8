/*
 * On each broadcast it receives, creates a DBHelper and deletes the stored package named in the
 * intent's data (package:com.x gives com.x). The delete runs only when CheckPackage reports that
 * name is stored, so an unknown name leaves the database unchanged.
 */
package com.beltetec.allinone.messageallinone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

public class UnInstallAppReceive extends BroadcastReceiver {
    private DBHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        dbHelper = new DBHelper(context);
        if (dbHelper.CheckPackage(intent.getData().getSchemeSpecificPart())) {
            dbHelper.DeletePackage(intent.getData().getSchemeSpecificPart());
        }
    }
}
