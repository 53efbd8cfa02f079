/*
 * Logs the connection state whenever a broadcast arrives, reading the active network from
 * ConnectivityManager and ignoring the intent's contents. Nothing is stored or posted, so no other
 * code can read the result.
 */
package com.leon.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/******************************************************************
 * 类描述:  网络变化广播，记录当前连接状态
 ******************************************************************/
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo (no active network) is logged as disconnected, the same as a network
        // that exists but is not connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.d("network_change", "网络已连接 " + networkInfo.getTypeName());
        } else {
            Log.d("network_change", "网络已断开");
        }
    }
}
