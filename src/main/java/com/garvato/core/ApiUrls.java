/*
 * Holds the address of every remote endpoint and page the client uses, as public static mutable
 * String fields whose initial values are the production-style hosts. switchEnvironment rewrites
 * some of these fields for one Env.UriSetting. It first restores a fixed set of defaults through
 * applyDefaultUrls, then overwrites the entries that the chosen environment points elsewhere.
 * Fields that neither method assigns keep their initial value in every environment. A switch
 * affects only requests built from the fields after it runs; a string already copied or
 * concatenated keeps the old address.
 */
package com.garvato.core;

/**
 * 保存所有请求API的地址
 */
public final class ApiUrls {





    // 频道信息推荐
    public static String recommendEntLiveList = "http://data.3g.live-portal.example/recommend/entLiveList";

    // 频道首页默认导航
    public static String channelIndexInfoList = "http://ddev.3g.live-portal.example/channel/index/infoList";

    // 轮播位
    public static String bannerList = "http://data.3g.live-portal.example/index/bannerList"; // 首页轮播图
                                                                                       // 正式地址
    

    // 模块位
    public static String moduleList = "http://data.3g.live-portal.example/index/moduleList"; // 首页模块位 正式地址
    /**
     * The initial value uses the /nav/v2/infoList path on the data host, but applyDefaultUrls
     * replaces it with /channel/nav/infoList on the d host, so the value differs after any call to
     * switchEnvironment, Product included.
     */
    public static String navInfoList = "http://data.3g.live-portal.example/nav/v2/infoList";
    /**
     * applyDefaultUrls reassigns this same value, so it only changes if some environment branch
     * overrides it, and none does.
     */
    public static String liveList = "http://data.3g.live-portal.example/data/liveList";

    /**
     * Neither switchEnvironment nor applyDefaultUrls assigns this field, so it is the same in
     * every environment.
     */
    public static String hypertextList = "http://data.3g.live-portal.example/index/hypertextList";
    /**
     * Restored to this identical value by applyDefaultUrls.
     */
    public static String navTabs = "http://data.3g.live-portal.example/nav/tabs";

    /**
     * 获取已经预告设置的频道列表
     */
    public static String userLiveNotice = "http://data.3g.live-portal.example/user/liveNotice";
    /**
     * Not reassigned by switchEnvironment in any environment.
     */
    public static String channelLiveAnchor = "http://data.3g.live-portal.example/channel/liveAnchor";
    /**
     * Holds only scheme and host with no trailing slash; applyDefaultUrls resets it to the same
     * string.
     */
    public static String updatePlfHost = "http://updateplf.live-portal.example";
    /**
     * 用户协议
     */
    public static String declareNoticePage = "http://3g.live-portal.example/notice/declare.html";
    /**
     * Carries an explicit port and a path, and switchEnvironment leaves it unchanged.
     */
    public static String hdLogoHost = "http://uphdlogo.live-portal.example:8080/hdlogo";
    /**
     * Ends in the version segment /v1 with no trailing slash; restored to the same value by
     * applyDefaultUrls.
     */
    public static String clientReportHost = "http://clientreport.live-portal.example/v1";
    /**
     * A template rather than a usable address: {1} and {2} must be replaced with values before a
     * request is made, or the literal braces end up in the path.
     */
    public static String entsUserGuildTemplate = "http://m.live-portal.example/ents/u/{1}/g/{2}";

    /**
     * Not touched by switchEnvironment, so reports go here in every environment.
     */
    public static String entPhoneClientReport = "http://report.m.live-portal.example/entPhoneClientReport.action";

    /**
     * 直播个人页面
     */
    public static String liveUserPage = "http://m.live-portal.example/live/u";

    /**
     * Not reassigned by switchEnvironment.
     */
    public static String moodIndex = "http://m.vip.live-portal.example/mood/index";
    /**
     * Lives on a separate host from the portal fields and is not reassigned by switchEnvironment.
     */
    public static String dreamMessageOperate = "http://www.dream-space.example/dream/web/messageOperate.action";

    /**
     * 流量包状态
     */
    public static String flowpackStatus = "http://plugin.3g.live-portal.example/flowpackV2/getIndividualStatus";

    /**
     * 流量包：联通主页面url
     */
    public static String flowpackUnicomIndex = "http://plugin.3g.live-portal.example/flowpackV2/unicom/index";
    /** 手Q道具 */
    public static String iapList = "http://iap.proxy.live-portal.example/iap_list.php?app_id=%s&v=%s";
    /**
     * Not reassigned by switchEnvironment.
     */
    public static String bbsMobile = "http://bbs.dream.live-portal.example/mobile_m.php";

    /**
     * Uses the dream host, not the dream-space host that the other dream fields use.
     */
    public static String dreamMessageNum = "http://dream.live-portal.example/dream/mobile/messageNum.action"; // 视频消息数

    /**
     * 获取梦幻空间播放地址
     */
    public static String dreamVideosById = "http://www.dream-space.example/dream/web/getVideosById.action";

    /**
     * 批量查询喜爱数接口
     */
    public static String dreamBatchLoves = "http://www.dream-space.example/dream/web/batchLoves.action";

    /**
     * 喜爱+1接口
     */
    public static String dreamLoveInc = "http://www.dream-space.example/dream/web/loveIncV2.action";


    /**
     * This and the next two noble fields are reset to these exact values by applyDefaultUrls, and
     * no environment overrides them.
     */
    public static String nobleIndex = "http://m.live-portal.example/ents/noble/nobleIndex.action";
    public static String nobleChannel = "http://m.live-portal.example/ents/noble/channelNobel.action";
    public static String renobleIndex = "http://m.live-portal.example/ents/noble/renobleIndex.action";

    /**
     * A static JSON configuration file; applyDefaultUrls resets it to the same address.
     */
    public static String appIdConfig = "http://res.3g.live-static.example/config/m/android/appid.json";
    /**
     * The initializer uses the res0 host, while applyDefaultUrls assigns the res host. After any
     * switchEnvironment call this field therefore holds a different host than at class load.
     */
    public static String guess201412Config = "http://res0.3g.live-static.example/config/m/android/act/guess_201412.json";

    /**
     * 跳转首页的地址
     */
    public static String homePage = "http://3g.live-portal.example";

    /**
     * 获取应用开关的地址
     */
    public static String switchInfo = "http://data.3g.live-portal.example/switch/info";
    /**
     * 获取应用解析信息的接口 /bundle/info
     */
    public static String bundleInfo = "http://data.3g.live-portal.example/bundle/info";
    // 获取闪屏信息的地址
    public static String splashInfo = "http://data.3g.live-portal.example/splash/info";

    /**
     * ***********搜索********************************
     */
    /* 热门 */
    public static String searchHot = "http://data.3g.live-portal.example/search/hot";
    /* 推荐 */
    public static String searchRecommend = "http://data.3g.live-portal.example/search/recommend";
    /* search results by type (params key, type, page) */
    public static String searchV3 = "http://data.3g.live-portal.example/search/v3";
    /* suggestions while typing (param key) */
    public static String searchAssoc = "http://data.3g.live-portal.example/search/assoc";

    /**
     * 活动
     */
    public static String appBoxPage = "http://act.3g.live-portal.example/app/appBoxV3.html";
    /**
     * This and the following three sign-in pages are reset to identical values by
     * applyDefaultUrls.
     */
    public static String signInRecords = "http://act.3g.live-portal.example/signIn/records.html";
    public static String signInRecords4Anchor = "http://act.3g.live-portal.example/signIn/records4anchor.html";
    public static String signInRankings = "http://act.3g.live-portal.example/signIn/rankings.html";
    public static String signInRankings4Anchor = "http://act.3g.live-portal.example/signIn/rankings4anchor.html";

    /**
     * 请求打点的地址
     */
    public static String tylogUrl = "http://tylog.stats-collector.example/c.gif";

    /** 公会统计上报 */
    public static String guildStaticReport = "http://m.live-portal.example/ents/guildStaticDataReport.action?";

    /**
     * Already carries the query string from=android, so any further parameter must be appended
     * with & rather than ?. switchEnvironment does not change it.
     */
    public static String liveSearchRecommend = "http://data.3g.live-portal.example/live/search/recommend?from=android";

    /** token登录 */
    public static String tokenLoginUrl = "https://thirdlogin.live-portal.example/open/tokenlogin.do?callbackurl=&ticket_flag=1";

    /** otp登录 */
    public static String otpLoginUrl = "https://thirdlogin.live-portal.example/open/otplogin.do";

    /** 意见反馈 */
    public static String feedbackPost = "http://3g.kf.live-portal.example/post";
    /**
     * Reset to this same value by applyDefaultUrls.
     */
    public static String feedbackConfig = "http://res.3g.live-portal.example/feedback/m/android/feedback.json";
    /**
     * Not reassigned by switchEnvironment.
     */
    public static String warClog = "http://war.stats-collector.example/sjapp.clog";

    /** 三方登陆绑定 */
    public static String thirdLoginBindUrl = "https://thirdlogin.live-portal.example/open/thirdloginBind.do?oauth_url=&display=mobile";

    /** 主播移动端 */
    public static String mobileAnchorTabData = "http://star.m.live-static.example/star/mobile/interf/mobileAnchorTabJsonData";

    /**
     * Reset to this same value by applyDefaultUrls.
     */
    public static String gameConfig = "http://res.3g.live-portal.example/game/m/android/game.json";

    /** 游戏直播: the game list, and with gameId=N& the lives of one game. */
    public static String gameLiveApi = "http://m.live-portal.example/api/game?";
    
    /**
     * applyDefaultUrls restores most of these artist-host fields to the same values. reportPhoto
     * and the earn-page fields below are not restored, so they keep their current value across
     * switches.
     */
    public static String baikeShowByUid = "http://artist.live-portal.example/star/api/getBaikeShowByUid.action";
    public static String wikiUrl = "http://artist.live-portal.example/wiki/";
    public static String findAlbums = "http://artist.live-portal.example/star/api/findAlbums.action";
    public static String findAlbumPhotos = "http://artist.live-portal.example/star/api/findAlbumPhotos.action";
    public static String deletePhotos = "http://artist.live-portal.example/star/api/deletePhotos.action";
    public static String addAlbum = "http://artist.live-portal.example/star/api/addAlbum.action";
    public static String updateAlbumInfo = "http://artist.live-portal.example/star/api/updateAlbumInfo.action";
    public static String deleteAlbum = "http://artist.live-portal.example/star/api/deleteAlbum.action";
    public static String findAlbumAuths = "http://artist.live-portal.example/star/api/findAlbumAuths.action";
    public static String addPhoto = "http://artist.live-portal.example/star/api/addPhoto.action";
    public static String findPhotoInfo = "http://artist.live-portal.example/star/api/findPhotoInfo.action";
    /**
     * Sits on the m host, not the artist host of its neighbours, and applyDefaultUrls resets it to
     * the same address.
     */
    public static String cherishChannelIndex = "http://m.live-portal.example/ents/cherish/InChannelIndex.action";
    public static String findPhotoInfoWithComment = "http://artist.live-portal.example/star/api/findPhotoInfoWithComment.action";
    public static String updatePhotoInfo = "http://artist.live-portal.example/star/api/updatePhotoInfo.action";
    public static String findHotPhotos = "http://artist.live-portal.example/star/api/findHotPhotos.action";
    public static String findRecentPhotos = "http://artist.live-portal.example/star/api/findRecentPhotos.action";
    public static String addPhotoPraise = "http://artist.live-portal.example/star/api/addPhotoPraise.action";
    public static String findShareContent = "http://artist.live-portal.example/star/api/findShareContent.action";
    public static String addPhotoComment = "http://artist.live-portal.example/star/api/addPhotoComment.action";
    public static String addCommentPraise = "http://artist.live-portal.example/star/api/addCommentPraise.action";
    public static String findMyCommentPraises = "http://artist.live-portal.example/star/api/findMyCommentPraises.action";
    public static String reportShareResult = "http://artist.live-portal.example/star/api/reportShareResult.action";
    public static String reportPhoto = "http://artist.live-portal.example/star/api/reportPhoto.action";
    /**
     * This run of earn pages is HTML rather than an action endpoint, and switchEnvironment does
     * not reassign any of them.
     */
    public static String cherishTabIndex = "http://m.live-portal.example/earn/cherish/v1/mobile/myTabIndex_v1.html";
    public static String nobleOpenShow = "http://m.live-portal.example/earn/mNoble/openNobleShow_v1.html";
    public static String nobleRenewals = "http://m.live-portal.example/earn/mNoble/new_renewals_noble_v1.html";
    public static String cherishPage = "http://m.live-portal.example/earn/cherish/v1/mobile/cherish.html";
    /**
     * Holds the same address as cherishPage, but it is a separate field; assigning one leaves the
     * other unchanged.
     */
    public static String cherishPageAlt = "http://m.live-portal.example/earn/cherish/v1/mobile/cherish.html";
    public static String nobleInfo = "http://m.live-portal.example/earn/mNoble/info_v1.html";
    public static String noblePrivSet = "http://m.live-portal.example/earn/mNoble/mpriv-set_v1.html";
    public static String myNoble = "http://m.live-portal.example/earn/mNoble/new_my_noble_v1.html";
    public static String openNoble = "http://m.live-portal.example/earn/mNoble/new_open_noble_v1.html";
    public static String cherishInfo = "http://m.live-portal.example/earn/cherish/v1/mobile/info.html";
    public static String nobleGrowUp = "http://m.live-portal.example/earn/mNoble/new_growUp.html";
    /**
     * Restored to this value by applyDefaultUrls.
     */
    public static String albumQrCode = "http://artist.live-portal.example/star/api/getAlbumQRCode.action";
    public static String addComposePhoto = "http://artist.live-portal.example/star/api/addComposePhoto.action";
    public static String findHotPhotoCovers = "http://artist.live-portal.example/star/api/findHotPhotoCovers.action";

    // 小米支付
    public static String xiaomiGoldPayLiving = "http://entpay.live-portal.example/deposit/XiaoMiThirdGoldPayLiving.action";
    /**
     * Test and Dev point this at the entpay-test host; Product and the defaults keep it on entpay.
     */
    public static String goldPayLiving = "http://entpay.live-portal.example/deposit/ThirdGoldPayLiving.action";
    // 标准支付方式
    public static String standardPay = "http://entpay.live-portal.example/deposit/standardPay.action";
    
    /**
     * Not reassigned by switchEnvironment, so uploads use this host in every environment.
     */
    public static String uploadPhotoWithBucket = "http://order.live-portal.example/order/uploadPhotoWithBucket.action";

    /**
     * 频道艺术家
     */
    public static String channelArtist = "http://data.3g.live-portal.example/channel/artist";

    /** 敏感词列表 */
    public static String sensitiveWordsConfig = "http://res.3g.live-static.example/config/m/android/sensitiveWords.json";
    /**
     * 直播推荐
     */
    public static String miRecommend = "http://ddev.3g.live-portal.example/mi/recommend";

    // 数据打点收集系统url
    // 普通打点
    public static String dataAqBeacon = "http://dataaq.live-portal.example/b.gif";
    // 精准打点
    public static String dataAqBeaconC = "http://dataaq.live-portal.example/c.gif";

    // 三方手机号绑定
    public static String thirdPhoneBind = "https://thirdlogin.live-portal.example/open/thirdPhoneBind.do";

    /**
     * Each branch calls applyDefaultUrls before its own overrides. Without that reset, switching
     * from Test to Dev would leave the Test-only navInfoList, otpLoginUrl, sensitiveWordsConfig
     * and standardPay values in place. The comparison uses == on enum constants, so a null
     * argument or any other constant matches no branch and leaves every field as it is.
     */
    public static  void switchEnvironment(Env.UriSetting env) {
        // Test overrides the most fields: both pay fields, standardPay, navigation, the
        // sensitive-word list, recommendations and OTP login.
        if (env == Env.UriSetting.Test) {
            applyDefaultUrls();
            // Both gold-pay fields move to the entpay-test host here, as they do in Dev.
            xiaomiGoldPayLiving = "http://entpay-test.live-portal.example/deposit/XiaoMiThirdGoldPayLiving.action";
            goldPayLiving = "http://entpay-test.live-portal.example/deposit/ThirdGoldPayLiving.action";

            // The test data host dtest replaces the d host that applyDefaultUrls just assigned.
            navInfoList = "http://dtest.3g.live-portal.example/channel/nav/infoList";
            channelIndexInfoList = "http://dtest.3g.live-portal.example/channel/index/v2/infoList";

            // The sensitive-word list comes from the restest host only in Test.
            sensitiveWordsConfig = "http://restest.3g.live-portal.example/config/m/android/sensitiveWords.json";

            miRecommend = "http://dtest.3g.live-portal.example/mi/recommend";

            // Uses plain http and an explicit port instead of the https address set by
            // applyDefaultUrls; this override exists only in Test.
            otpLoginUrl = "http://203.0.113.10:8082/open/otplogin.do";

            // Only Test moves standardPay; Dev keeps the default entpay host.
            standardPay = "http://entpay-test.live-portal.example/deposit/standardPay.action";

        } else if (env == Env.UriSetting.Product) {
            // Product applies only the defaults. Because several defaults (channelIndexInfoList,
            // navInfoList, guess201412Config, miRecommend) differ from the initializers, calling
            // this still changes those fields.
            applyDefaultUrls();
        } else if (env == Env.UriSetting.Dev) {
            // Dev shares Test's gold-pay overrides but keeps the default navInfoList,
            // sensitiveWordsConfig, otpLoginUrl and standardPay.
            applyDefaultUrls();
            // Same entpay-test addresses as the Test branch.
            xiaomiGoldPayLiving = "http://entpay-test.live-portal.example/deposit/XiaoMiThirdGoldPayLiving.action";
            goldPayLiving = "http://entpay-test.live-portal.example/deposit/ThirdGoldPayLiving.action";

            // Puts the v2 channel index on the ddev host, replacing the d host from
            // applyDefaultUrls.
            channelIndexInfoList = "http://ddev.3g.live-portal.example/channel/index/v2/infoList";

            // Matches the initializer's ddev address, which applyDefaultUrls had just replaced
            // with the d host.
            miRecommend = "http://ddev.3g.live-portal.example/mi/recommend";
        }
    }

    /**
     * Reassigns a fixed subset of fields, and only switchEnvironment calls it. It must run before
     * the per-environment overrides, because run afterwards it would erase them. Fields absent
     * from this list are never reset, so an override placed on one of them would survive later
     * switches.
     */
    private static void applyDefaultUrls() {
        // 频道页默认导航
        channelIndexInfoList = "http://d.3g.live-portal.example/channel/index/v2/infoList";
        // Identical to the initializer, so this only matters if something else has reassigned the
        // field.
        clientReportHost = "http://clientreport.live-portal.example/v1";
        // Same value as the initializer.
        updatePlfHost = "http://updateplf.live-portal.example";

        // Same value as the initializer.
        navTabs = "http://data.3g.live-portal.example/nav/tabs";

        // Same value as the initializer.
        liveUserPage = "http://m.live-portal.example/live/u";

        // Differs from the initializer, which uses the /nav/v2/infoList path on the data host.
        navInfoList = "http://d.3g.live-portal.example/channel/nav/infoList";
        // Same value as the initializer.
        liveList = "http://data.3g.live-portal.example/data/liveList";

        // Same value as the initializer.
        recommendEntLiveList = "http://data.3g.live-portal.example/recommend/entLiveList";

        // The three noble values restored here match their initializers.
        nobleIndex = "http://m.live-portal.example/ents/noble/nobleIndex.action";
        nobleChannel = "http://m.live-portal.example/ents/noble/channelNobel.action";//贵族频道
        renobleIndex = "http://m.live-portal.example/ents/noble/renobleIndex.action";
        // Same value as the initializer.
        appIdConfig = "http://res.3g.live-static.example/config/m/android/appid.json";

        // Uses the res host where the initializer uses res0, so the first switch changes this
        // field.
        guess201412Config = "http://res.3g.live-static.example/config/m/android/act/guess_201412.json";

        // This and the following entries up to flowpackUnicomIndex restore the initializer values
        // unchanged.
        switchInfo = "http://data.3g.live-portal.example/switch/info";

        bundleInfo = "http://data.3g.live-portal.example/bundle/info";

        splashInfo = "http://data.3g.live-portal.example/splash/info";

        // Only searchHot and searchRecommend are reset; searchV3 and searchAssoc are not
        // reassigned here.
        searchHot = "http://data.3g.live-portal.example/search/hot";
        searchRecommend = "http://data.3g.live-portal.example/search/recommend";

        // Same value as the initializer.
        appBoxPage = "http://act.3g.live-portal.example/app/appBoxV3.html";

        // The four sign-in pages are restored one by one to their initial addresses.
        signInRecords = "http://act.3g.live-portal.example/signIn/records.html";

        signInRecords4Anchor = "http://act.3g.live-portal.example/signIn/records4anchor.html";

        signInRankings = "http://act.3g.live-portal.example/signIn/rankings.html";

        signInRankings4Anchor = "http://act.3g.live-portal.example/signIn/rankings4anchor.html";

        // Same value as the initializer.
        flowpackStatus = "http://plugin.3g.live-portal.example/flowpackV2/getIndividualStatus";

        // Same value as the initializer.
        flowpackUnicomIndex = "http://plugin.3g.live-portal.example/flowpackV2/unicom/index";

        // 正式 token登录
        tokenLoginUrl = "https://thirdlogin.live-portal.example/open/tokenlogin.do?callbackurl=&ticket_flag=1";
        // Restores the https address and so undoes the Test override of otpLoginUrl when switching
        // to Product or Dev.
        otpLoginUrl = "https://thirdlogin.live-portal.example/open/otplogin.do";

        // Same value as the initializer.
        feedbackConfig = "http://res.3g.live-portal.example/feedback/m/android/feedback.json";

        // 三方登陆绑定
        thirdLoginBindUrl = "https://thirdlogin.live-portal.example/open/thirdloginBind.do?oauth_url=&display=mobile";

        // 主播移动端
        mobileAnchorTabData = "http://star.m.live-static.example/star/mobile/interf/mobileAnchorTabJsonData";

        // Ends with ?, so parameters are appended directly without their own leading ?.
        guildStaticReport = "http://m.live-portal.example/ents/guildStaticDataReport.action?";

        // Same value as the initializer.
        gameConfig = "http://res.3g.live-portal.example/game/m/android/game.json";
        // Ends with ?, so a game filter is appended directly: with gameId 5 the request becomes
        // .../api/game?gameId=5&.
        gameLiveApi = "http://m.live-portal.example/api/game?";
        
        
        // Restores the artist-host fields; reportPhoto is not among them.
        baikeShowByUid = "http://artist.live-portal.example/star/api/getBaikeShowByUid.action";
        wikiUrl = "http://artist.live-portal.example/wiki/";
        findAlbums = "http://artist.live-portal.example/star/api/findAlbums.action";
        findAlbumPhotos = "http://artist.live-portal.example/star/api/findAlbumPhotos.action";
        deletePhotos = "http://artist.live-portal.example/star/api/deletePhotos.action";
        addAlbum = "http://artist.live-portal.example/star/api/addAlbum.action";
        updateAlbumInfo = "http://artist.live-portal.example/star/api/updateAlbumInfo.action";
        deleteAlbum = "http://artist.live-portal.example/star/api/deleteAlbum.action";
        findAlbumAuths = "http://artist.live-portal.example/star/api/findAlbumAuths.action";
        addPhoto = "http://artist.live-portal.example/star/api/addPhoto.action";
        findPhotoInfo = "http://artist.live-portal.example/star/api/findPhotoInfo.action";
        // The only m-host field in this block.
        cherishChannelIndex = "http://m.live-portal.example/ents/cherish/InChannelIndex.action";
        findPhotoInfoWithComment = "http://artist.live-portal.example/star/api/findPhotoInfoWithComment.action";
        updatePhotoInfo = "http://artist.live-portal.example/star/api/updatePhotoInfo.action";
        findHotPhotos = "http://artist.live-portal.example/star/api/findHotPhotos.action";
        findRecentPhotos = "http://artist.live-portal.example/star/api/findRecentPhotos.action";
        addPhotoPraise = "http://artist.live-portal.example/star/api/addPhotoPraise.action";
        findShareContent = "http://artist.live-portal.example/star/api/findShareContent.action";
        addPhotoComment = "http://artist.live-portal.example/star/api/addPhotoComment.action";
        addCommentPraise = "http://artist.live-portal.example/star/api/addCommentPraise.action";
        findMyCommentPraises = "http://artist.live-portal.example/star/api/findMyCommentPraises.action";
        // reportPhoto is not reset after this line, so it keeps its current value across switches.
        reportShareResult = "http://artist.live-portal.example/star/api/reportShareResult.action";


        // Same value as the initializer.
        albumQrCode = "http://artist.live-portal.example/star/api/getAlbumQRCode.action";
        // Same value as the initializer.
        findHotPhotoCovers = "http://artist.live-portal.example/star/api/findHotPhotoCovers.action";

        // Same value as the initializer.
        addComposePhoto = "http://artist.live-portal.example/star/api/addComposePhoto.action";


        /**
         * 频道艺术家
         */
        channelArtist = "http://data.3g.live-portal.example/channel/artist";

        /** 敏感词列表 */
        sensitiveWordsConfig = "http://res.3g.live-static.example/config/m/android/sensitiveWords.json";


        // Resetting both gold-pay fields undoes the entpay-test overrides that Test and Dev apply.
        xiaomiGoldPayLiving = "http://entpay.live-portal.example/deposit/XiaoMiThirdGoldPayLiving.action";
        // Same value as the initializer.
        goldPayLiving = "http://entpay.live-portal.example/deposit/ThirdGoldPayLiving.action";

        /**
         * 直播推荐
         */
        miRecommend = "http://d.3g.live-portal.example/mi/recommend";

        // Restores the entpay host, undoing the Test-only override of standardPay.
        standardPay = "http://entpay.live-portal.example/deposit/standardPay.action";
    }
}
