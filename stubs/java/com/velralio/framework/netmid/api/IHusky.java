package com.velralio.framework.netmid.api;

/**
 * Stand-in for the maker's network framework: one API of the back-end. The request goes to
 * getUrl() + getName(), sent as getType() says.
 */
public interface IHusky {

    String getName();

    String getUrl();

    ReqType getType();

    int getQueneLev();
}
