package com.yy.mobile.ui.utils.rest;

/**
 * Predefined ApiCodes of this App.
 */
public enum ApiMathCode {

    /**
     * Each route reports one of these from getApiCode; the LiveCenter routes use LiveCenterOuter,
     * LiveCenterInner and MENU_NEW_WEB.
     */
    Invalid,

    // Authentication related APIs
    Login, Register,

    // Main Page related APIs
    SharpGirls, SharpTabs, SharpHome, SharpPhotos,

    // Main Page Girls related APIs.
    SharpGirlsMain,

    // Join Channel API
    JoinChannel, JoinSubChannel,

    // Go web in new window.
    GoWebInNewWindow,

    // Live Center
    LiveCenter,
    // Live Center Outer(跳转Main) Menu
    LiveCenterOuter,
    // Live Center Inner(跳转子活动页) Menu
    LiveCenterInner,
    MENU_NEW_WEB,

    // 听风 分类页
    SHENQU_TAB,
    // 听风 详情页
    SHENQU_DETAIL,
    //听风分类贴
    SHENQU_TAG,
    //个人中心
    Personal_Center,

    //私信
    IM_MESSAGE,

    //听风 详情页, but no url for image
    SHENQU_DETAIL_NO_URL,

    //用于快速定义一些API
    CommonCenter,

    //意见反馈页
    FeedBack,

    //发现页
    DiscoveryTab,
    //唤醒直播宝
    LanuchWakang,
    //任务中心
    TaskCenter,
    //个人中心 Tab
    Personal_Center_Tab,

    //个人贴吧
    Personal_Center_Tieba,
}
