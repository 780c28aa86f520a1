package com.garnorio.ccpay.bean;

/**
 * 登录/注册配置，在登录相关对话框之间传递（目前没有字段被读取）
 */
public class RegisterInfoBean {
}
