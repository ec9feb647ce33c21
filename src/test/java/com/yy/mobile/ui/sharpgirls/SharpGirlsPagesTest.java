/*
 * Robolectric tests of the girl-group pages, each entered the way the app enters it: Discovery's
 * row, the message icon, or an app link through ApiRouter. HttpStandIn starts once per class and
 * UiStandIns before each test. Because the WebView runs no script, the tests play the page's side
 * themselves. They fire onPageFinished, pass bridge JSON to the native end through send, and read
 * what the app sends back to the page from getLastLoadedUrl.
 */
package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import com.garvato.core.Env;
import com.garvato.core.live.gson.PhotoList;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.discovery.DiscoveryFragment;
import com.yy.mobile.ui.discovery.DiscoveryItem;
import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.yy.mobile.ui.widget.photopicker.PhotoInfo2;
import com.yy.mobile.util.json.JsonUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The girl-group pages from their entries (Discovery's girl-group row opens SharpGirlsMainActivity with
 * no extras; its message icon opens SharpGirlsActivity; the app link 1931/Photos opens the photo viewer),
 * on the stand-ins. Robolectric's WebView runs no script, so the page's bridge calls (the ones its served
 * HTML makes) are sent by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SharpGirlsPagesTest {

    /**
     * Runs once per class, because the upload form and the saved photo are fetched over HTTP.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /**
     * Runs before each test, so every page starts from a fresh app set-up.
     */
    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /** Tabs from the server (Discovery's girl-group row), the forum page driving its title bar. */
    @Test
    public void tabsThenTheForumUnderThePagesTitleBar() throws Exception {
        // Builds the main page from the Intent that Discovery's row sends, so it opens with no
        // extras, as it does in the app.
        SharpGirlsMainActivity main = Robolectric.buildActivity(SharpGirlsMainActivity.class, openFromDiscovery()).setup().get();
        final SharpTabFragment tabs = (SharpTabFragment) main.getSupportFragmentManager()
                .findFragmentByTag("MAIN_TAB_SHARP_GIRLS_FRAMENT");
        // pagerAdapter is set only once the tabs have come from the server, so it is waited for
        // before being read.
        UiStandIns.await(() -> tabs.pagerAdapter != null);
        assertEquals(3, tabs.pagerAdapter.getCount());
        assertEquals("Forum", tabs.pagerAdapter.getPageTitle(1));
        // instantiateItem makes the fragment for tab 0, whose WebView must have loaded the news
        // URL.
        WebViewFragment news = (WebViewFragment) tabs.pagerAdapter.instantiateItem(tabs.tabViewPager, 0);
        assertEquals("http://www.site.example/1931/news", shadowOf(news.getWebView()).getLastLoadedUrl());

        // The message icon opens the forum under the title bar the page sets.
        main.findViewById(R.id.icon_message).performClick();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiUrls.bbsMobile, forum.getStringExtra("load_url"));
        SharpGirlsActivity page = Robolectric.buildActivity(SharpGirlsActivity.class, forum).setup().get();
        UiStandIns.idle();
        WebView web = page.webFragment.getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ApiUrls.bbsMobile, shadow.getLastLoadedUrl());
        // Robolectric does not finish loads by itself, so the client is told the forum page
        // finished before the bridge message is passed.
        shadow.getWebViewClient().onPageFinished(web, ApiUrls.bbsMobile);
        // The page asks for the title "Forum" and one right item with identifier 7 and badge "2".
        send(shadow.getJavascriptInterface("WVJSBridgeNative"), "{\"handlerName\":\"setNavigationBarInfo\",\"data\":"
                + "{\"title\":\"Forum\",\"titleImage\":0,\"rightItems\":[{\"identifier\":7,\"icon\":1001,\"badge\":\"2\"}]}}");
        assertEquals("Forum", ((TextView) page.findViewById(R.id.dsc_activity_topbar_title_text)).getText().toString());
        // The right item's view is created with the identifier 7 as its id, and the badge text is
        // "2".
        TextView badge = (TextView) page.findViewById(7);
        assertEquals("2", badge.getText().toString());
        // The right button goes back to the page.
        ((View) badge.getParent()).performClick();
        // The click is passed back to the page as a loaded URL naming onRightButtonClicked; the
        // URL is the assert message, so a failure shows it.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("onRightButtonClicked"));
    }

    /** By app link: 1931/Tabs/JSON opens the segmented tabs at the default one; a tab tap turns the pager. */
    @Test
    public void tabsLinkOpensTheSegmentedTabsAtTheDefault() {
        // The second tab has defaultOpen, so the pager opens at item 1.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String tabsJson = "[{\"tabName\":\"News\",\"actionUrl\":\"http://www.site.example/1931/news\"},"
                + "{\"tabName\":\"Forum\",\"actionUrl\":\"http://bbs.site.example/1931/forum\",\"defaultOpen\":true}]";
        ApiRouter.getInstance().handleUriString(from, "garvato://1931/Tabs/" + Uri.encode(tabsJson), null);
        SharpGirlsTabsActivity tabs = Robolectric.buildActivity(SharpGirlsTabsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        CheckedTextView news = (CheckedTextView) tabs.tabContainer.getChildAt(0);
        assertEquals("News", news.getText().toString());
        // The second tab is child 2 of the container, not child 1, so something sits between the
        // tabs there; it starts checked.
        assertTrue(((CheckedTextView) tabs.tabContainer.getChildAt(2)).isChecked());
        // Tapping the first tab turns the pager to item 0.
        news.performClick();
        assertEquals(0, tabs.viewPager.getCurrentItem());
    }

    /** The page's file selector picks album photos; they are posted to the page's form, whose answer goes back to the page. */
    @Test
    public void pickedPhotosArePostedToThePagesFormAndTheAnswerGoesBack() throws Exception {
        // Opens the page directly at a loopback address, with no entry screen in front of it.
        String url = Env.toLoopback("http://www.site.example/web/bridge.html");
        SharpGirlsActivity page = Robolectric.buildActivity(SharpGirlsActivity.class,
                new Intent().putExtra("load_url", url)).setup().get();
        UiStandIns.idle();
        WebView web = page.webFragment.getWebView();
        final ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, url);
        // The fileSelector request asks for one photo, to be posted to the upload URL with the
        // given uid and hash.
        send(shadow.getJavascriptInterface("WVJSBridgeNative"), "{\"handlerName\":\"fileSelector\",\"data\":{\"count\":1,"
                + "\"url\":\"" + Env.toLoopback("http://www.site.example/1931/upload") + "\",\"uid\":\"50001\",\"hash\":\"h1\"}}");
        // The selector offers a dialog, and picking the album starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2005, pick.requestCode);

        // A small file in the cache dir plays the picked photo, so the upload has real bytes to
        // send.
        File file = new File(page.getCacheDir(), "picked.png");
        Files.write(file.toPath(), "picked photo".getBytes(StandardCharsets.UTF_8));
        PhotoInfo2 picked = new PhotoInfo2();
        picked.image = file.getPath();
        // receiveResult delivers the picker's answer with the photo list under
        // result_params_photos, as the picker returns it.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("result_params_photos", new ArrayList<PhotoInfo2>(Arrays.asList(picked))));
        // String.valueOf turns a null URL into "null", so the wait keeps polling until
        // onSubmitFormData has been loaded.
        UiStandIns.await(() -> String.valueOf(shadow.getLastLoadedUrl()).contains("onSubmitFormData"));
        // The upload's answer, containing "uploaded", is passed back to the page in that URL.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("uploaded"));
    }

    /** The viewer opens at the given photo, likes it once, saves it, and follows the pager. */
    @Test
    public void photoViewerOpensAtTheGivenPhotoLikesOnceAndSaves() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The photo list as a page gives it.
        PhotoList list = JsonUtils.fromJson("{\"defaultPhoto\":1,\"photos\":["
                + "{\"imgName\":\"Stage\",\"imgUrl\":\"http://www.site.example/1931/1.jpg\",\"loveCount\":5},"
                + "{\"imgName\":\"Rehearsal\",\"imgUrl\":\"http://www.site.example/1931/2.jpg\",\"loveCount\":5,"
                + "\"loveAction\":\"http://www.site.example/1931/love?img=2\"}]}", PhotoList.class);
        ApiRouter.getInstance().handleUriString(from, "garvato://1931/Photos", list);
        SharpGirlsPhotoActivity viewer = Robolectric.buildActivity(SharpGirlsPhotoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The index is 1-based over the total, so defaultPhoto 1 of two photos reads "2 / 2".
        assertEquals("2 / 2", viewer.pageIndex.getText().toString());
        assertEquals("Rehearsal", viewer.imgName.getText().toString());

        // The first like raises 5 to 6.
        viewer.loveIcon.performClick();
        assertEquals("6", viewer.loveCount.getText().toString());
        // A second like is refused with a toast, and the count stays 6.
        viewer.loveIcon.performClick();
        assertEquals("您已经赞过这张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("6", viewer.loveCount.getText().toString());

        // Save: the photo shown is written to storage and the media scanner is told.
        final View save = viewer.findViewById(R.id.sg_photo_save);
        // The save button is disabled while saving, so waiting for isEnabled waits for the save to
        // end.
        save.performClick();
        UiStandIns.await(save::isEnabled);
        assertEquals(viewer.getString(R.string.consult_save_img_ok), ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(viewer.getApplication()).getBroadcastIntents();
        // The newest broadcast must be the media scan of the saved file, and that file must not be
        // empty.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        // Turning the pager to item 0 updates the index to "1 / 2". That photo has no loveAction,
        // and its love icon is INVISIBLE.
        viewer.viewPager.setCurrentItem(0);
        assertEquals("1 / 2", viewer.pageIndex.getText().toString());
        assertEquals(View.INVISIBLE, viewer.loveIcon.getVisibility());
    }

    /** Taps the girl-group row of the Discovery tab; gives the Intent it sends. */
    private static Intent openFromDiscovery() {
        DiscoveryFragment discovery = DiscoveryFragment.newInstance();
        UiStandIns.show(discovery);
        ListView list = (ListView) discovery.getView().findViewById(R.id.discovery_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (discovery.getString(R.string.discovery_1931_messages).equals(((DiscoveryItem) list.getAdapter().getItem(i)).text)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // Only the next started Intent is taken, and it must be for SharpGirlsMainActivity.
        Intent intent = shadowOf(discovery.getActivity()).getNextStartedActivity();
        assertEquals(SharpGirlsMainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The bridge's native end is reached by reflection: getDeclaredMethod looks only at its
     * runtime class, and setAccessible lets a non-public send be called. The idle then runs
     * whatever the handler posted to the main looper.
     */
    private static void send(Object nativeEnd, String json) throws Exception {
        java.lang.reflect.Method send = nativeEnd.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeEnd, json);
        UiStandIns.idle();
    }
}
