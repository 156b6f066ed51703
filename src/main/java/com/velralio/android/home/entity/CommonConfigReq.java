package com.velralio.android.home.entity;

/**
 * Commonconfig 接口请求
 */
public class CommonConfigReq extends BaseFlightRequest {
}
