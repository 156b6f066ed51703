package com.velralio.framework.netmid.api;

/**
 * Stand-in for the maker's network framework: how a request is sent. JAVA_GET carries the
 * request's JSON as the query parameter "req", JAVA_POST_BODY as the body.
 */
public enum ReqType {
    JAVA_GET,
    JAVA_POST_BODY
}
