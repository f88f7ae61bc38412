/*
 * Checks that the app, started through its splash screen, shows on the home list exactly the
 * titles, in order, that the stub server returns for the first page of all videos, newest first.
 */
package com.hi.videostatus;

import com.hi.videostatus.category.MainActivity;

import org.junit.Test;

import start.AppStart;

import static org.junit.Assert.assertEquals;

public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromSplashAndHomeListsTheServersFirstPage() throws Exception {
        MainActivity main = AppStart.launch();

        assertEquals(titles(api("videos",
                        "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":0}")),
                AppStart.titles(main, AppStart.homeList(main)));
    }
}
