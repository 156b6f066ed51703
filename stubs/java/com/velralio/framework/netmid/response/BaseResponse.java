package com.velralio.framework.netmid.response;

import java.io.Serializable;

/**
 * Stand-in for the maker's network framework: the base of the response entities. It adds
 * nothing; the entities declare their own fields.
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
