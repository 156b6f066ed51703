package com.velralio.framework.netmid.response;

/**
 * Stand-in for the maker's network framework: a reply handed to
 * IResponseCallback.onTaskPost. The callers cast it to StringResponse.
 */
public interface IResponse<T> {
}
