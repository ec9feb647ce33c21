/*
 * Fills CoreManager's registry for the whole app and then creates a handful of cores up front.
 * registerCores only records interface-to-class bindings; no object exists until something calls
 * CoreManager.getCore. startCores then asks for six cores so their constructors run at startup
 * instead of on first use. YYApp calls registerCores, CoreManager2.init and startCores in that
 * order; run before registerCores, startCores would get null for every core. No implementation
 * class here is bound under two different interfaces, so each registered interface yields its own
 * object.
 */
package com.garvato.core;

import com.garvato.core.account.AccountCenterCoreImpl;
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.account.vipinfo.AccountVipCore;
import com.garvato.core.account.vipinfo.AccountVipCoreImpl;
import com.garvato.core.artist.ArtistImpl;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.basic.BasicCoreImpl;
import com.garvato.core.basic.IBasicCore;
import com.garvato.core.bootstrap.CoreBootstrap;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.audience.AudienceCore;
import com.garvato.core.channel.audience.AudienceCoreImpl;
import com.garvato.core.channel.channelartist.ChannelArtistCore;
import com.garvato.core.channel.channelartist.ChannelArtistCoreImpl;
import com.garvato.core.channel.favor.ChannelFavorCore;
import com.garvato.core.channel.favor.ChannelFavorCoreImpl;
import com.garvato.core.channel.heart.ChannelHeartCoreImpl;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.revenue.ChannelRevenueCoreImpl;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCoreImpl;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.crash.CrashMonitor;
import com.garvato.core.db.CoreDatabase;
import com.garvato.core.discovery.DiscoveryCoreImpl;
import com.garvato.core.discovery.IDiscoveryCore;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.ent.EntCore;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gallery.GalleryManager;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.hotgirl.HotGirlCoreImpl;
import com.garvato.core.hotgirl.IHotGirlCore;
import com.garvato.core.like.ILikeCore;
import com.garvato.core.like.LikeCoreImpl;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.LiveDataImpl;
import com.garvato.core.logincheck.LoginDayCore;
import com.garvato.core.logincheck.LoginDayCoreImpl;
import com.garvato.core.logincheck.UidUpdateCore;
import com.garvato.core.logincheck.UserLoginNotifyCoreImpl;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaCore2;
import com.garvato.core.noble.NobleManager;
import com.garvato.core.noble.NobleService;
import com.garvato.core.operatorcus.OperatorCustomizationImpl;
import com.garvato.core.operatorcus.OperatorCustomizationService;
import com.garvato.core.override.AccountMigrator;
import com.garvato.core.override.AccountMigratorImpl;
import com.garvato.core.pay.PayApi;
import com.garvato.core.pay.PayCoreImpl;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.pcu.TerminalReportImpl;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.profile.ProfileImpl;
import com.garvato.core.report.ReportCore;
import com.garvato.core.report.ReportCoreImpl;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.SearchCoreImpl;
import com.garvato.core.sensitivewords.SensitiveWordsCore;
import com.garvato.core.sensitivewords.SensitiveWordsCoreImpl;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.setting.SettingCoreImpl;
import com.garvato.core.setting.SettingCoreImpl2;
import com.garvato.core.setting.SettingStore;
import com.garvato.core.sharpgirl.ISharpGirlCore;
import com.garvato.core.sharpgirl.SharpGirlCore;
import com.garvato.core.sharpgirl.protocol.Suite1931Core;
import com.garvato.core.sharpgirl.protocol.Suite1931CoreImpl;
import com.garvato.core.shenqu.ShenquCommentCore;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadCore;
import com.garvato.core.shenqu.ShenquEventNotifier;
import com.garvato.core.shenqu.ShenquTiming;
import com.garvato.core.song.ISongListProvider;
import com.garvato.core.song.SongCoreImpl;
import com.garvato.core.statistics.CoreComponentImpl;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.subscribe.SubscribeCoreImpl;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.supperchat.ISupperChatCore;
import com.garvato.core.supperchat.SupperChatCoreImpl;
import com.garvato.core.taskcenter.TaskCenterCore;
import com.garvato.core.taskcenter.TaskCenterCoreImpl;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.garvato.core.updateversion.UpdateVersionCoreImpl;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserCoreImpl;
import com.garvato.core.utils.ConnectivityCoreImpl;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.utils.IUtilCore;
import com.garvato.core.utils.LogConfig;
import com.garvato.core.utils.Logger;
import com.garvato.core.utils.UtilCoreImpl;

/**
 * The cores of the app: each interface and the implementation that CoreManager creates for it.
 * Taken out of CoreManager2.init so that CoreManager2 (which every core calls) does not need every
 * implementation to compile; YYApp calls registerCores just before CoreManager2.init.
 */
public final class CoreRegistrations {
    /**
     * A second call changes nothing, since every block is skipped once its interface is bound. It
     * creates no core, so it does not depend on any core being ready.
     */
    public static void registerCores() {
        // Each registration applies only when nothing is registered for that interface yet. An
        // implementation registered before init is therefore kept rather than replaced.
        if (!CoreManager.hasCore(IUtilCore.class)) {
            // The first binding in the LinkedHashMap, so the fallback scan in getCore tests
            // UtilCoreImpl before any other class.
            CoreManager.registerCore(IUtilCore.class, UtilCoreImpl.class);
        }
        if (!CoreManager.hasCore(IUtilCore.class)) {
            CoreManager.registerCore(IUtilCore.class, UtilCoreImpl.class);
        }
        if (!CoreManager.hasCore(IAuthCore.class)) {
            // AuthCore, CoreProvider and CoreManager.getAuthCore all reach the auth core through
            // CoreManager2, not by reading this table themselves.
            CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
        }
        if (!CoreManager.hasCore(ChannelCore.class)) {
            // ChannelCore, EntCore, UserCore and MediaCore also have typed getters in CoreManager,
            // and those forward to CoreManager2.
            CoreManager.registerCore(ChannelCore.class, ChannelCoreImpl.class);
        }
        if (!CoreManager.hasCore(IConnectivityCore.class)) {
            CoreManager.registerCore(IConnectivityCore.class, ConnectivityCoreImpl.class);
        }
        if (!CoreManager.hasCore(MediaCore.class)) {
            // getCore(MediaCore.class) returns a MediaCore2; asking for MediaCore2.class itself
            // finds no key and reaches this entry through the scan, giving the same object.
            CoreManager.registerCore(MediaCore.class, MediaCore2.class);
        }
        if (!CoreManager.hasCore(UserCore.class)) {
            CoreManager.registerCore(UserCore.class, UserCoreImpl.class);
        }
        if (!CoreManager.hasCore(IAccountCenterCore.class)) {
            CoreManager.registerCore(IAccountCenterCore.class, AccountCenterCoreImpl.class);
        }
        if (!CoreManager.hasCore(IProfileCore.class)) {
            CoreManager.registerCore(IProfileCore.class, ProfileImpl.class);
        }
        if (!CoreManager.hasCore(EntCore.class)) {
            // BaseCore.sendEntRequest fetches the EntCore afresh on each call, by way of
            // CoreManager2.getEntCore.
            CoreManager.registerCore(EntCore.class, EntCoreImpl.class);
        }
        if (!CoreManager.hasCore(ChannelStatsManager.class)) {
            // Bound to LiveDataImpl; a lookup by LiveDataImpl.class goes through the scan to this
            // same object.
            CoreManager.registerCore(ChannelStatsManager.class, LiveDataImpl.class);
        }
        if (!CoreManager.hasCore(SubscribeService.class)) {
            CoreManager.registerCore(SubscribeService.class, SubscribeCoreImpl.class);
        }
        if (!CoreManager.hasCore(com.garvato.core.truelove.TrueLoveCore.class)) {
            // Written with full names because the truelove types are not imported.
            CoreManager.registerCore(com.garvato.core.truelove.TrueLoveCore.class, com.garvato.core.truelove.TrueLoveCoreImpl.class);
        }
        if (!CoreManager.hasCore(ChannelFavorCore.class)) {
            CoreManager.registerCore(ChannelFavorCore.class, ChannelFavorCoreImpl.class);
        }
        if (!CoreManager.hasCore(IChannelHeartCore.class)) {
            CoreManager.registerCore(IChannelHeartCore.class, ChannelHeartCoreImpl.class);
        }
        if (!CoreManager.hasCore(ShenquCore.class)) {
            // ShenquCore, ShenquCommentCore and ShenquCore2 go to three different classes, so they
            // are three separate objects with no state shared through the registry.
            CoreManager.registerCore(ShenquCore.class, ShenquTiming.class);
        }
        if (!CoreManager.hasCore(UpdateVersionCore.class)) {
            CoreManager.registerCore(UpdateVersionCore.class, UpdateVersionCoreImpl.class);
        }
        if (!CoreManager.hasCore(UidUpdateCore.class)) {
            // UidUpdateCore is served by UserLoginNotifyCoreImpl, whose object is created on first
            // getCore, not here.
            CoreManager.registerCore(UidUpdateCore.class, UserLoginNotifyCoreImpl.class);
        }
        if (!CoreManager.hasCore(ILikeCore.class)) {
            CoreManager.registerCore(ILikeCore.class, LikeCoreImpl.class);
        }
        if (!CoreManager.hasCore(SearchCore.class)) {
            CoreManager.registerCore(SearchCore.class, SearchCoreImpl.class);
        }
        if (!CoreManager.hasCore(AudienceCore.class)) {
            CoreManager.registerCore(AudienceCore.class, AudienceCoreImpl.class);
        }
        if (!CoreManager.hasCore(PayApi.class)) {
            CoreManager.registerCore(PayApi.class, PayCoreImpl.class);
        }
        if (!CoreManager.hasCore(IFlowerCore.class)) {
            CoreManager.registerCore(IFlowerCore.class, FlowerCoreImpl.class);
        }
        if (!CoreManager.hasCore(ISharpGirlCore.class)) {
            CoreManager.registerCore(ISharpGirlCore.class, SharpGirlCore.class);
        }
        if (!CoreManager.hasCore(SettingCore.class)) {
            // SettingCore gets SettingCoreImpl2 while SettingStore below gets SettingCoreImpl; the
            // cache is keyed by class, so these are two objects.
            CoreManager.registerCore(SettingCore.class, SettingCoreImpl2.class);
        }
        if (!CoreManager.hasCore(IGiftCore.class)) {
            // startCores asks for this core, so GiftCoreImpl is created at startup.
            CoreManager.registerCore(IGiftCore.class, GiftCoreImpl.class);
        }
        if (!CoreManager.hasCore(MicInfoCore.class)) {
            CoreManager.registerCore(MicInfoCore.class, ChannelMicCoreImpl.class);
        }
        if (!CoreManager.hasCore(MicCardCore.class)) {
            CoreManager.registerCore(MicCardCore.class, MicCardCoreImpl.class);
        }
        if (!CoreManager.hasCore(SettingStore.class)) {
            // Its own object, not the one behind SettingCore.
            CoreManager.registerCore(SettingStore.class, SettingCoreImpl.class);
        }
        if (!CoreManager.hasCore(StatisticsClient.class)) {
            CoreManager.registerCore(StatisticsClient.class, CoreComponentImpl.class);
        }
        if (!CoreManager.hasCore(ReportCore.class)) {
            CoreManager.registerCore(ReportCore.class, ReportCoreImpl.class);
        }
        if (!CoreManager.hasCore(ChannelRevenueCore.class)) {
            CoreManager.registerCore(ChannelRevenueCore.class, ChannelRevenueCoreImpl.class);
        }
        if (!CoreManager.hasCore(LoginDayCore.class)) {
            CoreManager.registerCore(LoginDayCore.class, LoginDayCoreImpl.class);
        }
        if (!CoreManager.hasCore(AccountVipCore.class)) {
            CoreManager.registerCore(AccountVipCore.class, AccountVipCoreImpl.class);
        }
        if (!CoreManager.hasCore(AccountMigrator.class)) {
            CoreManager.registerCore(AccountMigrator.class, AccountMigratorImpl.class);
        }
        if (!CoreManager.hasCore(ShenquCommentCore.class)) {
            // A separate ShenquEventNotifier object, apart from the other two shenqu cores.
            CoreManager.registerCore(ShenquCommentCore.class, ShenquEventNotifier.class);
        }
        if (!CoreManager.hasCore(ChannelRichestTopCore.class)) {
            CoreManager.registerCore(ChannelRichestTopCore.class, ChannelRichestTopCoreImpl.class);
        }
        if (!CoreManager.hasCore(IDiscoveryCore.class)) {
            CoreManager.registerCore(IDiscoveryCore.class, DiscoveryCoreImpl.class);
        }
        if (!CoreManager.hasCore(IBasicCore.class)) {
            CoreManager.registerCore(IBasicCore.class, BasicCoreImpl.class);
        }
        if (!CoreManager.hasCore(NobleService.class)) {
            // NobleService resolves to NobleManager; a lookup by NobleManager.class reaches it by
            // the scan.
            CoreManager.registerCore(NobleService.class, NobleManager.class);
        }
        if (!CoreManager.hasCore(Suite1931Core.class)) {
            // startCores asks for this core; without this binding that call returns null and the
            // core is not created at startup.
            CoreManager.registerCore(Suite1931Core.class, Suite1931CoreImpl.class);
        }
        if (!CoreManager.hasCore(TaskCenterCore.class)) {
            // Also created in startCores, so TaskCenterCoreImpl's constructor runs at startup.
            CoreManager.registerCore(TaskCenterCore.class, TaskCenterCoreImpl.class);
        }
        if (!CoreManager.hasCore(OperatorCustomizationService.class)) {
            // startCores calls refreshTrafficInfo on this core, so if neither this binding nor
            // another implementing class is registered, getCore returns null and startup throws
            // NullPointerException.
            CoreManager.registerCore(OperatorCustomizationService.class, OperatorCustomizationImpl.class);
        }
        if (!CoreManager.hasCore(ArtistCore.class)) {
            // Created in startCores, so ArtistImpl exists from startup on.
            CoreManager.registerCore(ArtistCore.class, ArtistImpl.class);
        }
        if (!CoreManager.hasCore(ShenquCore2.class)) {
            CoreManager.registerCore(ShenquCore2.class, ShenquDownLoadCore.class);
        }
        if (!CoreManager.hasCore(IGalleryCore.class)) {
            // Created in startCores, so GalleryManager exists from startup on.
            CoreManager.registerCore(IGalleryCore.class, GalleryManager.class);
        }
        if (!CoreManager.hasCore(ChannelArtistCore.class)) {
            CoreManager.registerCore(ChannelArtistCore.class, ChannelArtistCoreImpl.class);
        }
        if (!CoreManager.hasCore(SensitiveWordsCore.class)) {
            CoreManager.registerCore(SensitiveWordsCore.class, SensitiveWordsCoreImpl.class);
        }
        if (!CoreManager.hasCore(ITerminalReport.class)) {
            CoreManager.registerCore(ITerminalReport.class, TerminalReportImpl.class);
        }
        if (!CoreManager.hasCore(IHotGirlCore.class)) {
            CoreManager.registerCore(IHotGirlCore.class, HotGirlCoreImpl.class);
        }
        if (!CoreManager.hasCore(ISupperChatCore.class)) {
            CoreManager.registerCore(ISupperChatCore.class, SupperChatCoreImpl.class);
        }
        if (!CoreManager.hasCore(ISongListProvider.class)) {
            // The last binding, so the fallback scan tests SongCoreImpl after every other class.
            CoreManager.registerCore(ISongListProvider.class, SongCoreImpl.class);
        }
    }

    /**
     * The two starts of CoreManager2.init whose interfaces are not needed by CoreManager2 itself;
     * YYApp calls this right after CoreManager2.init.
     */
    public static void startCores() {
        // The only call that uses its result: the core is created and asked to refresh in the same
        // step.
        CoreManager.getCore(OperatorCustomizationService.class).refreshTrafficInfo();
        // GalleryManager's constructor runs here rather than on first use.
        CoreManager.getCore(IGalleryCore.class);
        // Asks the anchor-page tabs at login (NewAnchorInfoActivity reads them).
        CoreManager.getCore(ArtistCore.class);
        // The gift cores listen for the join from the start (they ask the room's gift config then).
        CoreManager.getCore(IGiftCore.class);
        // Created before TaskCenterCore; a constructor that needs another core gets it from
        // getCore whether or not it exists yet.
        CoreManager.getCore(Suite1931Core.class);
        // The task core watches the joins and leaves for the watch-channel task.
        CoreManager.getCore(TaskCenterCore.class);
    }
}
