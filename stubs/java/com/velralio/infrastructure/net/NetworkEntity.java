package com.velralio.infrastructure.net;

/**
 * Stand-in for the host framework's description of the active network: its type and subtype (as
 * ConnectivityManager and TelephonyManager number them) and, on a WAP access point, its proxy.
 */
public class NetworkEntity {

    public int networkType;
    public int networkSubType;
    public boolean isWap;
    public String wapProxyServer;
}
