package com.belrara.tuitui;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppTestCase {
    @Test
    public void start() throws Exception {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(TempPageActivity.class).setup();
        Intent next = nextStarted();
        assertEquals("com.belrara.tuitui.modules.login.activity.LoginActivityNew", next.getComponent().getClassName());
    }
}
