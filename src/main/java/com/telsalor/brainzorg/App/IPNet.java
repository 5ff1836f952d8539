/*
 * Looks up the device's IP address. A private routine checks whether the Wi-Fi and mobile networks
 * are connected and stores the result in the static IPaddress. For Wi-Fi it takes the address from
 * WifiManager; for mobile it scans the network interfaces. The context field must be set before
 * either lookup runs.
 */
package com.telsalor.brainzorg.App;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IPNet {

    public static String ipAddrrss = "";
    Context context;

    public static String IPaddress;

    /**
     * Both flags can be true; the mobile result is assigned second and so replaces the Wi-Fi one.
     */
    private void NetworkDetect() {

        boolean WIFI = false;
        boolean MOBILE = false;
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = con.getAllNetworkInfo();
        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    WIFI = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    MOBILE = true;

        }
        if (WIFI == true) {
            IPaddress = GetDeviceipWiFiData();
        }
        if (MOBILE == true) {
            IPaddress = getOurIpAddress();
        }

    }


    private String getOurIpAddress() {
        try {
            for (Enumeration<NetworkInterface> enumNetworkInterfaces =
                 NetworkInterface.getNetworkInterfaces(); enumNetworkInterfaces
                    .hasMoreElements(); ) {
                NetworkInterface networkInterface = enumNetworkInterfaces
                        .nextElement();
                for (Enumeration<InetAddress> enumInetAddress = networkInterface
                        .getInetAddresses(); enumInetAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumInetAddress.nextElement();

                    // Only site-local addresses such as 192.168.x.x or 10.x.x.x are kept. Each one
                    // is appended to the static ipAddrrss text, which starts empty and keeps its
                    // content between calls.
                    if (inetAddress.isSiteLocalAddress()) {
                        ipAddrrss += inetAddress.getHostAddress();
                    }
                    Log.d("inteaddress", ipAddrrss);
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }

        return ipAddrrss;
    }

    public String GetDeviceipWiFiData() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WifiManager reports the IPv4 address as an int, and formatIpAddress turns it into
        // dotted-decimal text.
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

}
