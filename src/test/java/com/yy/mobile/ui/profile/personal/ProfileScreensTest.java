/*
 * Robolectric tests of the Me tab, the avatar change and the profile editor, logged in as demo.
 * Each screen is built directly, and the tests wait on UiStandIns until the user's data has
 * loaded. Screens started for a result are caught with getNextStartedActivityForResult, and their
 * answers are fed back with receiveResult. A camera is never started: the test writes a 40x30 PNG
 * itself, or hands over its path in the format the picker answers with. tapItem picks a menu entry
 * by its label rather than its index.
 */
package com.yy.mobile.ui.profile.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.setting.SettingActivity;
import com.yy.mobile.ui.setting.suggest.SuggestActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.widget.InputTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My profile tab, the avatar change and the edits of my profile, on the stand-ins as demo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void start() throws Exception {
        UiStandIns.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the item of the open menu that reads label. */
    public static void tapItem(String label) {
        // indexOf compares with equals, so the label must exactly match an item that is a String.
        // A spanned item never equals a String.
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(java.util.Arrays.asList(items).indexOf(label));
    }

    /** The Me tab shows the logged-in user's nickname from the user protocol. */
    @Test
    public void myProfileTabShowsTheLoggedInUser() throws Exception {
        Activity activity = Robolectric.buildActivity(MyProfileAvtivity.class).setup().get();
        UiStandIns.await(() -> "Demo Listener".equals(text(activity, R.id.text_nickname)));
        assertEquals("Demo Listener", text(activity, R.id.text_nickname));
    }

    /** A picture taken ("拍照" in the avatar menu) from the Me tab's avatar is uploaded, and the tab shows it (40x30) as the avatar. */
    @Test
    public void changedAvatarIsUploadedAndShown() throws Exception {
        Activity me = Robolectric.buildActivity(MyProfileAvtivity.class).setup().get();
        UiStandIns.await(() -> "Demo Listener".equals(text(me, R.id.text_nickname)));
        me.findViewById(R.id.image_avatar).performClick();
        tapItem("拍照");
        // The intent the Me tab passed to startActivityForResult, used both to build the picker
        // and to route its answer back.
        Intent taker = shadowOf(me).getNextStartedActivityForResult().intent;
        PictureTakerActivity picker = Robolectric.buildActivity(PictureTakerActivity.class, taker).setup().get();
        // The camera app: it writes a 40x30 picture where the picker asked for it.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The file the picker asked the camera app to write to.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // Writes a PNG with ImageIO on the test JVM, standing in for what the camera app would
        // save.
        ImageIO.write(picture, "png", new File(output.getPath()));
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The picker sets its result code and intent before finishing, so both can be read once it
        // is finishing.
        UiStandIns.await(picker::isFinishing);
        // Passes the picker's answer on to the Me tab, as the system would when the picker closes.
        shadowOf(me).receiveResult(taker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ImageView avatar = (ImageView) me.findViewById(R.id.image_avatar);
        // Width 40 tells the new picture apart from whatever avatar was shown before.
        UiStandIns.await(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertEquals(30, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
    }

    /** On the profile editor, "拍照" opens the camera, and the picture comes back as the picker answers (an array) and is uploaded. */
    @Test
    public void profileEditorUploadsThePickedAvatar() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        UiStandIns.await(() -> "Demo Listener".equals(text(activity, R.id.nick_name)));
        activity.findViewById(R.id.civ_dashboard_avatar).performClick();
        tapItem("拍照");
        Intent taker = shadowOf(activity).getNextStartedActivityForResult().intent;
        PictureTakerActivity picker = Robolectric.buildActivity(PictureTakerActivity.class, taker).setup().get();
        // Only checks that the picker starts a capture. The answer below skips the picker and goes
        // straight to the editor.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The editor reads the picked path as the first element of a String[] stored under
        // portrait_clip_key.
        shadowOf(activity).receiveResult(taker, Activity.RESULT_OK,
                new Intent().putExtra("portrait_clip_key", new String[] {picture.getPath()}));
        ImageView avatar = (ImageView) activity.findViewById(R.id.civ_dashboard_avatar);
        UiStandIns.await(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(30, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
    }

    /** A new signature is saved over the user protocol and comes back in a later query. */
    @Test
    public void editedSignatureIsSavedAndShownLater() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        UiStandIns.await(() -> "Demo Listener".equals(text(activity, R.id.nick_name)));
        activity.findViewById(R.id.signature_root).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InputTextActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("SIGNATURE", editor.getStringExtra("key_set_only_sign"));
        // Answers as the input editor would, with result code 4 and the text under
        // result_input_text, without building that activity.
        shadowOf(activity).receiveResult(editor, 4, new Intent().putExtra("result_input_text", "Night Owl"));
        UiStandIns.idle();

        // A fresh ProfileActivity queries the profile again, so its signature shows what was
        // saved, not the first screen's state.
        ProfileActivity later = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        UiStandIns.await(() -> "Night Owl".equals(text(later, R.id.signature)));
        assertEquals("Night Owl", text(later, R.id.signature));
    }

    /** A nickname of only spaces is refused with a tip; the editor stays open. */
    @Test
    public void emptyNicknameIsRefused() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.user_name).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        InputTextActivity input = Robolectric.buildActivity(InputTextActivity.class, editor).setup().get();
        ((TextView) input.findViewById(R.id.input_text_edit)).setText("   ");
        // The input is only spaces, which counts as an empty nickname.
        input.findViewById(R.id.simple_bind_phone_commit_txt).performClick();
        assertEquals("昵称不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The editor is not finishing, so the refused nickname is never handed back.
        assertEquals(false, input.isFinishing());
    }

    /** The Me tab's settings button opens SettingActivity; its feedback row opens SuggestActivity, its logout row logs out. */
    @Test
    public void settingsOpenFeedbackAndLogOut() throws Exception {
        // The settings button is child 0 of the title bar's right view.
        Activity me = Robolectric.buildActivity(MyProfileAvtivity.class).setup().get();
        ((SimpleTitleBar) me.findViewById(R.id.simple_title_bar)).getRightView().getChildAt(0).performClick();
        Intent opened = shadowOf(me).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        settings.findViewById(R.id.setting_feedback).performClick();
        assertEquals(SuggestActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out goes through the auth core. The idle lets it finish before isLogined is
        // checked.
        settings.findViewById(R.id.setting_logout).performClick();
        UiStandIns.idle();
        assertFalse(CoreManager2.getAuthCore().isLogined());
    }
}
