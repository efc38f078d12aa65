package com.belrara.tuitui.start;

import android.content.Intent;
import android.net.Uri;

import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.web.NewWebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Tuitui:// links open through the launcher, and only for a signed-in user. */
public class DeepLinkTest extends StartCase {

    private Intent link(String uri) {
        // setClass makes the intent explicit, so TempPageActivity receives it with the link as its
        // data.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, TempPageActivity.class);
    }

    @Test
    public void webLinkOpensThePostItNames() {
        login(LUREN);
        String post = server.addPost(AXING, "湖边的日落");
        // The page URL is encoded so its own ? and = stay inside the url parameter; type=5 picks
        // the post detail screen.
        open(link("tuitui://web?url=" + Uri.encode(server.baseUrl() + "h5/share?circle_id=" + post) + "&aid=" + post
                + "&type=5&circleId=" + post + "&recUid=" + AXING + "&en_code=c" + post));
        Intent next = nextStarted();
        assertEquals(UserRecDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(post, next.getStringExtra("t_aid"));
        assertEquals(post, next.getStringExtra("circleId"));
        assertEquals("" + AXING, next.getStringExtra("recUid"));
    }

    @Test
    public void aPostLinkWithoutAKindOpensItsPage() {
        login(LUREN);
        String post = server.addPost(AXING, "湖边的日落");
        String page = server.baseUrl() + "h5/share?circle_id=" + post;
        open(link("tuitui://web?url=" + Uri.encode(page) + "&aid=" + post));
        Intent next = nextStarted();
        assertEquals(NewWebActivity.class.getName(), next.getComponent().getClassName());
        // The url comes out decoded, equal to page as it was built.
        assertEquals(page, next.getStringExtra("urlString"));
    }

    @Test
    public void linksWaitForALogin() {
        // The same link is opened twice: logged out it leads to login, and after login it leads to
        // main with index kept as the string 3.
        open(link("tuitui://main?index=3"));
        assertEquals(LoginActivityNew.class.getName(), nextStarted().getComponent().getClassName());

        login(LUREN);
        open(link("tuitui://main?index=3"));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("index"));
    }
}
