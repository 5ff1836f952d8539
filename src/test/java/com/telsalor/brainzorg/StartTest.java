package com.telsalor.brainzorg;

import static org.junit.Assert.assertTrue;

import com.telsalor.brainzorg.Activity.WelcomeVideoActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheWelcomeVideoAndItsEndOpensTheDashboard() {
        host.startApp();
        until(WelcomeVideoActivity.class);
        waitFor("Welcome to BrainZorg: learn from institutes", 5000);
        until(DashBoard.class);
    }

    @Test
    public void returningUserSeesTheHomeTab() {
        startToDashboard();
        String screen = waitFor("Popular", 10000);
        System.out.println(screen);
        assertTrue(screen, screen.contains("Popular"));
    }
}
