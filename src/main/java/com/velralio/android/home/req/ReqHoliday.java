/*
 * Request options with no fields of its own; it carries only what RequestOption carries.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqHoliday extends  RequestOption{
    private static final long serialVersionUID = 1L;
}
