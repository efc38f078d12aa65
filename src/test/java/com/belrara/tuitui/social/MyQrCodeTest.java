/*
 * Opens MineQrCodeActivity, checks the name shown, decodes the displayed QR bitmap with ZXing and
 * expects the server's user-card URL for XIAOTUI. It then taps the scan icon, returns an
 * invitation code as the scanner's result, and expects NewWebActivity to start and the QR page to
 * finish.
 */
package com.belrara.tuitui.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.MineQrCodeActivity;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR code holds my card's link; a scanned invitation opens its page and closes mine. */
public class MyQrCodeTest extends AppTestCase {
    @Test
    public void showsMyCardAndTakesInvitation() throws Exception {
        login(XIAOTUI);
        MineQrCodeActivity a = open(MineQrCodeActivity.class, new Intent());
        assertEquals(server.nickname(XIAOTUI), text(a, R.id.tv_username));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // getPixels fills the array row by row, with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader throws if it
        // finds no code, which fails the test through the throws clause.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "h5/user?uid=" + XIAOTUI, content);

        a.findViewById(R.id.img_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Clearing the queue drops the scanner intent, so nextStarted returns the page opened in
        // response to the result.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(a).receiveResult(scan.intent, CaptureActivity.RESULT_OK, new Intent().putExtra("qr_scan_result", "tuitui://shifu?code=T" + AXING));
        Intent web = nextStarted();
        assertEquals(NewWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
