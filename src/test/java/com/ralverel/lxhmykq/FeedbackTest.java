/*
 * Sends feedback from FeedbackActivity, reached through MainActivity's drawer, and reads what the
 * local backend stored in a JSON-lines file in the temp directory, keyed by BASE_URL's port. One
 * test picks an image by feeding a 16x16 PNG to the picker's result, submits, and checks the
 * stored fields and the uploaded image bytes. The other checks how empty and blank messages are
 * refused, the 200-character cap and the ad-complaint dialog. The file is shared across tests, so
 * each test compares against the line count taken before it submits.
 */
package com.ralverel.lxhmykq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.leon.core.utils.Const;
import com.ralverel.lxhmykq.activity.FeedbackActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.dialog.AdComplaintDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the home's drawer, with an image through the system picker. */
public class FeedbackTest extends AppTestCase {

    /** What the backend stand-in stored: <tmp>/lxhmykq-backend-<port>/feedback.jsonl. */
    private static Path storedFeedback() throws Exception {
        // The port of BASE_URL picks the backend's directory, so this test reads the file that the
        // running backend writes.
        int port = new URL(Const.BASE_URL).getPort();
        return Paths.get(System.getProperty("java.io.tmpdir"), "lxhmykq-backend-" + port, "feedback.jsonl");
    }

    private static List<String> storedLines() throws Exception {
        Path path = storedFeedback();
        // Before any feedback has been stored the file is missing, and the count starts at 0.
        return Files.exists(path) ? Files.readAllLines(path) : List.of();
    }

    private FeedbackActivity openFeedback() {
        TestSupport.Host host = new TestSupport.Host(Robolectric.buildActivity(MainActivity.class).setup().get());
        host.current().findViewById(R.id.menu_left_iv).performClick();
        // step() lets the drawer open before yjfk_layout is tapped.
        host.step();
        host.current().findViewById(R.id.yjfk_layout).performClick();
        return host.until(FeedbackActivity.class, 20000);
    }

    @Test
    public void sendsTypeTextContactAndTheUploadedImageAddress() throws Exception {
        FeedbackActivity screen = openFeedback();
        // The PNG written here is the file that the picker result later points at.
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Android 13+: the add tile asks first, then opens the system picker.
        RecyclerView images = screen.findViewById(R.id.img_rv);
        // Position 0 holds the add tile, which appears once the list is laid out.
        TestSupport.waitFor(() -> images.findViewHolderForAdapterPosition(0) != null, 20000);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fb_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker's reply carries a file URI for the PNG; an item count of 2 then means the add
        // tile plus the picked image.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(() -> images.getAdapter().getItemCount() == 2, 20000);
        // A second pick that is cancelled keeps the add tile and the image.
        TestSupport.waitFor(() -> images.findViewHolderForAdapterPosition(0) != null, 20000);
        // The second tap is expected to start the picker at once, with no asking dialog, because
        // the test reads the started intent right away.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fb_iv).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, images.getAdapter().getItemCount());

        // type_1_tv is the type whose text the backend is expected to store in the type field.
        screen.findViewById(R.id.type_1_tv).performClick();
        ((EditText) screen.findViewById(R.id.edt_message)).setText("遥控器学习不了");
        ((EditText) screen.findViewById(R.id.edt_contact)).setText("user@example.com");
        // Feedback from earlier runs stays in the file, so exactly one more line is expected after
        // the submit.
        int before = storedLines().size();
        screen.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor(screen::isFinishing, 20000);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());

        List<String> lines = storedLines();
        assertEquals(before + 1, lines.size());
        // The last line is this submission, parsed as a JSON object.
        Map<?, ?> sent = new Gson().fromJson(lines.get(lines.size() - 1), Map.class);
        assertEquals("广告问题", sent.get("type"));
        assertEquals("遥控器学习不了", sent.get("feedbackContennt"));
        assertEquals("user@example.com", sent.get("contactInformation"));
        // The address is the stand-in's copy of the image file the screen made from the pick.
        File[] saved = new File(screen.getExternalCacheDir(), "feed_back").listFiles();
        assertEquals(1, saved.length);
        // The stored picUrl must serve the same bytes as that copy.
        try (InputStream in = new URL((String) sent.get("picUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void refusesAnEmptyOrBlankMessageCapsTheTextAndOpensTheAdComplaint() throws Exception {
        FeedbackActivity screen = openFeedback();
        int before = storedLines().size();
        // With no message, the submit is refused with a toast; nothing is stored and the screen
        // stays open.
        screen.findViewById(R.id.btn_commit).performClick();
        TestSupport.Host host = new TestSupport.Host(screen);
        // Running the looper for 500 ms lets the toast be posted before it is read.
        host.run(500);
        assertEquals("请编辑意见与建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedLines().size());
        assertFalse(screen.isFinishing());

        // Blank text passes the screen's check; the backend refuses it and the screen is usable again.
        EditText message = screen.findViewById(R.id.edt_message);
        message.setText("   ");
        screen.findViewById(R.id.btn_commit).performClick();
        // The latest dialog after the submit is the loading dialog; it must be dismissed once the
        // failure toast shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> "提交反馈失败".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(loading.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(before, storedLines().size());

        // 205 characters go in, but only 200 are kept, and the counter reads 200/200.
        message.setText("好".repeat(205));
        assertEquals(200, message.getText().length());
        assertEquals("200/200", ((TextView) screen.findViewById(R.id.tv_message_number)).getText().toString());

        screen.findViewById(R.id.btn_notification).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdComplaintDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
